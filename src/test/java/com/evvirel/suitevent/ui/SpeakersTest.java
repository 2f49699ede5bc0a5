/*
 * Robolectric tests of the speakers tab, its search, a speaker's detail and the direct-message
 * form. Each test builds an AppDriver on the sample data, sometimes edited through AppDriver.data.
 * It reaches its screen through the chained helpers openSpeakers, openSpeaker and openContact,
 * each of which waits for its screen's content before returning. The list is read through
 * speakerRows, which keeps only the names in NAMES, and the server's recorded direct_messages show
 * what the form sent.
 */
package com.evvirel.suitevent.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.evvirel.suitevent.AppDriver;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.ui.fragments.ParticipantsListFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Speakers: the speakers tab with its search, a speaker's detail and the direct-message form. */
@RunWith(RobolectricTestRunner.class)
public class SpeakersTest {

    /**
     * speakerRows keeps only these texts from the list, so a speaker not named here never shows up
     * in its results, and the row counts of three rely on this list.
     */
    private static final List<String> NAMES = Arrays.asList("Lucía Fernández", "Javier Martínez", "Marta Sánchez");

    private AppDriver driver;

    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void speakersTabListsInOrderSearchesByNameOrDescriptionAndOpensDetail() {
        // Position 0 on the third event participant moves that speaker to the top, and the other
        // two keep their order.
        Activity tabs = openSpeakers(AppDriver.data(data -> eventParticipant(data, 2).addProperty("position", 0)));
        assertEquals(Arrays.asList("Marta Sánchez", "Lucía Fernández", "Javier Martínez"), speakerRows(tabs));
        // The search field stays hidden until the open-search button is tapped.
        assertFalse(tabs.findViewById(R.id.layoutSearch).isShown());

        tabs.findViewById(R.id.btn_open_search).performClick();
        assertTrue(tabs.findViewById(R.id.layoutSearch).isShown());
        EditText search = tabs.findViewById(R.id.editText);
        // Upper-case input still finds the speaker by name, and the second term matches only a
        // description, so search covers both fields and ignores case.
        assertEquals(Arrays.asList("Marta Sánchez"), type(tabs, search, "MARTA"));
        assertEquals(Arrays.asList("Javier Martínez"), type(tabs, search, "telecom"));
        // Tapping the clear icon restores all three rows.
        clear(search);
        driver.waitFor(() -> speakerRows(tabs).size() == 3, 3000);
        assertEquals(3, speakerRows(tabs).size());

        // Selecting a row opens the participant detail with the participant id as a string extra.
        driver.click(tabs, "Lucía Fernández");
        Intent detail = driver.nextStartedActivity(2000);
        assertTrue(detail.getComponent().getClassName().endsWith("ParticipantDetailActivity"));
        assertEquals("1", detail.getStringExtra("participant-id"));
    }

    @Test
    public void speakerDetailShowsPhotoTextActsByTypeAndOpensActAndContact() {
        // Lucía also goes to the gala dinner, an act of the other type.
        Activity detail = openSpeaker(AppDriver.data(data -> activity(data, 3).getAsJsonArray("participants")
                .add(new JsonParser().parse("{\"id\":\"9\",\"activity_id\":\"4\",\"participant_id\":\"1\"}"))), "Lucía Fernández");

        ImageView photo = detail.findViewById(R.id.header_image);
        // The header photo loads asynchronously; the wait ends once it holds a bitmap.
        assertTrue(driver.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable, 5000));
        assertEquals("Lucía Fernández", AppDriver.texts(detail.findViewById(R.id.title)).get(0));
        // The description is loaded into the WebView as HTML data, so the check reads the last
        // loadDataWithBaseURL call.
        assertEquals("Directora de la Asociación Aragonesa de Innovación.", shadowOf((WebView) detail.findViewById(R.id.description)).getLastLoadDataWithBaseURL().data);
        // the description plays again when the user comes back
        driver.pauseAndResume(detail);
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.description)).wasOnResumeCalled());
        // Only type headings and act titles are kept, dropping times and other texts, so the order
        // shows each heading followed by its own acts.
        List<String> lists = AppDriver.texts(detail.findViewById(R.id.lists_container)).stream()
                .filter(Arrays.asList("Programa", "Inauguración oficial", "Mesa redonda: emprendimiento rural", "Actividades sociales", "Cena de gala")::contains)
                .collect(Collectors.toList());
        assertEquals(Arrays.asList("Programa", "Inauguración oficial", "Mesa redonda: emprendimiento rural", "Actividades sociales", "Cena de gala"), lists);

        driver.click(detail, "Cena de gala");
        Intent act = driver.nextStartedActivity(2000);
        // The act and session ids differ here, which shows that the session id is passed on
        // separately.
        assertEquals("4", act.getStringExtra("act-id"));
        assertEquals("5", act.getStringExtra("session-id"));

        // The button leads to the contact form for the same participant.
        detail.findViewById(R.id.directMessageButton).performClick();
        Intent contact = driver.nextStartedActivity(2000);
        assertTrue(contact.getComponent().getClassName().endsWith("ParticipantDetailContactActivity"));
        assertEquals("1", contact.getStringExtra("participant-id"));
    }

    @Test
    public void contactSendsTheMessageToTheSpeakerAndMarksItSent() {
        Activity contact = openContact();
        // The form's header repeats the speaker's name. The name field goes out as title and the
        // question as description.
        assertEquals("Lucía Fernández", AppDriver.texts(contact.findViewById(R.id.title)).get(0));
        ((EditText) contact.findViewById(R.id.direct_message_name)).setText("Ana Pérez");
        ((EditText) contact.findViewById(R.id.direct_message_question)).setText("¿Habrá diapositivas?");
        driver.click(contact, "Enviar");

        // The confirmation text appears, and the form container is hidden after a successful send.
        assertTrue(driver.waitFor(() -> AppDriver.find(contact.getWindow().getDecorView(), "Mensaje enviado") != null, 5000));
        assertFalse(contact.findViewById(R.id.direct_message_form_container).isShown());
        JsonObject sent = driver.server.state().getAsJsonArray("direct_messages").get(0).getAsJsonObject();
        assertEquals("Ana Pérez", sent.get("title").getAsString());
        assertEquals("¿Habrá diapositivas?", sent.get("description").getAsString());
        // participants is a JSON array holding the speaker's id as a string.
        assertEquals("[\"1\"]", sent.get("participants").toString());
    }

    @Test
    public void leavingWhileTheMessageIsSentClosesItsProgressAndTheLateAnswerIsDropped() {
        Activity contact = openContact();
        ((EditText) contact.findViewById(R.id.direct_message_name)).setText("Ana Pérez");
        ((EditText) contact.findViewById(R.id.direct_message_question)).setText("¿Habrá diapositivas?");
        // The send cannot finish until this latch is released, so its progress dialog is still
        // open when checked.
        CountDownLatch left = AppDriver.holdBackgroundWork();
        driver.click(contact, "Enviar");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Destroying the activity mid-send must close the dialog.
        driver.controller(contact).pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        left.countDown();
        // After the release, the message still reaches the server.
        assertTrue(driver.waitFor(() -> driver.server.state().getAsJsonArray("direct_messages").size() == 1, 5000));
        // The extra half second lets the late answer reach the destroyed activity before the test
        // ends.
        driver.waitFor(() -> false, 500);
    }

    @Test
    public void contactWithAnEmptyFieldOrNoServerSendsNothing() {
        Activity contact = openContact();
        EditText question = contact.findViewById(R.id.direct_message_question);
        ((EditText) contact.findViewById(R.id.direct_message_name)).setText("Ana Pérez");
        // Only the name is filled, so the send is refused with an error on the question field, and
        // the server records nothing.
        driver.click(contact, "Enviar");
        driver.waitFor(() -> false, 1000);
        assertEquals("Este campo no puede estar vacío", String.valueOf(question.getError()));
        assertEquals(0, driver.server.state().getAsJsonArray("direct_messages").size());

        question.setText("¿Habrá diapositivas?");
        // Stopping the driver leaves the form with no server to reach. The failure toast must come
        // within ten seconds, and the form stays open with its send button labelled Enviar again.
        driver.stop();
        driver.click(contact, "Enviar");
        assertTrue(driver.waitFor(() -> "No se ha podido enviar el mensaje".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(contact.findViewById(R.id.direct_message_form_container).isShown());
        assertTrue(AppDriver.texts(contact.findViewById(R.id.direct_message_send_btn)).contains("Enviar"));
    }

    @Test
    public void contactButtonOnlyForASpeakerTakingMessagesWhileOnline() {
        Activity tabs = openSpeakers(AppDriver.SAMPLE);
        driver.click(tabs, "Javier Martínez");
        Activity javier = driver.startNext(5000);
        assertTrue(driver.waitFor(() -> AppDriver.find(javier.getWindow().getDecorView(), "Javier Martínez") != null, 5000));
        // This speaker's detail does not show the contact button.
        assertFalse(javier.findViewById(R.id.directMessageButton).isShown());

        ConnectivityManager connectivity = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is set to disconnected before the other speaker is opened, which
        // hides the button that speaker shows in the online contact tests.
        shadowOf(connectivity.getActiveNetworkInfo()).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        // The tab activity is still alive behind the first detail, so its rows can be tapped
        // again.
        driver.click(tabs, "Lucía Fernández");
        Activity lucia = driver.startNext(5000);
        assertTrue(driver.waitFor(() -> AppDriver.find(lucia.getWindow().getDecorView(), "Lucía Fernández") != null, 5000));
        assertFalse(lucia.findViewById(R.id.directMessageButton).isShown());
    }

    @Test
    public void searchGoesPastASpeakerWithoutDescription() {
        // This removes the description from the second entry of the top-level participants array,
        // so the search must get past a missing description.
        Activity tabs = openSpeakers(AppDriver.data(data -> data.getAsJsonArray("participants").get(1).getAsJsonObject().remove("description")));
        tabs.findViewById(R.id.btn_open_search).performClick();
        assertEquals(Arrays.asList("Marta Sánchez"), type(tabs, tabs.findViewById(R.id.editText), "marta"));
    }

    private Activity openSpeakers(File data) {
        driver = new AppDriver(data);
        Activity menu = driver.openEventMenu();
        driver.click(menu, "PONENTES");
        Activity tabs = driver.startNext(5000);
        // The helper waits for all three rows so that callers start with a loaded list; the result
        // of the wait is not checked here.
        driver.waitFor(() -> speakerRows(tabs).size() == 3, 5000);
        return tabs;
    }

    private Activity openSpeaker(File data, String name) {
        Activity tabs = openSpeakers(data);
        driver.click(tabs, name);
        Activity detail = driver.startNext(5000);
        driver.waitFor(() -> AppDriver.find(detail.getWindow().getDecorView(), name) != null, 5000);
        return detail;
    }

    private Activity openContact() {
        Activity detail = openSpeaker(AppDriver.SAMPLE, "Lucía Fernández");
        detail.findViewById(R.id.directMessageButton).performClick();
        Activity contact = driver.startNext(5000);
        driver.waitFor(() -> AppDriver.find(contact.getWindow().getDecorView(), "Lucía Fernández") != null, 5000);
        return contact;
    }

    private List<String> type(Activity tabs, EditText search, String text) {
        search.setText(text);
        // The condition is never true, so each search waits a full second for the filter before
        // the rows are read.
        driver.waitFor(() -> false, 1000);
        return speakerRows(tabs);
    }

    /** A tap on the clear icon at the right end of the search field. */
    private void clear(EditText search) {
        long now = SystemClock.uptimeMillis();
        // The point is two pixels in from the right edge at mid height, in the field's own
        // coordinates, so the field must already be laid out for its width to be meaningful.
        float x = search.getWidth() - 2, y = search.getHeight() / 2f;
        // A down and an up at the same time and point make a tap.
        search.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        search.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The speaker names shown in the speakers page's list. */
    private static List<String> speakerRows(Activity tabs) {
        // This returns the names from the first ParticipantsListFragment found. Before that page
        // is attached it returns an empty list, so size-based waits simply keep waiting.
        for (Fragment page : ((FragmentActivity) tabs).getSupportFragmentManager().getFragments()) {
            if (page instanceof ParticipantsListFragment) {
                View list = ((ParticipantsListFragment) page).getListView();
                return AppDriver.texts(list).stream().filter(NAMES::contains).collect(Collectors.toList());
            }
        }
        return Arrays.asList();
    }

    private static JsonObject eventParticipant(JsonObject data, int index) {
        // This reaches the participants nested under events[0].event, a different array from the
        // top-level participants edited in searchGoesPastASpeakerWithoutDescription.
        return data.getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonObject("event")
                .getAsJsonArray("participants").get(index).getAsJsonObject();
    }

    private static JsonObject activity(JsonObject data, int index) {
        // This returns activities[index] of the first event.
        return data.getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonArray("activities").get(index).getAsJsonObject();
    }
}
