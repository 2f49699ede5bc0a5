package com.evvirel.suitevent;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.evvirel.suitevent.db.SuitEventDbManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Application class (named in the manifest). It sets up the database manager, the image loader,
 * the stored language and the event colours, and keeps track of the open activities so that the
 * app can be closed or restarted.
 */
public class AppApplication extends Application {

    /**
     * Activities created and not yet destroyed, oldest first. Only touched on the main thread.
     */
    private final List<Activity> _activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(new ActivityTracker());

        SuitEventDbManager.initializeInstance(this);

        // Images loaded with loadImage get the same caching as the ImageLoader helpers.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        ImageLoader.getInstance().init(configuration);

        applyLocale();
        AppDynamicColors.initialize(this);
        StethoHelper.initialize(this);
    }

    /**
     * Starts the app again from its launcher activity in a new task, replacing the current one.
     * The stored language is applied first, as it may have just changed.
     */
    public void restartApp() {
        applyLocale();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Finishes every open activity and ends the process.
     */
    public void killApp() {
        // A copy is walked because finishing may remove entries from the list.
        for (Activity activity : new ArrayList<>(_activities)) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Sets the language stored by LocaleSettings in the resources' configuration. The JVM default
     * locale is left as the device's.
     */
    private void applyLocale() {
        Locale locale = new LocaleSettings(this).getCurrentAsLocale();
        Resources resources = getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            _activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            _activities.remove(activity);
        }
    }
}
