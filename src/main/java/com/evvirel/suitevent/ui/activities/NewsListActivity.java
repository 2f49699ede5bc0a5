/*
 * Shows the news list: a one-fragment activity hosting a NewsListFragment, whose action bar gets
 * the event-specific NEWS title and a list-arrow up indicator.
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
import com.evvirel.suitevent.ui.fragments.NewsListFragment;
import com.evvirel.suitevent.utils.EventConfigUtils;

public class NewsListActivity extends OneFragmentActivity {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, NewsListActivity.class);
        return intent;
    }

    @Override
    public BaseFragment getFragmentInstance(Intent intent) {
        return NewsListFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event id kept in shared preferences selects which event's title text is used. The
        // action bar is used with no null check, so it must exist once super.onCreate returns.
        EventConfigUtils util = new EventConfigUtils(this, new SharedPreferencesManager(this).getEventId());
        getSupportActionBar().setTitle(util.getTitle("NEWS"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.mipmap.arrow_list));
    }
}
