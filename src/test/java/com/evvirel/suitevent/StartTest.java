/*
 * Drives the whole app under Robolectric through AppDriver. Each test starts a stub API server
 * from the sample data, or from a copy edited through AppDriver.data, and launches the app. It
 * then checks the activities the app starts, the texts they show or the dialog it raises. Every
 * test assigns the driver field.
 */
package com.evvirel.suitevent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import android.widget.ListView;

import com.evvirel.suitevent.domain.Event;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and global sync: from the launcher to an event's menu, the event list, and the splash's dialogs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppDriver driver;

    /**
     * JUnit runs this after each test, passed or failed, so no stub server keeps running into the
     * next one.
     */
    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void singleEventAppOpensItsOpenEventMenuWithTheActiveItems() {
        // The first menu item of the first event is switched off and given a title of its own, so
        // its absence can be asserted below.
        driver = new AppDriver(AppDriver.data(data -> {
            JsonObject item = event(data, 0).getAsJsonObject("event_menu").getAsJsonArray("menu_items").get(0).getAsJsonObject();
            item.addProperty("active", false);
            item.addProperty("title", "Apagado");
        }));
        Activity menu = driver.openEventMenu();

        assertNotNull(menu);
        List<String> texts = AppDriver.texts(menu.getWindow().getDecorView());
        // The checks expect upper-case titles, so the switched-off item would appear as APAGADO if
        // it were shown.
        assertTrue(texts.contains("PONENTES"));
        assertTrue(texts.contains("ENCUESTAS"));
        assertFalse(texts.contains("APAGADO"));
    }

    @Test
    public void multiEventAppListsTheVisibleEventsAndOpensTheOpenOne() {
        driver = new AppDriver(AppDriver.data(data -> {
            data.getAsJsonObject("app").addProperty("multievent", "true");
            // A third event is copied from the second, with a new id and name and the status
            // HIDDEN, and it must stay out of the list.
            JsonObject hidden = event(data, 1).deepCopy();
            hidden.getAsJsonObject("event").addProperty("id", "3");
            hidden.getAsJsonObject("event").addProperty("name", "Evento oculto");
            hidden.getAsJsonObject("event").addProperty("status", "HIDDEN");
            data.getAsJsonArray("events").add(hidden);
        }));
        driver.launch();
        Activity list = driver.startNext(10000);

        assertEquals("GlobalMenuActivity", list.getClass().getSimpleName());
        ListView events = list.findViewById(R.id.listEvents);
        // Runs the looper and the started services for up to five seconds until the list has an
        // adapter, before reading its items.
        assertTrue(driver.waitFor(() -> events.getAdapter() != null, 5000));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < events.getAdapter().getCount(); i++) {
            names.add(((Event) events.getAdapter().getItem(i)).getName());
        }
        // Only the two sample events are listed, in this order, and the HIDDEN copy is absent.
        assertEquals(Arrays.asList("Congreso de Innovación 2027", "Jornadas de Otoño 2027"), names);

        driver.click(list, "Congreso de Innovación 2027");
        Activity splash = driver.startNext(5000);
        assertEquals("EventSplashActivity", splash.getClass().getSimpleName());
        assertEquals("EventMenuActivity", driver.startNext(10000).getClass().getSimpleName());
    }

    @Test
    public void splashOffersRetryWhenTheServerIsDown() {
        driver = new AppDriver(AppDriver.SAMPLE);
        // Stopping the server straight away makes the app's requests to it fail, which the splash
        // must handle.
        driver.stop();
        driver.launch();

        assertTrue(driver.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Reintentar"));
        // No activity may follow within half a second, because the app stays behind its retry
        // dialog.
        Intent next = driver.nextStartedActivity(500);
        assertEquals(null, next);
    }

    @Test
    public void appBelowTheMinimumVersionShowsTheUpdateDialog() {
        // 1.9 comes before 1.10
        shadowOf(AppDriver.app().getPackageManager()).getInternalMutablePackageInfo(AppDriver.app().getPackageName()).versionName = "1.9";
        // The server's minimum Android version is raised above the installed one, along with the
        // message the dialog must show.
        driver = new AppDriver(AppDriver.data(data -> {
            data.getAsJsonObject("app").addProperty("min_version_android", "1.10");
            data.getAsJsonObject("app").addProperty("version_android_msg", "Actualiza la aplicación");
        }));
        driver.launch();

        assertTrue(driver.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("Actualiza la aplicación"));
        assertEquals(null, driver.nextStartedActivity(500));
    }

    @Test
    public void menuWithColoursThatDoNotParseKeepsItsOwn() {
        driver = new AppDriver(AppDriver.data(data -> {
            // Both menu colours are given as a word that is not a colour, and the menu must still
            // build its rows.
            event(data, 0).getAsJsonObject("event_menu").addProperty("transparent_color", "azul");
            event(data, 0).getAsJsonObject("event_menu").addProperty("icon_color", "azul");
        }));
        Activity menu = driver.openEventMenu();

        assertTrue(AppDriver.texts(menu.findViewById(R.id.layoutRows)).contains("PROGRAMA"));
    }

    /**
     * Returns the events array entry at the index; the tests read its event and event_menu
     * objects.
     */
    private static JsonObject event(JsonObject data, int index) {
        return data.getAsJsonArray("events").get(index).getAsJsonObject();
    }
}
