package com.evvirel.scheduler.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateTimeConverterWOTimeZones implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    /**
     * The pattern has no zone, offset or milliseconds. Serializing drops them, and parsing fills
     * them from the formatter's default zone. A round trip therefore keeps the wall-clock time,
     * but not necessarily the instant.
     */
    private String PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Gson invokes this call-back method during deserialization when it encounters a field of the
     * specified type.
     * <p>
     * In the implementation of this call-back method, you should consider invoking
     * {@link com.google.gson.JsonDeserializationContext#deserialize(com.google.gson.JsonElement, java.lang.reflect.Type)} method to create objects
     * for any non-trivial field of the returned object. However, you should never invoke it on the
     * the same type passing {@code json} since that will cause an infinite loop (Gson will call your
     * call-back method again).
     *
     * @param json    The Json data being deserialized
     * @param typeOfT The type of the Object to deserialize to
     * @return a deserialized object of the specified type typeOfT which is a subclass of {@code T}
     * @throws com.google.gson.JsonParseException if json is not in the expected format of {@code typeofT}
     */
    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        DateTime res;

        // An empty string becomes null instead of causing a parse error.
        if (json.getAsString() == null || json.getAsString().isEmpty()) {
            res = null;
        } else {
            DateTimeFormatter fmt = DateTimeFormat.forPattern(PATTERN);
            // Text that does not fully match the pattern, such as text with fractional seconds or
            // a zone suffix, makes parseDateTime throw IllegalArgumentException. That exception
            // escapes as is, not as a JsonParseException.
            res = fmt.parseDateTime(json.getAsString());
        }

        return res;
    }

    /**
     * Gson invokes this call-back method during serialization when it encounters a field of the
     * specified type.
     * <p>
     * In the implementation of this call-back method, you should consider invoking
     * {@link com.google.gson.JsonSerializationContext#serialize(Object, java.lang.reflect.Type)} method to create JsonElements for any
     * non-trivial field of the {@code src} object. However, you should never invoke it on the
     * {@code src} object itself since that will cause an infinite loop (Gson will call your
     * call-back method again).
     *
     * @param src       the object that needs to be converted to Json.
     * @param typeOfSrc the actual type (fully genericized version) of the source object.
     * @return a JsonElement corresponding to the specified object.
     */
    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        // Prints the local fields in src's own zone, so two instants in different zones can print
        // the same text.
        DateTimeFormatter fmt = DateTimeFormat.forPattern(PATTERN);
        JsonElement res = new JsonPrimitive(fmt.print(src));
        return res;
    }
}
