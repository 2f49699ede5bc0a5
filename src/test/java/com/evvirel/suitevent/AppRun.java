package com.evvirel.suitevent;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): the stand-in server with the sample data, then the app from the manifest's
 * launcher, starting each activity the app asks for until it asks for none, printing each screen
 * reached with its visible texts. Not run by the plain test command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() {
        AppDriver driver = new AppDriver(AppDriver.SAMPLE);
        try {
            Activity activity = driver.launch();
            while (activity != null) {
                Activity current = activity;
                activity = driver.startNext(8000);
                print(current);
            }
        } finally {
            driver.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== Screen: " + activity.getClass().getSimpleName()
                + (activity.getTitle() != null ? " \"" + activity.getTitle() + "\"" : ""));
        for (String text : AppDriver.texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   [dialog] " + AppDriver.texts(dialog.getWindow().getDecorView()));
        }
    }
}
