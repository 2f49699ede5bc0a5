/*
 * Hosts InformationFragment in the single-fragment base and sets up the action bar with an up
 * arrow and a title looked up for the current event. The event id comes from shared preferences
 * rather than the intent, so the title follows whichever event is stored there. changeVisibility
 * flips the action bar, picks a white or black background depending on whether the layout from
 * getNonVideoLayout is visible, and, when not fullscreen, clears the fullscreen and keep-screen-on
 * window flags and makes system UI visible again.
 */
package com.evvirel.suitevent.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.evvirel.android_utils.app.BaseFragment;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.ui.bases.OneFragmentActivity;
import com.evvirel.suitevent.ui.fragments.InformationFragment;
import com.evvirel.suitevent.utils.EventConfigUtils;

public class InformationActivity extends OneFragmentActivity
{
    //region Constructor methods

    public static Intent newIntent(Context context)
    {
        Intent intent = new Intent(context, InformationActivity.class);

        return intent;
    }

    //endregion

    @Override
    public BaseFragment getFragmentInstance(Intent intent)
    {
        return InformationFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        // The configuration is built for the event id kept in shared preferences, and getTitle
        // receives the key "INFORMATION".
        EventConfigUtils configGui = new EventConfigUtils(this, new SharedPreferencesManager(this).getEventId());
        getSupportActionBar().setTitle(configGui.getTitle("INFORMATION"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.mipmap.arrow_list));
    }

    // Toggles the action bar and adapts the background to the video layout visibility.
    public void changeVisibility(boolean isFullscreen)
    {
        // Each call inverts the bar's current state instead of setting it, so calls have to
        // alternate between entering and leaving fullscreen to stay in step.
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

        RelativeLayout layoutBG = (RelativeLayout) findViewById(R.id.layoutBG);

        // The background is white while the layout from getNonVideoLayout is visible, and black
        // otherwise.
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
