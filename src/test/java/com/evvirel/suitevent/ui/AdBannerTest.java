/*
 * These tests check the event menu's ad banner. With ads enabled the banner loads an image, each
 * tap asks to view one of two known links, and the link changes over time. With advertisement
 * disabled the banner is GONE. focus sets window focus through the view root's shadow before
 * checks, and takes it away at the end. installBrowser registers an activity that handles https
 * view intents before the first test opens the menu.
 */
package com.evvirel.suitevent.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;

import com.evvirel.suitevent.AppDriver;
import com.evvirel.suitevent.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The event menu's ad banner. */
@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

    /**
     * The links the sample's ads point to. Any tap must return one of them.
     */
    private static final List<String> LINKS = Arrays.asList("https://www.example.com/aragon-tecnologia", "https://www.example.com/banco-del-ebro");

    private AppDriver driver;

    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void bannerShowsTheEventsAdsInTurnAndATapOpensTheAdsLink() {
        installBrowser();
        driver = new AppDriver(AppDriver.SAMPLE);
        Activity menu = driver.openEventMenu();
        ImageView banner = (ImageView) menu.findViewById(R.id.banner);
        focus(menu, true);

        assertEquals(View.VISIBLE, banner.getVisibility());
        // The image loads in the background, so the test waits for a drawable before tapping.
        assertTrue(driver.waitFor(() -> banner.getDrawable() != null, 5000));
        String first = tap(banner);
        assertTrue(first, LINKS.contains(first));
        String[] next = new String[1];
        // Taps again until the link differs from the first one. The assignment inside the lambda
        // keeps the last link seen, which the next line checks.
        assertTrue(driver.waitFor(() -> !first.equals(next[0] = tap(banner)), 8000));
        assertTrue(LINKS.contains(next[0]));
        // The user leaves the menu: the banner stops changing
        focus(menu, false);
    }

    @Test
    public void eventWithoutAdsShowsNoBanner() {
        driver = new AppDriver(AppDriver.data(data -> data.getAsJsonArray("events").get(0).getAsJsonObject()
                .getAsJsonObject("event").addProperty("enable_advertisement", false)));
        Activity menu = driver.openEventMenu();
        focus(menu, true);

        assertEquals(View.GONE, menu.findViewById(R.id.banner).getVisibility());
    }

    /** The system gives the window of the resumed activity the focus, and takes it when the user leaves. */
    private void focus(Activity activity, boolean hasFocus) {
        ((ShadowViewRootImpl) Shadow.extract(activity.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(hasFocus);
        driver.waitFor(() -> true, 0);
    }

    /** Taps the banner and returns the link the app asked to view. */
    private String tap(View banner) {
        while (shadowOf(AppDriver.app()).getNextStartedActivity() != null) ;
        banner.performClick();
        Intent view = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    private static void installBrowser() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // Adds an activity with a filter for https ACTION_VIEW in the default category, so that
        // the package manager can resolve the banner's view intent.
        shadowOf(AppDriver.app().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(AppDriver.app().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }
}
