package com.evvirel.android_utils.utils;

import android.content.Context;

import java.util.Locale;

public class LocaleUtils {

	/**
	 * Hide constructor
	 */
	private LocaleUtils() {
		// Thrown so that even reflective instantiation fails.
		throw new AssertionError();
	}

	/**
	 * Get application locale
     * @param context Application context
	 * @return Return Locale object using the application language configuration
	 */
	public static Locale getApplicationLocale(Context context) {
		// This comes from the context's resource configuration, not the JVM default that
		// getMobileLocale returns.
		return context.getResources().getConfiguration().locale;
	}

	/**
	 * Return default Locale for the device
	 * @return Return default Locale
	 */
	public static Locale getMobileLocale() {
		return Locale.getDefault();
	}

}
