package com.evvirel.scheduler.utils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateTimeUtils {

    /**
     * The same instant, seen in the given zone (its fields change, its millis do not).
     */
    public static DateTime getDateTimeInTimeZone(DateTime dateTime, String zoneId) {
        return dateTime.withZone(DateTimeZone.forID(zoneId));
    }

    /**
     * The same wall time (year to millis fields) moved to the given zone, so the instant changes.
     * For example 10:00 parsed in the device zone becomes 10:00 Europe/Madrid.
     */
    public static DateTime moveSameTimeInTimeZone(DateTime dateTime, String zoneId) {
        return dateTime.withZoneRetainFields(DateTimeZone.forID(zoneId));
    }
}
