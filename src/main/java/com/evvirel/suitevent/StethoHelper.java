package com.evvirel.suitevent;

import android.content.Context;

/**
 * Helper of the stetho library.
 */
public class StethoHelper {
    /**
     * Static-only helper; the constructor throws, so no instance is ever created.
     */
    private StethoHelper() {
        throw new AssertionError();
    }

    /**
     * Stetho initialization is disabled; this does nothing.
     */
    public static void initialize(Context context) {
    }
}
