/*
 * Decides whether a string is blank and returns a default in its place when it is; the shorter
 * overloads fix the flag to false and the default to an empty string.
 */
package com.evvirel.android_utils.utils;

/**
 * Helper methods for handling Strings.
 *
 */

public class StringUtils {
    private StringUtils() {
        throw new AssertionError();
    }

    public static boolean isBlank(String s) {
        return isBlank(s, false);
    }

    /**
     * Only null or length zero count as blank, and with checkString also "null" in any letter
     * case; whitespace such as " " is never blank.
     */
    public static boolean isBlank(String s, boolean checkString) {
        return s == null || s.length() == 0
                || (checkString && s.equalsIgnoreCase("null"));
    }

    public static String getString(String s) {
        return getString(s, "", false);
    }

    public static String getString(String s, String defaultValue) {
        return getString(s, defaultValue, false);
    }

    public static String getString(String s, String defaultValue, boolean checkNullString) {
        return isBlank(s, checkNullString) ? defaultValue : s;
    }
}
