/*
 * List-loading fragment that reads the current event id from shared preferences in
 * onActivityCreated and exposes it to subclasses through getEventId.
 */
package com.evvirel.suitevent.ui.bases;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvirel.android_utils.app.ListLoaderFragment;
import com.evvirel.suitevent.SharedPreferencesManager;

public class EventListLoaderFragment extends ListLoaderFragment{

    private String _eventId;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        SharedPreferencesManager preferencesManager = new SharedPreferencesManager(getContext());
        _eventId = preferencesManager.getEventId();
    }

    /**
     * Null until onActivityCreated has run, so subclasses must not call this earlier.
     */
    protected String getEventId() {
        return _eventId;
    }
}
