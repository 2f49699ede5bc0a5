/*
 * Initialises the AdOptions singleton from locally stored data for the event chosen in shared
 * preferences, then tells the listener it has finished. With no event chosen, ads are set up as
 * off and with no event. Otherwise the event and its advertisements are read from DbRepo, and ads
 * are shown only when the event explicitly enables them.
 */
package com.evvirel.suitevent.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.suitevent.AdOptions;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.domain.Advertisement;
import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.repositories.DbRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class AdOptionsAsyncTask extends AsyncTask<String, String, String> {

    private Context _context;
    private OnFinishTaskListener<Object> _onFinishTaskListener;

    public AdOptionsAsyncTask(Context context, OnFinishTaskListener<Object> onFinishTaskListener) {
        _context = context;
        _onFinishTaskListener = onFinishTaskListener;
    }

    @Override
    protected String doInBackground(String[] params) {

        SharedPreferencesManager preferencesManager = new SharedPreferencesManager(_context);
        String eventId = preferencesManager.getEventId();

        if (StringUtils.isBlank(eventId)) {

            // No event selected: initialize without event and without visible ads
            AdOptions.getInstance().init(false, false, null);
        } else {
            Event event = null;

            // Get the event from the repository
            RepositoryResponse<BaseResponse<Event>> eventResp = new DbRepo(_context).getEvent(eventId);
            // Each response is used only if it exists, is valid and reports success with valid
            // data. Otherwise event stays null, which counts as ads disabled.
            if (eventResp != null && eventResp.isValid() && eventResp.getData().isSuccessAndDataValid()) {
                event = eventResp.getData().getData();
            }

            // Get the advertisements from the repository
            List<Advertisement> advertisements = new ArrayList<>();
            RepositoryResponse<BaseResponse<List<Advertisement>>> adsResp = new DbRepo(_context).getAdvertisements(eventId);
            if (adsResp != null && adsResp.isValid() && adsResp.getData().isSuccessAndDataValid()) {
                advertisements = adsResp.getData().getData();
            }

            boolean adEnabled = false;
            // The null check guards the Boolean unboxing, and a missing flag leaves ads disabled.
            if (event != null && event.getAdvertisementEnabled() != null && event.getAdvertisementEnabled()) {
                adEnabled = true;
            }
            AdOptions.getInstance().init(true, adEnabled, advertisements);
        }

        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        if (_onFinishTaskListener != null) {
            // The listener always receives true, whether or not the lookups succeeded.
            _onFinishTaskListener.onFinishTask(true);
        }
    }
}
