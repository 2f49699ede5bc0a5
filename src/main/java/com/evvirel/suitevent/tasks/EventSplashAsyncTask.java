/*
 * Runs the splash-screen work for one event in the background: refresh the event from the network,
 * reload it from the database, start the logo download, apply its colours and locale, and hold the
 * splash for a minimum time. The result pairs the stored event with an end state. That state is OK
 * when the refresh succeeded and an event exists, RESTART when the current locale changed, and
 * NOT_UPDATED otherwise. The listener hears onBeforeTask before the work starts and onFinishTask
 * with the result afterwards.
 */
package com.evvirel.suitevent.tasks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.evvirel.android_utils.ElapsedTime;
import com.evvirel.suitevent.LocaleSettings;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.db.SuitEventDbManager;
import com.evvirel.suitevent.db.SuitEventEventUpdateManager;
import com.evvirel.suitevent.db.suitevent.EventDataSource;
import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.services.EventImageDownloaderIntentService;

import java.io.InvalidObjectException;

import org.joda.time.DateTime;

public class EventSplashAsyncTask extends AsyncTask<Long, Integer, EventSplashAsyncTaskResult> {

    private static final String TAG = EventSplashAsyncTask.class.getSimpleName();

    private Context _context;
    private String _eventId;

    private OnFinishTaskListener<Object> _onFinishTaskListener;

    public EventSplashAsyncTask(Context context, String eventId, OnFinishTaskListener<Object> onFinishTaskListener) {
        _context = context;
        _eventId = eventId;
        _onFinishTaskListener = onFinishTaskListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (_onFinishTaskListener != null) {
            _onFinishTaskListener.onBeforeTask();
        }
    }

    @Override
    protected EventSplashAsyncTaskResult doInBackground(Long... params) {

        EventSplashAsyncTaskResult.EndState endState = EventSplashAsyncTaskResult.EndState.NOT_UPDATED;

        // The optional first parameter is the minimum splash duration passed to
        // sleepTheDifference, and it stays null when no argument is given.
        Long minTime = null;
        if (params != null && params.length > 0) {
            minTime = params[0];
        }

        ElapsedTime elapsedTime = new ElapsedTime();
        elapsedTime.start();

        // The data updating from internet
        SuitEventEventUpdateManager suitEventUpdateManager = new SuitEventEventUpdateManager(_context, _eventId);
        boolean successUpdated = suitEventUpdateManager.update();

        // Get event data from database
        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase db = dbManager.open();
        EventDataSource eds = new EventDataSource(db);
        // The event is read from the database even when the refresh failed, so a previously stored
        // copy is still used.
        Event event = eds.find(_eventId);
        dbManager.close();

        if (event != null) {
            _context.startService(EventImageDownloaderIntentService.makeIntent(_context, event.getEventId(), event.getLogoURL()));
        }

        // Sets colors from database
        SharedPreferencesManager prefManager = new SharedPreferencesManager(_context);
        // OK needs both conditions, so a successful refresh that leaves no stored event still ends
        // as NOT_UPDATED.
        if (successUpdated && event != null) {
            endState = EventSplashAsyncTaskResult.EndState.OK;

            // Updating lastUpdateDate
            prefManager.setLastUpdateDate(new DateTime());
        }

        if (event != null) {
            LocaleSettings localeSettings = new LocaleSettings(_context);
            boolean localeUpdated;
            prefManager.setColors(event);
            String beforeLocale = localeSettings.getCurrent();
            // RESTART is set after OK and so replaces it. The case-insensitive comparison means
            // that when updateCurrent reports a change to the same locale, no restart is forced.
            localeUpdated = localeSettings.updateCurrent(event.getAvailableLocales(), event.getDefaultLocale());
            // Only restart if current locale was actually changed
            if (localeUpdated && !beforeLocale.equalsIgnoreCase(localeSettings.getCurrent())) {
                endState = EventSplashAsyncTaskResult.EndState.RESTART;
            }
        }

        elapsedTime.stop();

        // If required wait until min time, wait...
        if (waitForMinTime(endState, event)) {
            try {
                elapsedTime.sleepTheDifference(minTime);
            } catch (InterruptedException | InvalidObjectException e) {
                e.printStackTrace();
            }
        }

        return new EventSplashAsyncTaskResult(event, endState);
    }

    private boolean waitForMinTime(EventSplashAsyncTaskResult.EndState endState, Event eventFromDb) {
        // Example: OK waits, and NOT_UPDATED waits only when a stored event exists. RESTART
        // returns at once, and so does NOT_UPDATED without an event.
        return endState == EventSplashAsyncTaskResult.EndState.OK ||
                (endState == EventSplashAsyncTaskResult.EndState.NOT_UPDATED && eventFromDb != null);
    }

    @Override
    protected void onPostExecute(EventSplashAsyncTaskResult result) {

        if (_onFinishTaskListener != null) {
            _onFinishTaskListener.onFinishTask(result);
        }
    }
}
