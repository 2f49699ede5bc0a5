/*
 * Shows one push message in a PushMessageDetailFragment built from the Parcelable message in the
 * launch intent. A from-notification flag in the intent swaps the up arrow for a close icon. The
 * title comes from the event configuration for the stored event id. changeVisibility switches the
 * action bar, the background and the window flags between the normal and video fullscreen states.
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
import com.evvirel.suitevent.domain.PushMessage;
import com.evvirel.suitevent.ui.bases.OneFragmentActivity;
import com.evvirel.suitevent.ui.fragments.PushMessageDetailFragment;
import com.evvirel.suitevent.utils.EventConfigUtils;

public class PushMessageDetailActivity extends OneFragmentActivity {


    private static final String PARAM_PUSH_MESSAGE = "push_message";
    private static final String PARAM_FROM_NOTIFICATION = "from-notification";

    /**
     * The two short factories differ only in the flag they pass to the three-argument newIntent.
     */
    public static Intent newIntentFromNotification(Context context, PushMessage message) {
        return newIntent(context, message, true);
    }

    public static Intent newIntent(Context context, PushMessage message) {
        return newIntent(context, message, false);
    }

    public static Intent newIntent(Context context, PushMessage message, boolean fromNotification) {
        Intent intent = new Intent(context, PushMessageDetailActivity.class);
        intent.putExtra(PARAM_FROM_NOTIFICATION, fromNotification);
        intent.putExtra(PARAM_PUSH_MESSAGE, message);
        return intent;
    }

    @Override
    public BaseFragment getFragmentInstance(Intent intent) {
        // The message is taken from the same intent the base class hands in, so an intent without
        // the extra yields whatever newInstance makes of null.
        PushMessage message = intent.getParcelableExtra(PARAM_PUSH_MESSAGE);
        return PushMessageDetailFragment.newInstance(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferencesManager preferencesManager = new SharedPreferencesManager(this);
        EventConfigUtils utils = new EventConfigUtils(this, preferencesManager.getEventId());
        getSupportActionBar().setTitle(utils.getTitle("MESSAGES"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.mipmap.arrow_list));
        // The flag defaults to false when absent, so intents built elsewhere without it keep the
        // arrow.
        boolean fromNotification = getIntent().getBooleanExtra(PARAM_FROM_NOTIFICATION, false);

        if (fromNotification) {
            // This replaces the arrow set just above, so a screen opened from a notification shows
            // a close icon instead.
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.ic_close_white_24dp));
        }
    }

    /**
     * The action bar toggles on every call whatever fullscreen is. The background is white while the
     * non-video layout is visible and black otherwise. Only when fullscreen is false are the fullscreen
     * and keep-screen-on flags cleared and the system UI flags reset to visible.
     */
    public void changeVisibility(boolean fullscreen) {

        if (getSupportActionBar() != null) {
            if (getSupportActionBar().isShowing()) {
                getSupportActionBar().hide();
            } else {
                getSupportActionBar().show();
            }
        }

        RelativeLayout bg = (RelativeLayout) findViewById(R.id.layoutBG);
        // The colour follows the non-video layout's visibility at the moment of the call, so that
        // visibility must already be updated before changeVisibility runs.
        if (getNonVideoLayout().getVisibility() == View.VISIBLE) {
            bg.setBackgroundResource(R.color.white);
        } else {
            bg.setBackgroundResource(R.color.black);
        }

        if (!fullscreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            getWindow().setAttributes(attrs);

            // setSystemUiVisibility exists only from API 14, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
