package com.evvirel.suitevent;

import android.content.Context;

import com.evvirel.android_utils.utils.LocaleUtils;

import java.util.List;
import java.util.Locale;

/**
 * The language the app shows and asks the web service for. It is stored in the preferences; until
 * an event has set one, the device language is used.
 */
public class LocaleSettings {

    private SharedPreferencesManager _preferencesManager;

    public LocaleSettings(Context context) {
        _preferencesManager = new SharedPreferencesManager(context);
    }

    /**
     * Never null: without a stored value it gives the device language, e.g. "es".
     */
    public String getCurrent() {
        String locale = _preferencesManager.getLocale();
        return locale != null ? locale : LocaleUtils.getMobileLocale().getLanguage();
    }

    /**
     * The current value as a Locale; "es-ES" or "es_ES" give language "es" and country "ES".
     */
    public Locale getCurrentAsLocale() {
        String[] parts = getCurrent().split("[-_]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /**
     * Picks the device language when the event offers it, otherwise the event's default, and
     * stores it.
     *
     * @return true when the stored value changed
     */
    public boolean updateCurrent(List<String> availableLocales, String defaultLocale) {
        String deviceLanguage = LocaleUtils.getMobileLocale().getLanguage();
        String locale = defaultLocale;
        if (availableLocales != null) {
            for (String availableLocale : availableLocales) {
                // "es", "es-ES" and "es_ES" all offer the device language "es".
                if (availableLocale != null && deviceLanguage.equalsIgnoreCase(availableLocale.split("[-_]")[0])) {
                    locale = availableLocale;
                    break;
                }
            }
        }
        String storedLocale = _preferencesManager.getLocale();
        if (storedLocale == null ? locale == null : storedLocale.equals(locale)) {
            return false;
        }
        return _preferencesManager.setLocale(locale);
    }
}
