package com.evvirel.suitevent;

import android.content.Context;

import com.evvirel.android_utils.dynamic_colors.DcColorBuilder;
import com.evvirel.android_utils.dynamic_colors.DcOptions;
import com.evvirel.android_utils.dynamic_colors.DynamicColors;
import com.evvirel.android_utils.dynamic_colors.widgets.DcTabLayout;

/**
 * Loads the event colours stored in the preferences into DynamicColors.
 */
public class AppDynamicColors {

    private AppDynamicColors() {
        throw new AssertionError();
    }

    /**
     * A colour that is missing or cannot be parsed stays null, so the widgets keep their own
     * colour for it. Tabs use the transparent style: the selected tab is drawn in the master
     * colour, which would not show on a master-coloured tab bar.
     */
    public static void initialize(Context context) {
        SharedPreferencesManager prefManager = new SharedPreferencesManager(context);
        DynamicColors.getInstance().init(
                new DcColorBuilder()
                        .masterColor(prefManager.getMasterColor())
                        .tintColor(prefManager.getTintColor())
                        .accentColor(prefManager.getAccentColor())
                        .build(),
                new DcOptions(DcTabLayout.Style.TRANSPARENT));
    }
}
