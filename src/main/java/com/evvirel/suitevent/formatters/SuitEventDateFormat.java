/*
 * Turns Joda DateTime values into display strings for the program screens, mostly in the locale
 * that LocaleSettings reports as current, building a new LocaleSettings on each call. Style codes
 * such as "M-" and "L-" give a medium or long date with no time part, and fixed H:mm patterns add
 * a 24-hour time without a leading zero on the hour.
 */
package com.evvirel.suitevent.formatters;

import android.content.Context;

import com.evvirel.suitevent.LocaleSettings;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class SuitEventDateFormat {

    public static String mediumDate(Context context, final DateTime dateTime) {
        LocaleSettings localeSettings = new LocaleSettings(context);
        DateTimeFormatter format = DateTimeFormat.forStyle("M-").withLocale(localeSettings.getCurrentAsLocale());
        return format.print(dateTime);
    }

    public static String longDate(Context context, final DateTime dateTime) {
        LocaleSettings localeSettings = new LocaleSettings(context);
        DateTimeFormatter format = DateTimeFormat.forStyle("L-").withLocale(localeSettings.getCurrentAsLocale());
        return format.print(dateTime);
    }

    /**
     * Ignores context and the current locale, printing the long-style date with an English locale.
     */
    public static String englishLongDate(Context context, final DateTime dateTime) {
        DateTimeFormatter format = DateTimeFormat.forStyle("L-").withLocale(new Locale("en"));
        String dayOfWeek = dateTime.dayOfWeek().getAsText();
        return format.print(dateTime);
    }

    public static String programSectionsData(Context context, final DateTime dateTime) {
        return longDate(context, dateTime);
    }

    public static String programActivityData(Context context, final DateTime dateTime) {
        return mediumInverseDateWithTime(context, dateTime);
    }

    /**
     * Gives the epoch milliseconds at the start of the date's day in its own zone, so every time
     * on one day shares one header id; null gives -1.
     */
    public static long programSectionsDataHeaderId(final DateTime dateTime) {
        return (dateTime != null) ? dateTime.withTimeAtStartOfDay().getMillis() : -1;
    }

    public static String programData(Context context, final DateTime dateTime) {
        LocaleSettings localeSettings = new LocaleSettings(context);
        Locale formatLocale = localeSettings.getCurrentAsLocale();
        // Month abbreviation, two-digit day, weekday abbreviation; the first character is then
        // uppercased and every period removed, so a locale that writes abbreviations with dots
        // gets them stripped.
        DateTimeFormatter format = DateTimeFormat.forPattern("MMM dd, EEE").withLocale(formatLocale);
        String fullFormat = format.print(dateTime);
        String cameledFormat = fullFormat.substring(0, 1).toUpperCase()
                + fullFormat.substring(1, fullFormat.length());
        return cameledFormat.replace(".", "");
    }

    public static String longDateWithTime(Context context, final DateTime dateTime) {
        StringBuilder pattern = new StringBuilder();
        LocaleSettings localeSettings = new LocaleSettings(context);
        // Takes the long-style date pattern for the locale and appends " - H:mm", so the output is
        // the long date, a dash and a time such as 14:05.
        pattern.append(DateTimeFormat.patternForStyle("L-", localeSettings.getCurrentAsLocale()));
        pattern.append(" - H:mm");
        DateTimeFormatter format = DateTimeFormat.forPattern(pattern.toString()).withLocale(localeSettings.getCurrentAsLocale());
        return format.print(dateTime);
    }

    public static String mediumInverseDateWithTime(Context context, final DateTime dateTime) {
        LocaleSettings localeSettings = new LocaleSettings(context);
        DateTimeFormatter formatTime = DateTimeFormat.forPattern("H:mm").withLocale(localeSettings.getCurrentAsLocale());
        String time = formatTime.print(dateTime);
        DateTimeFormatter format = DateTimeFormat.forPattern(DateTimeFormat.patternForStyle("M-", localeSettings.getCurrentAsLocale())).withLocale(localeSettings.getCurrentAsLocale());
        String date = format.print(dateTime);
        // Time comes first with an h suffix; at five past nine this gives "9:05h - " followed by
        // the medium date.
        return time + "h - " + date;
    }

    public static String time(Context context, final DateTime dateTime) {
        LocaleSettings localeSettings = new LocaleSettings(context);
        DateTimeFormatter formatTime = DateTimeFormat.forPattern("H:mm").withLocale(localeSettings.getCurrentAsLocale());
        return formatTime.print(dateTime);
    }
}
