/*
 * Shows the event menu fragment with a banner and no toolbar view. The event image URL is passed
 * in as an intent extra.
 */
package com.evvirel.suitevent.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvirel.android_utils.app.BaseFragment;
import com.evvirel.suitevent.EventSingletonsConfig;
import com.evvirel.suitevent.ui.bases.OneFragmentActivity;
import com.evvirel.suitevent.ui.fragments.EventMenuFragment;

public class EventMenuActivity extends OneFragmentActivity {

    private static final String PARAM__EVENT_NAME = "event-name";
    private static final String PARAM__EVENT_IMAGE_URL = "event-image-url";

    public static Intent newIntent(Context context, String name, String url) {
        Intent intent = new Intent(context, EventMenuActivity.class);
        intent.putExtra(PARAM__EVENT_NAME, name);
        intent.putExtra(PARAM__EVENT_IMAGE_URL, url);
        return intent;
    }

    /**
     * Requests the banner from the base activity for this screen.
     */
    @Override
    protected boolean isBannerVisible() {
        return true;
    }

    @Override
    public boolean hasToolbarView() {
        return false;
    }

    @Override
    public BaseFragment getFragmentInstance(Intent intent) {
        // Only the image URL extra is read here, and it is null if it was not supplied.
        String url = intent.getStringExtra(PARAM__EVENT_IMAGE_URL);
        return EventMenuFragment.newInstance(url);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Per-event singleton configuration is cleared before the normal back handling, so leaving
        // the menu drops the loaded event's config.
        EventSingletonsConfig.clearConfig(getApplicationContext());
        super.onBackPressed();
    }

}
