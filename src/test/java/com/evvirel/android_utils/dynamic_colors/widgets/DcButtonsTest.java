/*
 * Builds a DcButton and a DcToggleButton under Robolectric from an attribute set holding no
 * attributes, then asserts that both still have a background and that the toggle has its off text.
 */
package com.evvirel.android_utils.dynamic_colors.widgets;

import android.app.Activity;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

/** The coloured buttons as a layout inflates them, through the two-argument constructor. */
@RunWith(RobolectricTestRunner.class)
public class DcButtonsTest {

    @Test
    public void buttonsFromALayoutKeepTheThemesButtonStyle() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // No attribute is given here, so any background or text the buttons have must come from
        // their defaults.
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        assertNotNull(new DcButton(activity, attrs).getBackground());
        DcToggleButton toggle = new DcToggleButton(activity, attrs);
        assertNotNull(toggle.getBackground());
        assertNotNull(toggle.getTextOff());
    }
}
