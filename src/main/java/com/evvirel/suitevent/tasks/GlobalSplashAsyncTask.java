/*
 * Runs startup work off the UI thread and reports an App plus an end state. doInBackground runs
 * the global update, clears the stored direct-open event and reads the App record from the
 * database. It then loads the locally stored events and, depending on the App's multievent flag,
 * may store one OPEN event for direct opening. The run is padded through ElapsedTime to the
 * optional minimum time passed as the first parameter. The listener gets onBeforeTask before the
 * work and the result after it.
 */
package com.evvirel.suitevent.tasks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.evvirel.android_utils.ElapsedTime;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.db.SuitEventDbManager;
import com.evvirel.suitevent.db.SuitEventGlobalUpdateManager;
import com.evvirel.suitevent.db.suitevent.AppDataSource;
import com.evvirel.suitevent.domain.App;
import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.repositories.DbRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.List;

public class GlobalSplashAsyncTask extends AsyncTask<Long, Integer, GlobalSplashAsyncTaskResult> {

    private static final String TAG = "GlobalSplashAsyncTask";

    /**
     * Optional; both callbacks are skipped when it is null.
     */
    private OnFinishTaskListener<GlobalSplashAsyncTaskResult> _onFinishTaskListener;
    private Context _context;
    private SharedPreferencesManager _prefManager;

    public GlobalSplashAsyncTask(Context context, OnFinishTaskListener<GlobalSplashAsyncTaskResult> onFinishTaskListener) {
        _context = context;
        _onFinishTaskListener = onFinishTaskListener;
        _prefManager  = new SharedPreferencesManager(context);
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();

        if (_onFinishTaskListener != null) {
            _onFinishTaskListener.onBeforeTask();
        }

    }

    @Override
    protected GlobalSplashAsyncTaskResult doInBackground(Long... params) {

        GlobalSplashAsyncTaskResult.EndState endState = GlobalSplashAsyncTaskResult.EndState.NOT_UPDATED;
        // Stays null when no parameter is given, and is then passed as is to sleepTheDifference.
        Long minTime = null;
        if (params != null && params.length > 0) {
            minTime = params[0];
        }

        ElapsedTime elapsedTime = new ElapsedTime();
        elapsedTime.start();

        SuitEventGlobalUpdateManager suitEventUpdateManager = new SuitEventGlobalUpdateManager(_context);
        boolean successUpdated = suitEventUpdateManager.update();

        // Clearing the direct-open flag and event id first means a selection from an earlier run
        // never survives; only the configure methods below can set them again.
        _prefManager.setOpenEventDirectly(false);
        _prefManager.setEventId("");

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();
        App app = (new AppDataSource(database)).find("6");
        dbManager.close();

        List<Event> arrayEvents = retrieveFromRepoResponse(new DbRepo(_context).getEvents());
        // Only an App whose multievent value is exactly "false" takes the single-event path; a
        // missing App or any other value goes through configureMultiEvent.
        if (app != null && app.getMultievent().equals("false"))
             configureNotMultiEvent(arrayEvents);
        else
            configureMultiEvent(arrayEvents);

        if (successUpdated && app != null) {
            endState = GlobalSplashAsyncTaskResult.EndState.OK;
        }
        else {
            endState = GlobalSplashAsyncTaskResult.EndState.NOT_UPDATED;
        }

        elapsedTime.stop();

        try {
            elapsedTime.sleepTheDifference(minTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (InvalidObjectException e) {
            e.printStackTrace();
        }

        return new GlobalSplashAsyncTaskResult(app, endState);
    }


    private void configureMultiEvent(List<Event> _arrayEvents) {

        // Direct opening is set only when exactly one event exists and it is OPEN; with [A OPEN, B
        // OPEN] nothing is stored.
        if (_arrayEvents.size() == 1) {
            Event eventReady =  getFirstOpened(_arrayEvents);
            if (eventReady != null) {
                _prefManager.setEventId(_arrayEvents.get(0).getEventId());
                _prefManager.setOpenEventDirectly(true);
            }
        }

    }

    /**
     * Picks the first OPEN event in list order, so [A CLOSED, B OPEN, C OPEN] stores B.
     */
    private void configureNotMultiEvent(List<Event> _arrayEvents) {

        Event eventReady =  getFirstOpened(_arrayEvents);
        if (eventReady != null) {
            _prefManager.setEventId(eventReady.getEventId());
            _prefManager.setOpenEventDirectly(true);
        }

    }

    private Event getFirstOpened(List<Event> _arrayEvents){
        Event result = null;
        for (Event event : _arrayEvents) {
            if (event.getStatus().equals("OPEN")) {
                result = event;
                break;
            }
        }
        return result;
    }

    /**
     * Falls back to a new empty list unless the response is non-null, valid and successful; an
     * empty list selects no event in either configure method.
     */
    private List<Event> retrieveFromRepoResponse(RepositoryResponse<BaseResponse<List<Event>>> resp) {

        List<Event> events = new ArrayList<Event>();

        if (resp != null && resp.isValid() && resp.getData().isSuccessAndDataValid())
            events = resp.getData().getData();

        return events;
    }

    @Override
    protected void onPostExecute(GlobalSplashAsyncTaskResult result) {
        if (_onFinishTaskListener != null) {
            _onFinishTaskListener.onFinishTask(result);
        }
    }


}
