/*
 * Loader fragment that reads the current event id from shared preferences once the host activity
 * is created and keeps it for subclasses to query.
 */
package com.evvirel.suitevent.ui.bases;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvirel.android_utils.app.LoaderFragment;
import com.evvirel.suitevent.SharedPreferencesManager;

/***
 * Fragmento de carga con id de un evento
 */
public class EventLoaderFragment extends LoaderFragment {
    private String eventId;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SharedPreferencesManager preferencesManager = new SharedPreferencesManager(getContext());
        eventId = preferencesManager.getEventId();
    }

    /**
     * Null until onActivityCreated has run.
     */
    protected String getEventId() {
        return eventId;
    }
}
