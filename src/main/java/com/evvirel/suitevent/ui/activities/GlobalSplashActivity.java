/*
 * Runs the application-wide splash: on each resume that passes checkPlayServices it starts a
 * GlobalSplashAsyncTask, and pausing cancels it. onFinishTask first compares the installed version
 * name with the minimum in the result, and if the app is too old it shows an update-required
 * dialog that sends the user to the store and stops there. Otherwise the end state chooses between
 * restarting the application, a failed-update dialog (retry or kill the app) and
 * checkForOpenEvent. That last step reads shared preferences and either opens one event's splash a
 * single time, clearing the flag, or clears event configuration and opens the global menu as a new
 * task.
 */
package com.evvirel.suitevent.ui.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.evvirel.android_utils.app.BaseFragment;
import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.suitevent.AppApplication;
import com.evvirel.suitevent.CrashReports;
import com.evvirel.suitevent.EventSingletonsConfig;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.domain.App;
import com.evvirel.suitevent.tasks.GlobalSplashAsyncTask;
import com.evvirel.suitevent.tasks.GlobalSplashAsyncTaskResult;
import com.evvirel.suitevent.tasks.OnFinishTaskListener;
import com.evvirel.suitevent.ui.DialogBuilder;
import com.evvirel.suitevent.ui.bases.OneFragmentActivity;
import com.evvirel.suitevent.ui.fragments.GlobalSplashFragment;

public class GlobalSplashActivity extends OneFragmentActivity implements OnFinishTaskListener<GlobalSplashAsyncTaskResult>, DialogInterface.OnClickListener
{
    // TAGS
    private static final String TAG = "GlobalSplashActivity";

    // VARS
    private GlobalSplashAsyncTask _splashAsyncTask;
    /**
     * Created in onCreate; it holds the stored event id and the one-shot open-event flag read by
     * checkForOpenEvent.
     */
    private SharedPreferencesManager _prefManager;
    /**
     * App data from the latest task result; it may be null, which the OK and NOT_UPDATED branches
     * treat as failure.
     */
    private App app;

    @Override
    protected boolean isBannerVisible()
    {
        return false;
    }

    @Override
    public BaseFragment getFragmentInstance(Intent intent)
    {
        return GlobalSplashFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        _splashAsyncTask = null;
        _prefManager = new SharedPreferencesManager(this);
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

        if (checkPlayServices())
        {
            startSplashTask();
        }
    }

    @Override
    public void onPause()
    {
        if (_splashAsyncTask != null)
            _splashAsyncTask.cancel(true);

        super.onPause();
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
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
    public void onFinishTask(GlobalSplashAsyncTaskResult result)
    {
        // A null result or end state means the synchronisation failed.
        if (result == null || result.getEndState() == null)
        {
            showUpdateError();
        } else
        {
            app = result.getApp();

            // When an update is required its dialog is already showing, so the end state is
            // ignored and no menu opens.
            if (!requireUpdate(app))
            {
                switch (result.getEndState())
                {
                    case OK:
                        if (app != null)
                            checkForOpenEvent();
                        else
                            showUpdateError();
                        break;
                    case RESTART:
                        AppApplication appApplication = (AppApplication) getApplication();
                        appApplication.restartApp();
                        break;
                    case NOT_UPDATED:
                        if (app != null)
                            checkForOpenEvent();
                        else
                            showUpdateError();
                        break;
                }
            }
        }
    }

    //region Private methods

    private boolean requireUpdate(App app)
    {
        // Any "-debug" text is removed from the version name so a debug build compares as its
        // plain version; an empty name from getAppVersion skips the check below.
        String version = getAppVersion(this).replace("-debug", "");
        // The check runs only when both the required minimum and the installed version are
        // non-empty; otherwise no update is demanded.
        if (app != null && !TextUtils.isEmpty(app.getMinVersion()) && !TextUtils.isEmpty(version))
        {
            // The versions compare part by part, as numbers where both parts are. For example,
            // "1.10" counts as higher than "1.2".
            if (compareVersions(app.getMinVersion(), version) > 0)
            {
                showUpdateAppMsg(app.getMinVersionMsg());
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a negative, zero or positive value in the manner of compareTo. Missing trailing
     * parts count as "0", so "2.1" equals "2.1.0". Parts that are both all digits compare as
     * longs, so "3" is lower than "12". Any other pair compares as text: for "1.2a" against
     * "1.10", the second parts "2a" and "10" compare lexically, '2' beats '1', and the result is
     * positive.
     */
    private static int compareVersions(String first, String second)
    {
        String[] firstParts = first.split("\\."), secondParts = second.split("\\.");
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++)
        {
            String a = i < firstParts.length ? firstParts[i] : "0", b = i < secondParts.length ? secondParts[i] : "0";
            int result = a.matches("\\d+") && b.matches("\\d+") ? Long.compare(Long.parseLong(a), Long.parseLong(b)) : a.compareTo(b);
            if (result != 0)
                return result;
        }
        return 0;
    }

    private void showUpdateAppMsg(String message)
    {
        Dialog dialog = DialogBuilder.updateRequired(this, "", message, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                // Any ".debug" text is stripped from the package name, so the store opens the
                // listing for the package id without it.
                final String appPackageName = getPackageName().replace(".debug", "");
                try
                {
                    // The market scheme needs an installed app that handles it; when no activity
                    // does, the same listing opens through the web URL instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe)
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                // The splash finishes once the store has been launched.
                finish();
            }
        });
        dialog.show();
    }

    private String getAppVersion(Context context)
    {
        // The value stays empty when the package cannot be found, which makes requireUpdate skip
        // the version check.
        String appVersion = "";

        PackageInfo _info;
        try
        {
            _info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = _info.versionName;
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return appVersion;
    }

    private void startSplashTask()
    {
        _splashAsyncTask = new GlobalSplashAsyncTask(getApplicationContext(), this);
        // The task's single parameter is 1.5 seconds in milliseconds (1000 + 500).
        _splashAsyncTask.execute(DateUtils.SECOND_IN_MILLIS + DateUtils.SECOND_IN_MILLIS / 2);
    }

    private void showUpdateError()
    {
        Dialog dialog = DialogBuilder.failedUpdate(this, this, this);
        dialog.show();
    }

    private void checkForOpenEvent()
    {
        String eventId = _prefManager.getEventId();
        boolean openEventDirectly = _prefManager.getOpenEventDirectly();

        // The event opens directly only when the flag is set and a non-blank event id is stored.
        if (openEventDirectly && !StringUtils.isBlank(eventId))
        {
            // The flag is cleared before navigating, so the next splash goes to the global menu
            // unless something sets the flag again.
            _prefManager.setOpenEventDirectly(false);
            openEventMenu(eventId);
        } else
        {
            openGlobalMenu();
        }
    }

    private void openGlobalMenu()
    {
        // Event configuration is cleared on this route to the global menu.
        EventSingletonsConfig.clearConfig(getApplicationContext());

        Intent intent = GlobalMenuActivity.newIntent(getApplicationContext());
        // NEW_TASK with CLEAR_TASK replaces the whole task, so this splash is removed without a
        // call to finish and back cannot return to it.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void openEventMenu(String eventGuid)
    {
        Intent intent = EventSplashActivity.newIntent(getApplicationContext(), eventGuid);
        // NO_HISTORY keeps the event splash out of the back stack once the user leaves it; this
        // splash also finishes, so back reaches neither screen.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);

        finish();
    }

    private void closeApp()
    {
        AppApplication app = null;
        try
        {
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
