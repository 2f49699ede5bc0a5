/*
 * Tests the poll of the opening act, reached from the programme through the act detail's
 * "Encuesta" button on a 360 by 1600 dp screen. The first test votes on the open question and
 * checks that a progress dialog shows and then closes, that the percentages then appear, that a
 * second tap sends nothing, and that reopening the poll shows the same counts. The second test
 * stops the server before voting and expects the dialog to close and a toast. Screen texts and
 * ordering come from ProgrammeTest's shared helpers.
 */
package com.evvirel.suitevent.ui;

import android.app.Activity;
import android.app.Dialog;

import com.evvirel.suitevent.AppDriver;
import com.evvirel.suitevent.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.evvirel.suitevent.ui.ProgrammeTest.assertInOrder;
import static com.evvirel.suitevent.ui.ProgrammeTest.screenTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The poll of the opening act, from its detail's poll button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PollTest {

    private AppDriver driver;

    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void aVoteReachesTheServerOnceAndTheQuestionThenShowsPercentages() {
        Activity detail = openOpeningAct();
        Activity poll = openPoll(detail);
        List<String> texts = screenTexts(poll);
        // the finished question shows its results, the open one only its answers
        assertInOrder(texts, "Pregunta 1 de 2", "¿Conocía el programa antes de llegar al congreso?", "Sí", "66.7%", "No", "33.3%",
                "Pregunta 2 de 2", "¿Qué tema le gustaría tratar en la próxima edición?", "Movilidad", "Energía", "Turismo");
        // "50%" appears only after the vote, so its absence shows the open question's percentages
        // are still hidden.
        assertFalse(texts.contains("50%"));

        Dialog before = ShadowDialog.getLatestDialog();
        driver.click(poll, "Sí");
        // "Sí" belongs to the finished question, so tapping it opens no new dialog: the latest
        // dialog is the same object as before.
        assertSame(before, ShadowDialog.getLatestDialog());
        driver.click(poll, "Turismo");
        // A progress dialog is shown while the vote for "Turismo" is being sent.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(driver.waitFor(() -> AppDriver.find(poll.getWindow().getDecorView(), "16.7%") != null, 5000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Worked counts: 2, 3 and 1 votes out of 6 give 33.3%, 50% and 16.7%, with the new vote as
        // Turismo's single one.
        assertInOrder(screenTexts(poll), "Movilidad", "33.3%", "Energía", "50%", "Turismo", "16.7%");

        // voted: another tap sends nothing, and the server counted the vote once
        driver.click(poll, "Movilidad");
        // After voting, another answer opens no progress dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        poll.finish();
        Activity again = openPoll(detail);
        // Reopening the poll loads counts from the server; Turismo is still 16.7% (1 of 6), so the
        // vote was counted once.
        assertInOrder(screenTexts(again), "Pregunta 2 de 2", "Movilidad", "33.3%", "Energía", "50%", "Turismo", "16.7%");
    }

    @Test
    public void aVoteThatCannotReachTheServerIsReportedAndTheProgressCloses() {
        Activity poll = openPoll(openOpeningAct());
        // The server stops after the poll has loaded and before the vote is sent.
        driver.stop();
        driver.click(poll, "Turismo");
        // The progress dialog must close within 5000 ms even though the vote fails, and the toast
        // text comes from the app's string resource.
        assertTrue(driver.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertEquals(poll.getString(R.string.msg_answer_could_not_be_send), ShadowToast.getTextOfLatestToast());
    }

    /** From the launcher through the programme to the detail of the opening act. */
    private Activity openOpeningAct() {
        // Sets the driver field, so stopServer stops it after either test.
        driver = new AppDriver(AppDriver.SAMPLE);
        Activity menu = driver.openEventMenu();
        driver.click(menu, "PROGRAMA");
        Activity programme = driver.startNext(5000);
        driver.waitFor(() -> AppDriver.find(programme.getWindow().getDecorView(), "Inauguración oficial") != null, 5000);
        driver.click(programme, "Inauguración oficial");
        return driver.startNext(2000);
    }

    /** Taps the act detail's poll button and returns the poll once its questions are loaded. */
    private Activity openPoll(Activity detail) {
        driver.waitFor(() -> AppDriver.find(detail.getWindow().getDecorView(), "Encuesta") != null, 5000);
        driver.click(detail, "Encuesta");
        Activity poll = driver.startNext(2000);
        assertEquals("PollDetailActivity", poll.getClass().getSimpleName());
        // Waits up to 6000 ms for the last question's heading, which shows every question has
        // loaded.
        assertTrue(driver.waitFor(() -> AppDriver.find(poll.getWindow().getDecorView(), "Pregunta 2 de 2") != null, 6000));
        return poll;
    }
}
