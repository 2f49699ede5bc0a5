/*
 * Hosts ActDetailFragment inside a collapsible-header single-fragment activity. It rebuilds the
 * fragment from act and session ids passed as intent extras. onCreate titles the screen by type
 * and applies a dark translucent toolbar colour scheme. changeVisibility toggles the action bar,
 * sets the background by video state and, when leaving fullscreen, restores the window flags and
 * system UI.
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
import com.evvirel.suitevent.ui.fragments.ActDetailFragment;

public class ActDetailActivity extends OneFragmentCollapsableHeaderActivity {

    private static final String PARAM_ACT_ID = "act-id";
    private static final String PARAM_SESSION_ID = "session-id";

    /**
     * Only the act and session ids are put into the intent.
     */
    public static Intent newIntent(Context context, String actId, String sessionId, String title) {
        Intent intent = new Intent(context, ActDetailActivity.class);
        intent.putExtra(PARAM_ACT_ID, actId);
        intent.putExtra(PARAM_SESSION_ID, sessionId);
        return intent;
    }

    @Override
    public BaseFragment getFragmentInstance(Intent intent) {
        // Either id is null if the intent lacks that extra.
        String actId = intent.getStringExtra(PARAM_ACT_ID);
        String sessionId = intent.getStringExtra(PARAM_SESSION_ID);
        return ActDetailFragment.newInstance(actId, sessionId);
    }

    @Override
    public boolean hasToolbarView() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleByType("PROGRAM");
        // The first two colours come from resources. The third DcColor argument is left null.
        DcColor colors = new DcColor(
                ContextCompat.getColor(this, R.color.black_opaque_light),
                ContextCompat.getColor(this, R.color.white),
                null
        );
        ((DcToolbar) findViewById(R.id.toolbar)).changeColor(colors);
        // The same scheme is kept as the default colours, in addition to being applied to the
        // toolbar.
        setDefaultColors(colors);
    }

    public void changeVisibility(boolean _bFullscreen){

        // Flips the action bar whatever _bFullscreen is, so each call inverts the bar's current
        // state.
        if(getSupportActionBar() != null){
            if(getSupportActionBar().isShowing()){
                getSupportActionBar().hide();
            }else {
                getSupportActionBar().show();
            }
        }

        CoordinatorLayout bg = (CoordinatorLayout)findViewById(R.id.layoutBG);
        // White background while the non-video layout is visible, black otherwise, for example
        // when video takes over the screen.
        if (getNonVideoLayout().getVisibility() == View.VISIBLE) {
            bg.setBackgroundResource(R.color.white);
        }else{
            bg.setBackgroundResource(R.color.black);
        }
        // Only the non-fullscreen path changes the window. It clears both the fullscreen and
        // keep-screen-on bits and restores visible system UI, so the fullscreen path is expected
        // to set them elsewhere.
        if(!_bFullscreen){
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            getWindow().setAttributes(attrs);
            // SYSTEM_UI_FLAG_VISIBLE requires API 14, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
