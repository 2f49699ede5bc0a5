/*
 * Shows the splash screen for one event, whose id arrives as an intent extra, and synchronises
 * that event before moving on to its menu. Each time the screen resumes and checkPlayServices
 * passes, it starts GCM registration for the event and an EventSplashAsyncTask; pausing cancels
 * that task. The task's result comes back through onFinishTask, which opens the menu, restarts the
 * application, or shows a failed-update dialog whose positive button retries and whose negative
 * button kills the app. Opening the menu takes two steps: the menu intent is built and kept in a
 * field, then an AdOptionsAsyncTask runs, and its completion, reported to the same onFinishTask,
 * starts that intent and finishes.
 */
package com.evvirel.suitevent.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.evvirel.android_utils.app.BaseFragment;
import com.evvirel.suitevent.AdOptions;
import com.evvirel.suitevent.AppApplication;
import com.evvirel.suitevent.AppDynamicColors;
import com.evvirel.suitevent.CrashReports;
import com.evvirel.suitevent.services.GcmRegistrationIntentService;
import com.evvirel.suitevent.tasks.AdOptionsAsyncTask;
import com.evvirel.suitevent.tasks.EventSplashAsyncTask;
import com.evvirel.suitevent.tasks.EventSplashAsyncTaskResult;
import com.evvirel.suitevent.tasks.OnFinishTaskListener;
import com.evvirel.suitevent.ui.DialogBuilder;
import com.evvirel.suitevent.ui.bases.OneFragmentActivity;
import com.evvirel.suitevent.ui.fragments.EventSplashFragment;

public class EventSplashActivity extends OneFragmentActivity implements OnFinishTaskListener<Object>, DialogInterface.OnClickListener
{
    // TAGS
    private static final String TAG = "EventSplashActivity";

    // PARAMS
    private static final String PARAM_EVENT_ID = "event-id";

    // VARS
    private EventSplashAsyncTask _splashAsyncTask;
    /**
     * Event id read from the intent in onCreate and passed to GCM registration and to each splash
     * task; it is null when the extra was absent.
     */
    private String _eventId;
    /**
     * Menu intent prepared by openEventMenu; it is started only when the ad options task reports
     * back through onFinishTask, and stays null until then.
     */
    private Intent eventIntent;

    //region Constructors

    public static Intent newIntent(Context context, String eventId)
    {
        Intent intent = new Intent(context, EventSplashActivity.class);

        intent.putExtra(PARAM_EVENT_ID, eventId);

        return intent;
    }

    //endregion

    @Override
    protected boolean isBannerVisible()
    {
        return false;
    }

    @Override
    public BaseFragment getFragmentInstance(Intent intent)
    {
        return EventSplashFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // No task exists yet, so retrySynchronization would be free to start one.
        _splashAsyncTask = null;

        _eventId = getIntent().getStringExtra(PARAM_EVENT_ID);
    }

    @Override
    public boolean hasToolbarView()
    {
        return false;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // When checkPlayServices returns false nothing starts; since onResume runs on every return
        // to the screen, each passing resume starts a new registration and a new splash task.
        if (checkPlayServices())
        {
            // Start IntentService to register this application with GCM.
            startService(GcmRegistrationIntentService.newIntent(getApplicationContext(), _eventId));

            startSplashTask();
        }
    }

    @Override
    public void onPause()
    {
        // Cancelling on pause means the next onResume runs a fresh task instead of this one
        // carrying on in the background.
        if (_splashAsyncTask != null)
            _splashAsyncTask.cancel(true);

        super.onPause();
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The failed-update dialog uses this activity as its click listener; any button other than
        // positive or negative does nothing.
        switch (which)
        {
            case DialogInterface.BUTTON_POSITIVE:
                retrySynchronization();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                closeApp();
                break;

        }
    }

    @Override
    public void onBeforeTask()
    {
    }

    @Override
    public void onFinishTask(Object res)
    {
        // Two tasks report here: the splash task delivers an EventSplashAsyncTaskResult, and any
        // other value is taken as the finish of the ad options task started by openEventMenu.
        if (res instanceof EventSplashAsyncTaskResult)
        {
            EventSplashAsyncTaskResult result = (EventSplashAsyncTaskResult) res;

            // A missing end state counts as a failed synchronisation.
            if (result == null || result.getEndState() == null)
            {
                showUpdateError();
            } else
            {
                // Logo URL and name may be null; the OK branch opens the menu with them anyway.
                String url = (result.getEvent() == null ? null : result.getEvent().getLogoURL());
                String name = (result.getEvent() == null ? null : result.getEvent().getName());

                switch (result.getEndState())
                {
                    case OK:
                        openEventMenu(name, url);
                        break;
                    case RESTART:
                        restart();
                        break;
                    // NOT_UPDATED opens the menu only when the result still carries an event;
                    // otherwise the failed-update dialog lets the user retry.
                    case NOT_UPDATED:
                        if (result.getEvent() != null)
                            openEventMenu(name, url);
                        else
                            showUpdateError();
                        break;
                }
            }
        } else
        {
            // Ad options are done: start the prepared menu if there is one, and finish the splash
            // in either case.
            if (eventIntent != null)
                startActivity(eventIntent);
            finish();
        }
    }

    //region Private methods

    private void startSplashTask()
    {
        _splashAsyncTask = new EventSplashAsyncTask(getApplicationContext(), _eventId, this);
        // The task's single parameter is 1.5 seconds in milliseconds (1000 + 500).
        _splashAsyncTask.execute(DateUtils.SECOND_IN_MILLIS + DateUtils.SECOND_IN_MILLIS / 2);
    }

    private void openEventMenu(String eventName, String eventImage)
    {
        eventIntent = EventMenuActivity.newIntent(getApplicationContext(), eventName, eventImage);

        AppDynamicColors.initialize(getApplicationContext());
        // Ad options are reset before AdOptionsAsyncTask runs; this activity is its listener, so
        // its completion re-enters onFinishTask with a value that is not a splash result.
        AdOptions.getInstance().init(false, false, null);

        AdOptionsAsyncTask task = new AdOptionsAsyncTask(getApplicationContext(), this);
        task.execute();
    }

    private void restart()
    {
        AppApplication app = (AppApplication) getApplication();
        app.restartApp();
    }

    private void showUpdateError()
    {
        Dialog dialog = DialogBuilder.failedUpdate(this, this, this);
        dialog.show();
    }

    private void closeApp()
    {
        AppApplication app = null;
        try
        {
            // The cast is guarded: on any failure the error goes to CrashReports and the app is
            // not killed.
            app = (AppApplication) getApplication();
        } catch (Throwable ex)
        {
            CrashReports.e(TAG, ex);
        }

        if (app != null)
            app.killApp();
    }

    private void retrySynchronization()
    {
        // A new task starts only when none exists or the last one has finished, so a retry while a
        // task is pending or running does nothing.
        if (_splashAsyncTask == null || _splashAsyncTask.getStatus() == AsyncTask.Status.FINISHED)
            startSplashTask();
    }


    //endregion
}
