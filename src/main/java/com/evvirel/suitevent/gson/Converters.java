package com.evvirel.suitevent.gson;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import java.lang.reflect.Type;

/**
 * Gson type adapters for the web service dates.
 */
public class Converters {

    private Converters() {
        throw new AssertionError();
    }

    /**
     * Registers every converter on the builder and returns it.
     */
    public static GsonBuilder registerAll(GsonBuilder builder) {
        builder.registerTypeAdapter(DateTime.class, new DateTimeConverter());
        return builder;
    }

    /**
     * ISO-8601 dates with their offset, e.g. "2025-06-12T09:30:00+02:00". The parsed DateTime keeps
     * the offset it was written with.
     */
    private static class DateTimeConverter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

        @Override
        public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // An empty string becomes null instead of causing a parse error.
            if (json.getAsString() == null || json.getAsString().isEmpty()) {
                return null;
            }
            return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(json.getAsString());
        }

        @Override
        public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(ISODateTimeFormat.dateTime().print(src));
        }
    }
}
