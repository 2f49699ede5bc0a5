package com.evvirel.suitevent;

import android.util.Log;

/**
 * Reports debug messages, errors and web service failures to the Android log.
 */
public class CrashReports {

    private CrashReports() {
        throw new AssertionError();
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, String.valueOf(tr), tr);
    }

    /**
     * A failed web service call or sync, logged as a warning.
     */
    public static void ws(String tag, Throwable tr) {
        Log.w(tag, String.valueOf(tr), tr);
    }
}
