/*
 * Drives the app from the event menu into the sponsors list, checks the rows in order, then opens
 * one sponsor's detail and checks its logo, its description and the intents its web, mail and
 * phone links start. The second test edits the sample data before the app loads it and checks the
 * order that the positions produce. Rows are read from the list's adapter through rows(), which
 * gives each position the text a user would read there. Each test creates its own driver, and
 * stopServer stops it after every test.
 */
package com.evvirel.suitevent.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvirel.suitevent.AppDriver;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.adapters.EventSponsorsWithHeaderListAdapter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sponsors: logos under their sponsor-type headers, in order; a sponsor's detail and its contact links. */
@RunWith(RobolectricTestRunner.class)
public class SponsorsTest {

    /**
     * Each test must assign this before anything else, because stopServer calls stop on it after
     * every test.
     */
    private AppDriver driver;

    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void sponsorsUnderTheirTypesOpenTheirDetailAndContactLinks() {
        driver = new AppDriver(AppDriver.SAMPLE);
        Activity menu = driver.openEventMenu();
        driver.click(menu, "PATROCINADORES");
        Activity list = driver.startNext(5000);
        assertEquals("SponsorsListActivity", list.getClass().getSimpleName());
        // The rows are read only once the header "Colaboradores", the last section, is on screen,
        // so a list that is still filling is not compared.
        assertTrue(driver.waitFor(() -> AppDriver.find(list.getWindow().getDecorView(), "Colaboradores") != null, 5000));

        ListView listView = listView(list.getWindow().getDecorView());
        // Each header comes before its own sponsors: two under "Patrocinadores principales" and
        // one under "Colaboradores".
        assertEquals(Arrays.asList("Patrocinadores principales", "Aragón Tecnología", "Banco del Ebro", "Colaboradores", "Cafés La Tostadora"), rows(listView));

        // Position 2 is Banco del Ebro, because position 0 is the first header and 1 is Aragón
        // Tecnología; getChildAt(2) is the same row only while the list is scrolled to the top.
        listView.performItemClick(listView.getChildAt(2), 2, listView.getItemIdAtPosition(2));
        Activity detail = driver.startNext(1000);
        assertEquals("SponsorDetailActivity", detail.getClass().getSimpleName());
        ImageView logo = detail.findViewById(R.id.image);
        // The logo appears some time after the screen opens, so the test waits until a bitmap has
        // been set on the image view.
        assertTrue(driver.waitFor(() -> logo.getDrawable() instanceof BitmapDrawable, 5000));
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).contains("Sobre nosotros"));
        WebView about = detail.findViewById(R.id.description);
        // The description is passed to the WebView as HTML through loadDataWithBaseURL, so the
        // test looks for the sentence inside that data.
        assertTrue(shadowOf(about).getLastLoadDataWithBaseURL().data.contains("Entidad financiera comprometida con el emprendimiento local."));
        // the description plays again when the user comes back
        driver.pauseAndResume(detail);
        // The shadow records whether the activity passed its resume on to the WebView.
        assertTrue(shadowOf(about).wasOnResumeCalled());

        // Links are found by the text they show, and each click must start exactly the intent read
        // by next().
        driver.click(detail, "https://www.example.com/banco-del-ebro");
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/banco-del-ebro", browser.getDataString());
        driver.click(detail, "contacto@banco-del-ebro.example.com");
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contacto@banco-del-ebro.example.com", mail.getDataString());
        driver.click(detail, "+34 976 000 102");
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is shown with spaces but dialed without them: "+34 976 000 102" becomes
        // tel:+34976000102.
        assertEquals("tel:+34976000102", dial.getDataString());
    }

    @Test
    public void sponsorsFollowTheirTypePositionThenTheEventPositionOverTheirOwn() {
        driver = new AppDriver(AppDriver.data(data -> {
            JsonObject event = data.getAsJsonArray("events").get(0).getAsJsonObject();
            // The first type, "Patrocinadores principales", gets position 2 and the second,
            // "Colaboradores", gets position 1, so the two types swap places.
            event.getAsJsonArray("sponsor_types").get(0).getAsJsonObject().addProperty("position", 2);
            event.getAsJsonArray("sponsor_types").get(1).getAsJsonObject().addProperty("position", 1);
            // Aragón Tecnología: own position 1, event position 5; Banco del Ebro: own position 2, event position -1.
            event.getAsJsonObject("event").getAsJsonArray("sponsors").get(0).getAsJsonObject().addProperty("position", 5);
        }));
        Activity menu = driver.openEventMenu();
        driver.click(menu, "PATROCINADORES");
        Activity list = driver.startNext(5000);
        assertTrue(driver.waitFor(() -> AppDriver.find(list.getWindow().getDecorView(), "Colaboradores") != null, 5000));

        // Types are sorted by position, so "Colaboradores" (1) comes before "Patrocinadores
        // principales" (2); within a type the event position wins over the sponsor's own, so Banco
        // del Ebro (-1) comes before Aragón Tecnología (5), the reverse of their own positions 1
        // and 2.
        assertEquals(Arrays.asList("Colaboradores", "Cafés La Tostadora", "Patrocinadores principales", "Banco del Ebro", "Aragón Tecnología"),
                rows(listView(list.getWindow().getDecorView())));
    }

    private Intent next() {
        return driver.nextStartedActivity(500);
    }

    /** Each row as the user reads it: a header's title, or the name of the sponsor whose logo it shows. */
    private static List<String> rows(ListView listView) {
        List<String> rows = new ArrayList<>();
        // The cast ties this helper to the app's own adapter, since isSection and getItem come
        // from that adapter.
        EventSponsorsWithHeaderListAdapter adapter = (EventSponsorsWithHeaderListAdapter) listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A header row is inflated and its title read, because a header has no sponsor. A logo
            // row gives the name of its sponsor, because the row shows only an image.
            rows.add(adapter.isSection(i)
                    ? ((TextView) adapter.getView(i, null, listView).findViewById(R.id.title)).getText().toString()
                    : adapter.getItem(i).getSponsor().getName());
        }
        return rows;
    }

    private static ListView listView(View view) {
        // This searches depth-first, in child order, and returns the first ListView it finds, or
        // null when the tree has none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
