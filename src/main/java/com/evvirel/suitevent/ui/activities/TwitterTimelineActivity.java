/*
 * Opens the event's Twitter timeline screen. onCreate builds the one-fragment layout and toolbar
 * itself, titles the screen from the event configuration, applies the banner setting and adds
 * TwitterTimelineFragment to the fragment container.
 */
package com.evvirel.suitevent.ui.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;

import com.evvirel.suitevent.R;
import com.evvirel.suitevent.ui.bases.BaseActivity;
import com.evvirel.suitevent.ui.fragments.TwitterTimelineFragment;

/**
 * Hosts TwitterTimelineFragment. That fragment is a ListFragment, not a BaseFragment, so it is
 * added here directly instead of through OneFragmentActivity. The fragment builds the options menu
 * itself.
 */
public class TwitterTimelineActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_fragment);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must become the action bar before getSupportActionBar() is used below, or
        // that call would give null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getUtils().getTitle("TWITTER"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.mipmap.arrow_list));
        setBannerVisible(isBannerVisible());

        // After a recreation the fragment manager restores the fragment already added, so adding
        // it only on a fresh start keeps a single timeline in the container.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, TwitterTimelineFragment.newInstance());
            fragmentTransaction.commit();
        }
    }
}
