/*
 * Shows a participant's details in a collapsible-header activity titled with the speakers label.
 * newIntent stores the participant id as an extra, and getFragmentInstance reads it back to build
 * a ParticipantDetailFragment. changeVisibility switches between normal and fullscreen
 * presentation in the same way as the main location screen: it toggles the action bar, picks a
 * white or black background, and clears window flags when leaving fullscreen.
 */
package com.evvirel.suitevent.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.WindowManager;

import com.evvirel.android_utils.app.BaseFragment;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.ui.bases.OneFragmentCollapsableHeaderActivity;
import com.evvirel.suitevent.ui.fragments.ParticipantDetailFragment;

public class ParticipantDetailActivity extends OneFragmentCollapsableHeaderActivity {

    /**
     * Key shared by newIntent and getFragmentInstance; both must use the same string or the id is
     * lost.
     */
    private static final String PARAM_PARTICIPANT_ID = "participant-id";

    public static Intent newIntent(Context context, String participantId) {
        Intent intent = new Intent(context, ParticipantDetailActivity.class);
        intent.putExtra(PARAM_PARTICIPANT_ID, participantId);
        return intent;
    }

    @Override
    public BaseFragment getFragmentInstance(Intent intent) {
        // Null when the extra is absent, for example if the activity is started without newIntent;
        // the null is passed to the fragment unchanged.
        String participantId = intent.getStringExtra(PARAM_PARTICIPANT_ID);
        return ParticipantDetailFragment.newInstance(participantId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the general SPEAKERS title rather than anything specific to the participant.
        setTitleByType("SPEAKERS");
    }

    /**
     * Each call flips the action bar, whatever fullscreen is; the argument only decides whether
     * window flags are reset below.
     */
    public void changeVisibility(boolean fullscreen) {
        // Logica para el Full Screen  INICIO ........................................>>
        if(getSupportActionBar() != null)
        {
            if(getSupportActionBar().isShowing())
            {
                getSupportActionBar().hide();
            }
            else
            {
                getSupportActionBar().show();
            }
        }

        CoordinatorLayout layoutBg = (CoordinatorLayout)findViewById(R.id.layoutBG);
        if(getNonVideoLayout().getVisibility()== View.VISIBLE) {
            layoutBg.setBackgroundResource(R.color.white);
        }else{
            layoutBg.setBackgroundResource(R.color.black);
        }

        // Only leaving fullscreen touches the window: both flags are cleared and the system UI is
        // made visible. The version check guards SYSTEM_UI_FLAG_VISIBLE, which exists from API 14.
        if (!fullscreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            getWindow().setAttributes(attrs);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                //noinspection all
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
        // <<........................................................................... FIN
    }

    /**
     * Only delegates, so configuration changes are handled exactly as in the base activity.
     */
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
