/*
 * Persists app settings such as locale, GCM token, theme colors, app and event identity, last
 * update time and an open-event flag in one private SharedPreferences file reached through the
 * held Context. Every setter opens a fresh editor, writes one key and calls commit(), so the write
 * finishes before it returns and the boolean result is commit's success flag. Every getter
 * re-reads the file and falls back to its DEFAULT__ constant when the key is missing. setColors is
 * the only combined operation: it checks an Event's three colors and stores or clears each one
 * through the single-color setters.
 */
package com.evvirel.suitevent;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.suitevent.domain.Event;

import org.joda.time.DateTime;

/**
 * Nothing is cached here; each call asks the Context for the file again, so several instances
 * built over the same app read and write the same stored values.
 */
public class SharedPreferencesManager {
    // Bbdd general parameter.
    private static final String PREFS_NAME = "general_prefs";

    // Keys
    private static final String KEY__LOCALE = "locale";
    private static final String KEY__GCM_TOKEN = "gcm-token";
    private static final String KEY__MASTER_COLOR = "master-color";
    private static final String KEY__TINT_COLOR = "tint-color";
    private static final String KEY__ACCENT_COLOR = "accent-color";
    private static final String KEY__APP_ID = "app-id";
    private static final String KEY__APP_MULTIEVENT = "app-multievent";
    private static final String KEY__APP_LOGO = "app-logo";
    private static final String KEY__APP_COLOR = "app-color";
    private static final String KEY__APP_DESCRIPTION = "app-description";
    private static final String KEY__EVENT_ID = "event-id";
    private static final String KEY__ACCOUNT_ID = "account-id";
    private static final String KEY__LAST_UPDATE_DATE = "last-update-date";
    private static final String KEY__OPEN_EVENT_DIRECTLY = "open-event-directly";

    // Default values.
    private static final String DEFAULT__LOCALE = null;
    private static final String DEFAULT__GCM_TOKEN = null;
    private static final String DEFAULT__COLOR = null;
    private static final String DEFAULT__APP_ID = null;
    private static final boolean DEFAULT__APP_MULTIEVENT = Boolean.FALSE;
    private static final String DEFAULT__APP_LOGO = null;
    private static final String DEFAULT__APP_COLOR = null;
    private static final String DEFAULT__APP_DESCRIPTION = null;
    private static final String DEFAULT__EVENT_ID = null;
    private static final String DEFAULT__ACCOUNT_ID = null;
    /**
     * Zero also serves as the "never set" marker, because getLastUpdateDate treats a stored 0 as
     * if the key were missing.
     */
    private static final long DEFAULT__LAST_UPDATE_DATE = 0l;
    private static final boolean DEFAULT__OPEN_EVENT_DIRECTLY = Boolean.FALSE;

    /**
     * Must stay non-null, since every read and every write goes through it.
     */
    private Context _context;

    public SharedPreferencesManager(Context context) {
        _context = context;
    }

    private SharedPreferences getSharePreferences() {
        // MODE_PRIVATE keeps the file readable only by this app.
        return _context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor() {
        return getSharePreferences().edit();
    }

    // Specific methods.
    public boolean setColors(Event event) {
        // Returns true only when event is non-null and all three colors pass DcColor.isValidColor.
        // A null event stores nothing. Each color is handled and committed on its own. A valid
        // color is saved. An invalid one is written as null, which SharedPreferences treats as
        // removing the key, so its getter then returns null. Example: a valid master, an invalid
        // tint and a valid accent save master and accent, clear tint, and return false.
        boolean colorSuccessful = true;
        if (event == null) {
            colorSuccessful = false;
        } else {
            if (DcColor.isValidColor(event.getMasterColor())) {
                setMasterColor(event.getMasterColor());
            } else {
                setMasterColor(null);
                colorSuccessful = false;
            }
            if (DcColor.isValidColor(event.getTintColor())) {
                setTintColor(event.getTintColor());
            } else {
                setTintColor(null);
                colorSuccessful = false;
            }
            if (DcColor.isValidColor(event.getAccentColor())) {
                setAccentColor(event.getAccentColor());
            } else {
                setAccentColor(null);
                colorSuccessful = false;
            }
        }
        return colorSuccessful;
    }

    // Generic methods.
    public boolean setLocale(String locale) {
        // As with every setter below, a null argument removes the key, and the returned flag is
        // commit()'s synchronous success result.
        return getEditor().putString(KEY__LOCALE, locale).commit();
    }

    public String getLocale() {
        return getSharePreferences().getString(KEY__LOCALE, DEFAULT__LOCALE);
    }

    public boolean setGcmToken(String token) {
        return getEditor().putString(KEY__GCM_TOKEN, token).commit();
    }

    public String getGcmToken() {
        return getSharePreferences().getString(KEY__GCM_TOKEN, DEFAULT__GCM_TOKEN);
    }

    public boolean setMasterColor(String color) {
        return getEditor().putString(KEY__MASTER_COLOR, color).commit();
    }

    public String getMasterColor() {
        return getSharePreferences().getString(KEY__MASTER_COLOR, DEFAULT__COLOR);
    }

    public boolean setTintColor(String color) {
        return getEditor().putString(KEY__TINT_COLOR, color).commit();
    }

    public String getTintColor() {
        return getSharePreferences().getString(KEY__TINT_COLOR, DEFAULT__COLOR);
    }

    public boolean setAccentColor(String color) {
        return getEditor().putString(KEY__ACCENT_COLOR, color).commit();
    }

    public String getAccentColor() {
        return getSharePreferences().getString(KEY__ACCENT_COLOR, DEFAULT__COLOR);
    }

    public boolean setAppId(String appId) {
        return getEditor().putString(KEY__APP_ID, appId).commit();
    }

    public String getAppId() {
        return getSharePreferences().getString(KEY__APP_ID, DEFAULT__APP_ID);
    }

    public boolean setAppMultievent(Boolean meEnabled) {
        // meEnabled is unboxed for putBoolean, so passing null throws a NullPointerException.
        return getEditor().putBoolean(KEY__APP_MULTIEVENT, meEnabled).commit();
    }

    public Boolean getAppMultievent() {
        // The result is boxed but never null, because the primitive default applies when the key
        // is missing.
        return getSharePreferences().getBoolean(KEY__APP_MULTIEVENT, DEFAULT__APP_MULTIEVENT);
    }

    public boolean setAppLogo(String logo) {
        return getEditor().putString(KEY__APP_LOGO, logo).commit();
    }

    public String getAppLogo() {
        return getSharePreferences().getString(KEY__APP_LOGO, DEFAULT__APP_LOGO);
    }

    public boolean setAppColor(String color) {
        return getEditor().putString(KEY__APP_COLOR, color).commit();
    }

    public String getAppColor() {
        // Unlike the other string getters, this one falls back to an empty string rather than
        // null.
        return getSharePreferences().getString(KEY__APP_COLOR, "");
    }

    public boolean setAppDescription(String description) {
        return getEditor().putString(KEY__APP_DESCRIPTION, description).commit();
    }

    public String getAppDescription() {
        return getSharePreferences().getString(KEY__APP_DESCRIPTION, DEFAULT__APP_DESCRIPTION);
    }

    public boolean setEventId(String eventId) {
        return getEditor().putString(KEY__EVENT_ID, eventId).commit();
    }

    public String getEventId() {
        return getSharePreferences().getString(KEY__EVENT_ID, DEFAULT__EVENT_ID);
    }

    public boolean setAccountId(String accountId) {
        return getEditor().putString(KEY__ACCOUNT_ID, accountId).commit();
    }

    public String getAccountId() {
        return getSharePreferences().getString(KEY__ACCOUNT_ID, DEFAULT__ACCOUNT_ID);
    }

    public boolean setLastUpdateDate(final DateTime date) {
        // date must be non-null. Only its epoch milliseconds are stored, so its time zone is not
        // kept.
        return getEditor().putLong(KEY__LAST_UPDATE_DATE, date.getMillis()).commit();
    }

    public DateTime getLastUpdateDate() {
        final Long millis = getSharePreferences().getLong(KEY__LAST_UPDATE_DATE, DEFAULT__LAST_UPDATE_DATE);
        // A missing key and a stored 0 both return the current time rather than the epoch, so a
        // fresh install gets now. Any other value is rebuilt as a DateTime from those
        // milliseconds.
        return millis != DEFAULT__LAST_UPDATE_DATE ? new DateTime(millis) : new DateTime();
    }

    public boolean setOpenEventDirectly(boolean openEventDirectly) {
        return getEditor().putBoolean(KEY__OPEN_EVENT_DIRECTLY, openEventDirectly).commit();
    }

    public boolean getOpenEventDirectly() {
        return getSharePreferences().getBoolean(KEY__OPEN_EVENT_DIRECTLY, DEFAULT__OPEN_EVENT_DIRECTLY);
    }
}
