package com.evvirel.suitevent;

import android.content.Context;

import com.evvirel.android_utils.dynamic_colors.DynamicColors;

/**
 * Resets what belongs to the event that was open: its colours and its advertisements. The chosen
 * event id in the preferences is kept.
 */
public class EventSingletonsConfig {

    private EventSingletonsConfig() {
        throw new AssertionError();
    }

    public static void clearConfig(Context context) {
        // The stored event colours are removed too, so a later AppDynamicColors.initialize does
        // not bring back the colours of the event that was left.
        SharedPreferencesManager prefManager = new SharedPreferencesManager(context);
        prefManager.setMasterColor(null);
        prefManager.setTintColor(null);
        prefManager.setAccentColor(null);

        DynamicColors.getInstance().init(null);
        AdOptions.getInstance().init(false, false, null);
    }
}
