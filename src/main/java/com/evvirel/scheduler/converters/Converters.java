package com.evvirel.scheduler.converters;

import com.google.gson.GsonBuilder;

import org.joda.time.DateTime;

/**
 * Gson type adapters for the scheduler, which passes dates without zone between its screens.
 */
public class Converters {

    private Converters() {
        throw new AssertionError();
    }

    /**
     * Registers DateTimeConverterWOTimeZones for DateTime on the builder and returns it.
     */
    public static GsonBuilder registerAllWOTimeZone(GsonBuilder builder) {
        builder.registerTypeAdapter(DateTime.class, new DateTimeConverterWOTimeZones());
        return builder;
    }
}
