/*
 * These tests drive the app through the screen flow: event menu, programme, act detail and the
 * act's contact screen. They check visible texts, the intents started, the PDF files written to
 * external storage and the messages the server records. openProgramme must run first in each test,
 * because it sets driver, menu and programme, which openAct, openProgrammeFromMenu and the @After
 * method all use. The @Config qualifiers set a screen 360dp wide and 1600dp tall. ProgrammeTest's
 * star and isStarred read a programme row's star when checking a star set on the contact screen.
 */
package com.evvirel.suitevent.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.evvirel.suitevent.AppDriver;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.tasks.DownloadTask;
import com.evvirel.suitevent.tasks.OnFinishTaskListener;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The act detail and its contact form, reached from a row of the programme. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ActDetailTest {

    /**
     * Created by openProgramme. It serves the data, and the contact tests read the server state
     * through it.
     */
    private AppDriver driver;
    private Activity menu;
    /**
     * The programme screen that openAct taps rows on. Each call to openProgrammeFromMenu replaces
     * it with the newly opened screen.
     */
    private Activity programme;

    /** From the launcher to the programme, against the stand-in serving the data. */
    private void openProgramme(File data) {
        driver = new AppDriver(data);
        menu = driver.openEventMenu();
        // the menu asks for the storage the PDFs go to; the user accepts
        assertTrue(Arrays.asList(shadowOf(menu).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The assertion above shows the menu asked for the permission, and this grant plays the
        // user accepting it, so the PDF tests can write to storage.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openProgrammeFromMenu();
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void detailShowsTheActAndOpensSpeakersPlacesShareFavouritePollAndContact() {
        openProgramme(AppDriver.SAMPLE);
        Activity detail = openAct("Inauguración oficial");
        List<String> texts = AppDriver.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Inauguración oficial", "Bienvenida y presentación del programa.",
                "Mar 10, 2027", "9:30h", "Descargar PDF", "Encuesta")));
        // The description is loaded with loadDataWithBaseURL, and the shadow records the data of
        // the last such call.
        VideoEnabledWebView description = detail.findViewById(R.id.description);
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("Acto de apertura"));
        // the description plays again when the user comes back
        driver.pauseAndResume(detail);
        assertTrue(shadowOf(description).wasOnResumeCalled());

        // Each tap should start the named screen with the id of the speaker, place or act as a
        // string extra.
        assertOpens(detail, "Lucía Fernández", "ParticipantDetailActivity", "participant-id", "1");
        assertOpens(detail, "Palacio de Congresos", "LocationDetailActivity", "location-id", "1");
        assertOpens(detail, "Encuesta", "PollDetailActivity", "act-id", "1");
        detail.findViewById(R.id.directMessageButton).performClick();
        Intent contact = driver.nextStartedActivity(2000);
        assertTrue(contact.getComponent().getClassName().endsWith("ActDetailContactActivity"));
        assertEquals("1", contact.getStringExtra("session-id"));

        detail.findViewById(R.id.btn_share).performClick();
        Intent chooser = driver.nextStartedActivity(2000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing wraps an ACTION_SEND intent in a chooser, and the act title appears in its text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Inauguración oficial"));

        detail.findViewById(R.id.btn_add_to_my_agenda_toggle).performClick();
        // The act opened again shows the star checked, so the state outlived the first detail
        // activity.
        assertTrue(((CompoundButton) openAct("Inauguración oficial").findViewById(R.id.btn_add_to_my_agenda_toggle)).isChecked());
    }

    @Test
    public void pdfIsDownloadedWithItsProgressThenOpenedFromTheStoredFile() throws Exception {
        openProgramme(AppDriver.SAMPLE);
        // Set before the act opens so that the download sees mounted storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity detail = openAct("Inauguración oficial");
        driver.click(detail, "Descargar PDF");
        assertTrue(driver.waitFor(() -> AppDriver.find(detail.getWindow().getDecorView(), "Abrir PDF") != null, 5000));
        // The stored name is the act id followed by the server file's name, in the app's SuitEvent
        // folder.
        File pdf = new File(Environment.getExternalStorageDirectory(), "SuitEvent/1_programa.pdf");
        // The saved bytes must equal the served file exactly.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/programa.pdf").toPath()), Files.readAllBytes(pdf.toPath()));
        assertEquals("100%", ((TextView) detail.findViewById(R.id.txtProgress)).getText().toString());
        assertFalse(detail.findViewById(R.id.layoutLoad).isShown());

        driver.click(detail, "Abrir PDF");
        // Opening the file starts a chooser around a PDF viewer intent.
        assertViewer(driver.nextStartedActivity(500), pdf);

        // next time the stored file opens at once
        detail.finish();
        // The file already exists, so the button offers Abrir PDF and the viewer starts within a
        // shorter wait.
        Activity again = openAct("Inauguración oficial");
        driver.click(again, "Abrir PDF");
        assertViewer(driver.nextStartedActivity(100), pdf);
    }

    @Test
    public void contactSendsNameAndQuestionToTheActSpeakersOnceBothAreFilled() {
        openProgramme(AppDriver.SAMPLE);
        Activity detail = openAct("Mesa redonda: emprendimiento rural");
        detail.findViewById(R.id.directMessageButton).performClick();
        Activity contact = driver.startNext(2000);
        assertTrue(driver.waitFor(() -> AppDriver.find(contact.getWindow().getDecorView(), "Enviar") != null, 5000));
        EditText name = contact.findViewById(R.id.direct_message_name);
        EditText question = contact.findViewById(R.id.direct_message_question);

        name.setText("Ana Gil");
        driver.click(contact, "Enviar");
        // The condition is never true, so this only lets 800 ms pass for the send attempt before
        // the checks.
        driver.waitFor(() -> false, 800);
        assertEquals("Este campo no puede estar vacío", String.valueOf(question.getError()));
        assertNull(name.getError());
        // With the question empty, nothing reached the server.
        assertEquals(0, driver.server.state().getAsJsonArray("direct_messages").size());

        question.setText("¿Habrá grabación del debate?");
        driver.click(contact, "Enviar");
        assertTrue(driver.waitFor(() -> AppDriver.find(contact.getWindow().getDecorView(), "Mensaje enviado") != null, 5000));
        // After a successful send the form is hidden, which the name field shows.
        assertFalse(name.isShown());
        JsonArray messages = driver.server.state().getAsJsonArray("direct_messages");
        assertEquals(1, messages.size());
        JsonObject message = messages.get(0).getAsJsonObject();
        assertEquals("Ana Gil", message.get("title").getAsString());
        assertEquals("¿Habrá grabación del debate?", message.get("description").getAsString());
        // The participants are the ids of the act's speakers, stored as a JSON array.
        assertEquals("[\"1\",\"3\"]", message.get("participants").toString());
    }

    @Test
    public void actWithoutPdfQuestionsOrInteractionInAnEventWithoutSharingHidesThoseButtons() {
        // Turns off sharing for the whole event, in addition to the act's own lack of PDF, poll
        // and contact.
        openProgramme(AppDriver.data(data -> data.getAsJsonArray("events").get(0).getAsJsonObject()
                .getAsJsonObject("event").addProperty("share_enabled", false)));
        Activity detail = openAct("Ponencia: ciudades inteligentes");
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).containsAll(List.of("Javier Martínez", "Marta Sánchez", "Sala Goya")));
        for (int id : new int[]{R.id.btn_share, R.id.btn_pdf, R.id.btn_poll, R.id.directMessageButton}) {
            // isShown is false both for a hidden view and for a view inside a hidden parent.
            assertFalse(detail.findViewById(id).isShown());
        }
    }

    @Test
    public void pdfTheServerDoesNotHaveIsNotStoredAndTheButtonStillOffersTheDownload() {
        openProgramme(AppDriver.data(data -> data.getAsJsonArray("events").get(0).getAsJsonObject()
                .getAsJsonArray("activities").get(0).getAsJsonObject().addProperty("pdf", "{base}/files/no_existe.pdf")));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity detail = openAct("Inauguración oficial");
        // Clears intents started earlier, so that the null check further down covers only what the
        // failed download starts.
        shadowOf(AppDriver.app()).clearNextStartedActivities();
        driver.click(detail, "Descargar PDF");
        assertTrue(driver.waitFor(() -> !detail.findViewById(R.id.layoutLoad).isShown(), 5000));
        // After the failed download the button still offers the download, not the open action.
        assertNotNull(AppDriver.find(detail.getWindow().getDecorView(), "Descargar PDF"));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "SuitEvent/1_no_existe.pdf").exists());
        assertNull(driver.nextStartedActivity(100));

        // the download's listener hears that it failed
        Boolean[] downloaded = new Boolean[1];
        new DownloadTask(detail, detail.findViewById(R.id.layoutLoad), new OnFinishTaskListener<Boolean>() {
            @Override
            public void onBeforeTask() {
            }

            @Override
            public void onFinishTask(Boolean result) {
                downloaded[0] = result;
            }
        }).execute("1", driver.server.baseUrl() + "/files/no_existe.pdf");
        assertTrue(driver.waitFor(() -> downloaded[0] != null, 5000));
        assertFalse(downloaded[0]);
    }

    @Test
    public void pdfWhoseConnectionDropsMidwayLeavesNoFileBehind() throws Exception {
        // Port 0 picks a free port on loopback, with a backlog of 1 for the single connection
        // expected. The try-with-resources closes the socket when the test ends.
        try (ServerSocket dropping = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket client = dropping.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
                    // Reads the request head up to the blank line that ends it, before answering.
                    while (!request.readLine().isEmpty()) {
                        // the request's head
                    }
                    // the first chunk of the body, then the connection is gone
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n9\r\n%PDF-1.4\n\r\n".getBytes(StandardCharsets.US_ASCII));
                } catch (IOException ignored) {
                }
            }).start();
            // The act's PDF URL points at the socket above instead of the data server.
            openProgramme(AppDriver.data(data -> data.getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonArray("activities")
                    .get(0).getAsJsonObject().addProperty("pdf", "http://127.0.0.1:" + dropping.getLocalPort() + "/programa.pdf")));
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Activity detail = openAct("Inauguración oficial");
            driver.click(detail, "Descargar PDF");
            assertTrue(driver.waitFor(() -> !detail.findViewById(R.id.layoutLoad).isShown(), 5000));
            assertNotNull(AppDriver.find(detail.getWindow().getDecorView(), "Descargar PDF"));
            // No partial file is left at the path where a complete download would be saved.
            assertFalse(new File(Environment.getExternalStorageDirectory(), "SuitEvent/1_programa.pdf").exists());
        }
    }

    @Test
    public void contactScreenStarsTheSessionShownAndAFailedSendKeepsTheForm() {
        openProgramme(AppDriver.SAMPLE);
        Activity detail = openAct("Mesa redonda: emprendimiento rural");
        detail.findViewById(R.id.directMessageButton).performClick();
        Activity contact = driver.startNext(2000);
        assertTrue(driver.waitFor(() -> AppDriver.find(contact.getWindow().getDecorView(), "Enviar") != null, 5000));
        // act 3, session 4: the star must save session 4
        contact.findViewById(R.id.btn_add_to_my_agenda_toggle).performClick();
        // Opens the programme again so the star is read from a fresh screen. The act's session is
        // starred and another act's is not.
        assertTrue(ProgrammeTest.isStarred(ProgrammeTest.star(openProgrammeFromMenu(), "Mesa redonda: emprendimiento rural")));
        assertFalse(ProgrammeTest.isStarred(ProgrammeTest.star(programme, "Ponencia: ciudades inteligentes")));

        ((EditText) contact.findViewById(R.id.direct_message_name)).setText("Ana Gil");
        ((EditText) contact.findViewById(R.id.direct_message_question)).setText("¿Habrá grabación del debate?");
        // Stopping the server makes the send fail.
        driver.stop();
        driver.click(contact, "Enviar");
        assertTrue(driver.waitFor(() -> "No se ha podido enviar el mensaje".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After the failed send the form stays shown with its button, so the user can try again.
        assertTrue(contact.findViewById(R.id.direct_message_name).isShown());
        assertNotNull(AppDriver.find(contact.getWindow().getDecorView(), "Enviar"));
    }

    /** Opens the programme from the event menu. */
    private Activity openProgrammeFromMenu() {
        driver.click(menu, "PROGRAMA");
        programme = driver.startNext(5000);
        // Waits for a known row to appear, but does not assert that it did.
        driver.waitFor(() -> AppDriver.find(programme.getWindow().getDecorView(), "Mesa redonda: emprendimiento rural") != null, 5000);
        return programme;
    }

    /** Taps the programme row and returns the act detail, once loaded. */
    private Activity openAct(String title) {
        driver.click(programme, title);
        Activity detail = driver.startNext(2000);
        assertNotNull(detail);
        // The tapped title appearing on the detail screen marks its data as loaded.
        assertTrue(driver.waitFor(() -> AppDriver.find(detail.getWindow().getDecorView(), title) != null, 5000));
        return detail;
    }

    private void assertOpens(Activity activity, String text, String screen, String key, String id) {
        driver.click(activity, text);
        Intent intent = driver.nextStartedActivity(2000);
        assertTrue(intent.getComponent().getClassName().endsWith(screen));
        assertEquals(id, intent.getStringExtra(key));
    }

    private static void assertViewer(Intent chooser, File pdf) {
        assertNotNull(chooser);
        // The PDF viewer is wrapped in a chooser. Its data path must be the stored file's absolute
        // path, with the PDF MIME type.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(pdf.getAbsolutePath(), view.getData().getPath());
    }
}
