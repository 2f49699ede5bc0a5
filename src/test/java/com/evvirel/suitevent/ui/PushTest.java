/*
 * Robolectric tests of push handling: the device registration sent when an event is opened, a
 * message pushed into GcmListenerService, a silent ping, and a push without an id. Each test
 * builds an AppDriver on the sample data and opens the event menu. It then feeds pushes through
 * push() and checks the driver's server state, the local DbRepo store and the shadowed
 * NotificationManager. One test starts a second driver whose data already holds the pushed
 * message, so stopServers stops both drivers after every test.
 */
package com.evvirel.suitevent.ui;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvirel.suitevent.AppDriver;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.domain.PushMessage;
import com.evvirel.suitevent.repositories.DbRepo;
import com.evvirel.suitevent.services.GcmListenerService;
import com.google.android.gms.iid.InstanceID;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: the device registration when an event opens, a message pushed in, and a silent push. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Each test creates this driver anew, and stopServers stops it.
     */
    private AppDriver driver;
    /**
     * Only the snackbar test sets this second driver; it stays null elsewhere, hence the null
     * check on stop.
     */
    private AppDriver later;

    @After
    public void stopServers() {
        driver.stop();
        if (later != null) later.stop();
    }

    @Test
    public void openingAnEventRegistersTheDeviceWithItsToken() throws Exception {
        driver = new AppDriver(AppDriver.SAMPLE);
        driver.openEventMenu();

        // The stored token must equal the one InstanceID gives for the app's sender id with the
        // GCM scope, so registration saved exactly that token.
        String token = new SharedPreferencesManager(AppDriver.app()).getGcmToken();
        assertEquals(InstanceID.getInstance(AppDriver.app()).getToken(AppDriver.app().getString(R.string.gcm_defaultSenderId), "GCM", null), token);
        // This is the first devices entry the server recorded. Its event_id must be "1" and its
        // platform lowercase android, unlike the uppercase value in the silent ping.
        JsonObject device = driver.server.state().getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals("1", device.get("event_id").getAsString());
        assertEquals(token, device.get("push_id").getAsString());
        assertEquals("android", device.get("platform").getAsString());
    }

    @Test
    public void pushIsStoredOnceAndItsSnackbarAndNotificationOpenIt() {
        driver = new AppDriver(AppDriver.SAMPLE);
        Activity menu = driver.openEventMenu();
        // The server sends a new message
        later = new AppDriver(AppDriver.data(data -> data.getAsJsonArray("events").get(0).getAsJsonObject()
                .getAsJsonArray("notifications").add(newMessage())));
        // The shadow is taken before the first push so that both waits below read the same one.
        ShadowNotificationManager notifications = shadowOf(manager());

        // The same payload is pushed twice, and cancelAll empties the shadow between the pushes,
        // so the second wait passes only if the second delivery posts a notification again.
        push("Nuevo horario", newMessage().toString());
        assertTrue(driver.waitFor(() -> notifications.size() == 1, 5000));
        manager().cancelAll();
        push("Nuevo horario", newMessage().toString());
        assertTrue(driver.waitFor(() -> notifications.size() == 1, 5000));

        List<PushMessage> stored = new DbRepo(AppDriver.app()).getPushMessages("1").getData().getData();
        // After the two deliveries, exactly one stored row carries id "3", so a repeated id is not
        // stored twice.
        assertEquals(1, stored.stream().filter(message -> "3".equals(message.getPushMessageId())).count());

        // The menu's snackbar shows the pushed title. Tapping its Ver action must start the list
        // activity with the message id as an int extra: 3, taken from the string "3".
        assertTrue(AppDriver.texts(menu.getWindow().getDecorView()).contains("Nuevo horario"));
        driver.click(menu, "Ver");
        Intent fromSnackbar = driver.nextStartedActivity(1000);
        assertTrue(fromSnackbar.getComponent().getClassName().endsWith(".PushMessagesListActivity"));
        assertEquals(3, fromSnackbar.getIntExtra("idMessage", -1));

        // The notification is posted under id 3, the message's own id. Replaying its content
        // intent opens the list, which in turn starts the detail showing the title.
        Notification notification = notifications.getNotification(3);
        Activity list = driver.start(shadowOf(notification.contentIntent).getSavedIntent());
        assertEquals("PushMessagesListActivity", list.getClass().getSimpleName());
        Activity detail = driver.startNext(5000);
        assertEquals("PushMessageDetailActivity", detail.getClass().getSimpleName());
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).contains("Nuevo horario"));
    }

    @Test
    public void silentPushStoresNothingAndAnswersThePing() {
        driver = new AppDriver(AppDriver.SAMPLE);
        driver.openEventMenu();

        // The custom payload carries _silent set to true and id 77.
        push("ping", "{\"id\":\"77\",\"_silent\":true}");

        // The ping reaches the server as a push_pings entry, with push_ping_id 77, the stored
        // token as push_id and uppercase ANDROID as platform.
        assertTrue(driver.waitFor(() -> driver.server.state().getAsJsonArray("push_pings").size() == 1, 5000));
        JsonObject ping = driver.server.state().getAsJsonArray("push_pings").get(0).getAsJsonObject();
        assertEquals("77", ping.get("push_ping_id").getAsString());
        assertEquals(new SharedPreferencesManager(AppDriver.app()).getGcmToken(), ping.get("push_id").getAsString());
        assertEquals("ANDROID", ping.get("platform").getAsString());
        // The store still holds two messages for event 1 and no notification is posted, so the
        // silent push added nothing on the device.
        assertEquals(2, new DbRepo(AppDriver.app()).getPushMessages("1").getData().getData().size());
        assertEquals(0, shadowOf(manager()).size());
    }

    private static NotificationManager manager() {
        return (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushWithoutAnIdIsKeptUnderItsNotificationId() {
        driver = new AppDriver(AppDriver.SAMPLE);
        driver.openEventMenu();

        // The custom payload has no id; its only number is notification_id 5, nested under a.
        push("Aviso", "{\"event_id\":\"1\",\"a\":{\"notification_id\":5}}");

        // The wait on notification 5 shows the push was posted under that id; the stored message
        // then takes "5" as its id and the alert as its title.
        assertTrue(driver.waitFor(() -> shadowOf(manager()).getNotification(5) != null, 5000));
        PushMessage stored = new DbRepo(AppDriver.app()).getPushMessages("1").getData().getData().get(0);
        assertEquals("5", stored.getPushMessageId());
        assertEquals("Aviso", stored.getTitle());
    }

    /** Delivers a push as the push stand-in does. */
    private static void push(String alert, String custom) {
        // Both strings go under the alert and custom keys, and the service is started directly
        // with them; every test here delivers pushes this way.
        Bundle data = new Bundle();
        data.putString("alert", alert);
        data.putString("custom", custom);
        AppDriver.app().startService(new Intent(AppDriver.app(), GcmListenerService.class).putExtras(data));
    }

    /**
     * Each call returns a new object, so the server data and each pushed payload get separate
     * copies. Its id "3" and event_id "1" are what the snackbar test checks against.
     */
    private static JsonObject newMessage() {
        JsonObject message = new JsonObject();
        message.addProperty("id", "3");
        message.addProperty("event_id", "1");
        message.addProperty("title", "Nuevo horario");
        message.addProperty("description", "La clausura se adelanta a las 18:00.");
        message.addProperty("sent_at", "2026-12-20T09:00:00+01:00");
        return message;
    }
}
