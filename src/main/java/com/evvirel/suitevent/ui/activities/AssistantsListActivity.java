/*
 * Shows AssistantsListFragment in a single-fragment activity. The action bar title comes from the
 * current event's configuration, and up navigation uses a custom arrow.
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
import com.evvirel.suitevent.ui.fragments.AssistantsListFragment;
import com.evvirel.suitevent.utils.EventConfigUtils;

public class AssistantsListActivity extends OneFragmentActivity {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, AssistantsListActivity.class);
        return intent;
    }

    @Override
    public BaseFragment getFragmentInstance(Intent intent) {
        // Needs no intent extras, and a new fragment is created on each call.
        return AssistantsListFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event id is read from shared preferences, so the title follows whichever event is
        // currently stored.
        EventConfigUtils util = new EventConfigUtils(this, new SharedPreferencesManager(this).getEventId());
        getSupportActionBar().setTitle(util.getTitle("ASSISTANTS"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.mipmap.arrow_list));
    }
}
