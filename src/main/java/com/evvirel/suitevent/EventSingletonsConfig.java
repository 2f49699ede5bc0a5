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
        DynamicColors.getInstance().init(null);
        AdOptions.getInstance().init(false, false, null);
    }
}
