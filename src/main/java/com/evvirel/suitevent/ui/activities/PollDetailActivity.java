/*
 * Shows one poll: a one-fragment activity that carries an act id in its intent into a
 * PollDetailFragment and gives its action bar the event's POLL title and a list-arrow up
 * indicator.
 */
package com.evvirel.suitevent.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.evvirel.android_utils.app.BaseFragment;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.ui.bases.OneFragmentActivity;
import com.evvirel.suitevent.ui.fragments.PollDetailFragment;
import com.evvirel.suitevent.utils.EventConfigUtils;

public class PollDetailActivity extends OneFragmentActivity {

    /**
     * Key under which newIntent stores the act id and getFragmentInstance reads it back.
     */
    private static final String PARAM_ACT_ID = "act-id";

    public static Intent newIntent(Context context, String actID) {
        Intent intent = new Intent(context, PollDetailActivity.class);
        intent.putExtra(PARAM_ACT_ID, actID);
        return intent;
    }

    @Override
    public BaseFragment getFragmentInstance(Intent intent) {
        // The fragment receives the act id, or null if the intent lacks the extra.
        String actId = intent.getStringExtra(PARAM_ACT_ID);
        return PollDetailFragment.newInstance(actId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event id from shared preferences selects the event configuration whose POLL title is
        // shown; the action bar must already exist after super.onCreate.
        EventConfigUtils util = new EventConfigUtils(this, new SharedPreferencesManager(this).getEventId());
        getSupportActionBar().setTitle(util.getTitle("POLL"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.mipmap.arrow_list));
    }
}
