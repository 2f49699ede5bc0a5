/*
 * Searchable list loader fragment that reads the current event id from shared preferences when the
 * host activity is created, so subclasses can read it through getEventId.
 */
package com.evvirel.suitevent.ui.bases;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvirel.android_utils.app.SearcheableListLoaderFragment;
import com.evvirel.suitevent.SharedPreferencesManager;

/***
 * Fragmento que carga una lista con id de evento que puede filtrarse
 */
public class EventSearcheableListLoaderFragment extends SearcheableListLoaderFragment {

    private String eventId;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SharedPreferencesManager preferencesManager = new SharedPreferencesManager(getContext());
        // Read after the super call, so the base fragment's setup completes first.
        eventId = preferencesManager.getEventId();
    }

    /**
     * Returns null before onActivityCreated has run.
     */
    protected String getEventId() {
        return eventId;
    }
}
