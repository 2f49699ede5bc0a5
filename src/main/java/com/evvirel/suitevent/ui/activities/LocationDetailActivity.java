/*
 * Shows one location's details in a fragment under a collapsable header; the location id goes into
 * the intent through newIntent and is forwarded to LocationDetailFragment. onCreate sets the title
 * for the "LOCATIONS" type and paints both the toolbar and the base's default colors with one
 * color pair made from the black_opaque_light and white colors. changeVisibility toggles the
 * action bar and sets a white or black background on the coordinator layout depending on whether
 * the layout from getNonVideoLayout is visible; when not fullscreen it also clears the fullscreen
 * and keep-screen-on flags and makes system UI visible.
 */
package com.evvirel.suitevent.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.evvirel.android_utils.app.BaseFragment;
import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.android_utils.dynamic_colors.widgets.DcToolbar;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.ui.bases.OneFragmentCollapsableHeaderActivity;
import com.evvirel.suitevent.ui.fragments.LocationDetailFragment;

public class LocationDetailActivity extends OneFragmentCollapsableHeaderActivity
{
    //region Parameters

    private static final String PARAM_LOCATION_ID = "location-id";

    //endregion

    //region Constructor methods

    public static Intent newIntent(Context context, String locationId)
    {
        Intent intent = new Intent(context, LocationDetailActivity.class);
        intent.putExtra(PARAM_LOCATION_ID, locationId);

        return intent;
    }

    //endregion

    @Override
    public BaseFragment getFragmentInstance(Intent intent)
    {
        // getStringExtra gives null when the activity was started without this extra, and that
        // null is passed on to the fragment.
        String locationId = intent.getStringExtra(PARAM_LOCATION_ID);

        return LocationDetailFragment.newInstance(locationId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitleByType("LOCATIONS");

        // One color object serves both the toolbar and setDefaultColors, so both start from the
        // same pair.
        DcColor defaultColor = new DcColor( ContextCompat.getColor(LocationDetailActivity.this, R.color.black_opaque_light), ContextCompat.getColor(LocationDetailActivity.this, R.color.white),
                null);
        ((DcToolbar) findViewById(R.id.toolbar)).changeColor(defaultColor);
        setDefaultColors(defaultColor);
    }

    // Toggles the action bar and adapts the background to the video layout visibility.
    public void changeVisibility(boolean isFullscreen)
    {
        // Each call inverts whether the action bar shows, so calls have to alternate between
        // entering and leaving fullscreen.
        if (getSupportActionBar() != null)
        {
            if (getSupportActionBar().isShowing())
            {
                getSupportActionBar().hide();
            } else
            {
                getSupportActionBar().show();
            }
        }

        // Here layoutBG must be a CoordinatorLayout, while InformationActivity casts its layoutBG
        // to RelativeLayout.
        CoordinatorLayout layoutBG = (CoordinatorLayout) findViewById(R.id.layoutBG);

        if (getNonVideoLayout().getVisibility() == View.VISIBLE)
        {
            layoutBG.setBackgroundResource(R.color.white);
        } else
        {
            layoutBG.setBackgroundResource(R.color.black);
        }

        if (!isFullscreen)
        {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Both flags are cleared on the current attributes and written back, which leaves
            // other window flags as they were.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            getWindow().setAttributes(attrs);
            // setSystemUiVisibility needs API 14, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }
}
