/*
 * Opens the web page and Twitter screens from the event menu and checks what each one is given:
 * the URL loaded into the WebView, the timeline built for the configured Twitter name, and the
 * intent the tweet button starts. The timeline is read back from the adapter of the list, not from
 * shown tweets, so the checks do not depend on any tweet loading. The third test swaps the
 * sample's Twitter name before the app loads the data, to reach the search branch.
 */
package com.evvirel.suitevent.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ListView;

import com.evvirel.suitevent.AppDriver;
import com.evvirel.suitevent.R;
import com.twitter.sdk.android.tweetui.SearchTimeline;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;
import com.twitter.sdk.android.tweetui.UserTimeline;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menu's web page button and its Twitter button: the timeline of the configured account or search, and the tweet button. */
@RunWith(RobolectricTestRunner.class)
public class WebAndTwitterTest {

    private AppDriver driver;

    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void webButtonShowsItsPageUnderItsTitle() {
        driver = new AppDriver(AppDriver.SAMPLE);
        Activity menu = driver.openEventMenu();
        driver.click(menu, "WEB DEL CONGRESO");
        Activity web = driver.startNext(5000);

        assertEquals("WebViewActivity", web.getClass().getSimpleName());
        assertTrue(AppDriver.texts(web.getWindow().getDecorView()).contains("Web del congreso"));
        // The shadow returns the last URL passed to loadUrl, which is the event's web address from
        // the menu data.
        assertEquals("https://www.example.com/congreso-innovacion", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void twitterShowsTheAccountTimelineAndTheTweetButtonOpensTheComposer() {
        driver = new AppDriver(AppDriver.SAMPLE);
        Activity twitter = openTwitter();

        // A name that starts with "@" gives a UserTimeline, and the screen name keeps the "@":
        // "@congreso_innova" stays "@congreso_innova".
        UserTimeline timeline = (UserTimeline) timeline(twitter);
        assertEquals("@congreso_innova", timeline.getScreenName());
        assertTrue(AppDriver.texts(twitter.getWindow().getDecorView()).contains("Twitter"));

        Toolbar toolbar = twitter.findViewById(R.id.toolbar);
        MenuItem tweet = toolbar.getMenu().findItem(R.id.btn_menu_tweet);
        assertTrue(tweet.isVisible());
        // This triggers the item the same way a tap on the toolbar button would, which should
        // start the composer.
        toolbar.getMenu().performIdentifierAction(R.id.btn_menu_tweet, 0);
        Intent composer = driver.nextStartedActivity(500);
        assertEquals(Intent.ACTION_VIEW, composer.getAction());
        // The tweet text travels URL-encoded in the "text" query parameter, and getQueryParameter
        // decodes it back to the configured sentence.
        assertEquals("Ya estoy en el #CongresoInnova 2027 de Zaragoza", composer.getData().getQueryParameter("text"));
    }

    @Test
    public void twitterNameWithoutAtSearchesTweets() {
        driver = new AppDriver(AppDriver.data(data -> data.getAsJsonArray("events").get(0).getAsJsonObject()
                .getAsJsonObject("event_menu").addProperty("twitter_user", "#CongresoInnova")));
        Activity twitter = openTwitter();

        // A name without "@", such as "#CongresoInnova", becomes the query of a SearchTimeline,
        // unchanged.
        assertEquals("#CongresoInnova", ((SearchTimeline) timeline(twitter)).getQuery());
    }

    private Activity openTwitter() {
        Activity menu = driver.openEventMenu();
        driver.click(menu, "TWITTER");
        Activity twitter = driver.startNext(5000);
        assertEquals("TwitterTimelineActivity", twitter.getClass().getSimpleName());
        return twitter;
    }

    /**
     * This returns Object so that each test casts it to the timeline it expects, and a wrong kind
     * fails with a ClassCastException.
     */
    private static Object timeline(Activity twitter) {
        ListView list = twitter.findViewById(android.R.id.list);
        return ((TweetTimelineListAdapter) list.getAdapter()).getTimeline();
    }
}
