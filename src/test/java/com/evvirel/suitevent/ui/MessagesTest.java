/*
 * Tests of the event's message list and message detail. The first test creates a second driver
 * whose data holds one extra message after the menu has synchronized, then checks that the list
 * shows newest first, that unread titles use the medium font, and that a title turns regular once
 * its detail has been opened. A second test stops the server before opening the list and still
 * expects the stored messages, and a third builds the list for message 2 and checks it opens that
 * detail once and not again after a restart. stopServers stops both drivers.
 */
package com.evvirel.suitevent.ui;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvirel.suitevent.AppDriver;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.ui.activities.PushMessagesListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The event's messages: the list from the server, a message's detail, and its read state. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private AppDriver driver;
    /**
     * Created only by the first test, hence the null check in stopServers.
     */
    private AppDriver later;

    @After
    public void stopServers() {
        driver.stop();
        if (later != null) later.stop();
    }

    @Test
    public void listShowsTheServersMessagesNewestFirstAndAnOpenedOneBecomesRead() {
        driver = new AppDriver(AppDriver.SAMPLE);
        Activity menu = driver.openEventMenu();
        // The server gets a new message after the event was synchronized
        later = new AppDriver(AppDriver.data(data -> data.getAsJsonArray("events").get(0).getAsJsonObject()
                .getAsJsonArray("notifications").add(message("3", "Nuevo horario", "2026-12-20T09:00:00+01:00"))));

        Activity list = openList(menu);
        List<String> texts = AppDriver.texts(list.getWindow().getDecorView());
        // Newest first: the new message (sent 2026-12-20) comes above "Cambio de sala", which
        // comes above "Bienvenida"; the full list is the failure message.
        assertTrue(texts.toString(), texts.indexOf("Nuevo horario") < texts.indexOf("Cambio de sala"));
        assertTrue(texts.indexOf("Cambio de sala") < texts.indexOf("Bienvenida"));
        // The title's font family is read from the typeface's shadow; medium marks a message not
        // yet read.
        assertEquals("sans-serif-medium", family(list, "Cambio de sala"));

        driver.click(list, "Cambio de sala");
        Activity detail = driver.startNext(5000);
        assertEquals("PushMessageDetailActivity", detail.getClass().getSimpleName());
        List<String> detailTexts = AppDriver.texts(detail.getWindow().getDecorView());
        assertTrue(detailTexts.toString(), detailTexts.contains("Cambio de sala"));
        assertTrue(detailTexts.toString(), detailTexts.stream().anyMatch(text -> text.contains("2026")));
        WebView description = (WebView) detail.findViewById(R.id.description);
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("Sala Goya"));
        // the description plays again when the user comes back
        driver.pauseAndResume(detail);
        assertTrue(shadowOf(description).wasOnResumeCalled());
        // Runs the services started so far before the list is opened again and the read state is
        // checked.
        driver.runStartedServices();

        Activity again = openList(menu);
        // Only the opened message turns regular; "Bienvenida", never opened, stays medium.
        assertEquals("sans-serif-regular", family(again, "Cambio de sala"));
        assertEquals("sans-serif-medium", family(again, "Bienvenida"));
    }

    @Test
    public void withoutServerTheListShowsTheStoredMessages() {
        driver = new AppDriver(AppDriver.SAMPLE);
        Activity menu = driver.openEventMenu();
        // The server stops before the list opens, so the list can only show what the menu's
        // synchronization stored; stopServers then calls stop a second time.
        driver.stop();

        Activity list = openList(menu);
        assertTrue(AppDriver.texts(list.getWindow().getDecorView()).contains("Cambio de sala"));
    }

    @Test
    public void listOpenedForAMessageOpensItOnceNotAgainWhenTheUserComesBack() {
        driver = new AppDriver(AppDriver.SAMPLE);
        driver.openEventMenu();
        while (shadowOf(AppDriver.app()).getNextStartedActivity() != null) ;
        ActivityController<PushMessagesListActivity> list = Robolectric.buildActivity(PushMessagesListActivity.class,
                PushMessagesListActivity.newIntent(AppDriver.app(), 2)).setup();
        assertTrue(driver.nextStartedActivity(5000).getComponent().getClassName().endsWith("PushMessageDetailActivity"));
        while (shadowOf(AppDriver.app()).getNextStartedActivity() != null) ;

        // A full pause, stop, restart, start and resume cycle; no activity started within 1000 ms
        // shows the detail opens only once.
        list.pause().stop().restart().start().resume();
        assertNull(driver.nextStartedActivity(1000));
    }

    private Activity openList(Activity menu) {
        driver.click(menu, "MENSAJES");
        Activity list = driver.startNext(5000);
        assertEquals("PushMessagesListActivity", list.getClass().getSimpleName());
        // Waits up to 5000 ms for "Bienvenida", the last row in newest-first order, as a sign the
        // list has loaded.
        driver.waitFor(() -> AppDriver.find(list.getWindow().getDecorView(), "Bienvenida") != null, 5000);
        return list;
    }

    private static String family(Activity activity, String title) {
        TextView view = AppDriver.find(activity.getWindow().getDecorView(), title);
        return ((ShadowLegacyTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
    }

    /**
     * A notification JSON for event 1 with the given id, title and ISO-8601 send time, and a fixed
     * description.
     */
    private static JsonObject message(String id, String title, String sentAt) {
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("event_id", "1");
        message.addProperty("title", title);
        message.addProperty("description", "La clausura se adelanta a las 18:00.");
        message.addProperty("sent_at", sentAt);
        return message;
    }
}
