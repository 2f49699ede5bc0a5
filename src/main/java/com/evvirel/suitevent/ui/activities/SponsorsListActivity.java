/*
 * Hosts the sponsors list fragment in a single-fragment activity, with the same action bar setup
 * as SponsorDetailActivity: the title comes from the event configuration's "SPONSORS" key and a
 * custom up arrow is shown.
 */
package com.evvirel.suitevent.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.evvirel.android_utils.app.BaseFragment;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.ui.bases.OneFragmentActivity;
import com.evvirel.suitevent.ui.fragments.SponsorsListFragment;
import com.evvirel.suitevent.utils.EventConfigUtils;

public class SponsorsListActivity extends OneFragmentActivity {
    /**
     * The intent carries no extras, because getFragmentInstance ignores the intent and always
     * builds a fresh list fragment.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SponsorsListActivity.class);
        return intent;
    }

    @Override
    public BaseFragment getFragmentInstance(Intent intent) {
        return SponsorsListFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventConfigUtils utils = new EventConfigUtils(this, new SharedPreferencesManager(this).getEventId());
        getSupportActionBar().setTitle(utils.getTitle("SPONSORS"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.arrow_list);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
    }
}
