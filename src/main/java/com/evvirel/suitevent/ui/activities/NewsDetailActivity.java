/*
 * Opens a single news item. The News travels as a Parcelable extra in the intent and is turned
 * into a NewsDetailFragment. onCreate gives the action bar a title from the event configuration
 * and the list-arrow up indicator. changeVisibility flips the action bar between shown and hidden
 * and picks the background colour from the non-video layout's visibility. When fullscreen is off,
 * it also clears the fullscreen and keep-screen-on window flags and restores the visible system
 * UI.
 */
package com.evvirel.suitevent.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.evvirel.android_utils.app.BaseFragment;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.domain.News;
import com.evvirel.suitevent.ui.bases.OneFragmentActivity;
import com.evvirel.suitevent.ui.fragments.NewsDetailFragment;
import com.evvirel.suitevent.utils.EventConfigUtils;

/**
 * Hosts NewsDetailFragment for the one News carried in the launch intent under PARAM_NEWS.
 */
public class NewsDetailActivity extends OneFragmentActivity {
    private static final String PARAM_NEWS = "news";


    /**
     * Stores the news as a Parcelable extra; getFragmentInstance reads it back under the same key.
     */
    public static Intent newIntent(Context context, News news) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra(PARAM_NEWS, news);
        return intent;
    }

    @Override
    public BaseFragment getFragmentInstance(Intent intent) {
        // A missing extra gives a null News, which is passed on to the fragment unchanged.
        News news = intent.getParcelableExtra(PARAM_NEWS);
        return NewsDetailFragment.newInstance(news);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title comes from the stored event's config under the "NEWS" key, so it matches the
        // list screen.
        EventConfigUtils utils = new EventConfigUtils(this, new SharedPreferencesManager(this).getEventId());
        // Relies on super.onCreate having installed an action bar: unlike changeVisibility, this
        // makes no null check.
        getSupportActionBar().setTitle(utils.getTitle("NEWS"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.arrow_list);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
    }


    /**
     * Each call toggles the action bar, so two calls in a row bring it back to where it started;
     * isFullscreenEnabled does not choose the direction of that toggle.
     */
    public void changeVisibility(boolean isFullscreenEnabled) {
        if (getSupportActionBar() != null) {
            if (getSupportActionBar().isShowing()) {
                getSupportActionBar().hide();
            } else {
                getSupportActionBar().show();
            }
        }

        // The background follows the non-video layout's current visibility: white when it is
        // shown, black for video.
        RelativeLayout rlBackground = (RelativeLayout) findViewById(R.id.layoutBG);

        if (getNonVideoLayout().getVisibility() == View.VISIBLE) {
            rlBackground.setBackgroundResource(R.color.white);
        } else {
            rlBackground.setBackgroundResource(R.color.black);
        }
        // Only leaving fullscreen touches the window: clearing FLAG_FULLSCREEN brings back the
        // status bar, and clearing FLAG_KEEP_SCREEN_ON lets the screen time out again. Entering
        // fullscreen sets no flags here.
        if (!isFullscreenEnabled) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            getWindow().setAttributes(attrs);
            // SYSTEM_UI_FLAG_VISIBLE exists from API 14, so older devices only get the window
            // flags cleared.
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
