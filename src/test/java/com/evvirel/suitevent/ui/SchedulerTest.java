/*
 * Robolectric tests of the scheduler screen, plus plain unit tests of the day and location
 * grouping behind it. The UI tests go from the event menu through openProgramme to the programme,
 * tap a day in its strip and open the scheduler from the toolbar. They then read texts and block
 * positions through AppDriver and the helpers shared with ProgrammeTest. The mdpi qualifier makes
 * one dp one pixel, so the asserted pixel values follow directly from the layout's sizes. The
 * remaining tests call getRealActivityDay, generateDaysData and SchedulerDataAsyncTask directly.
 */
package com.evvirel.suitevent.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evvirel.scheduler.domain.DayLocations;
import com.evvirel.scheduler.domain.Location;
import com.evvirel.scheduler.domain.ScheduleActs;
import com.evvirel.suitevent.AppDriver;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.domain.Act;
import com.evvirel.suitevent.domain.ActSession;
import com.evvirel.suitevent.domain.Session;
import com.evvirel.suitevent.tasks.OnFinishTaskListener;
import com.evvirel.suitevent.tasks.SchedulerDataAsyncTask;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.joda.time.DateTime;

import static com.evvirel.suitevent.ui.ProgrammeTest.assertInOrder;
import static com.evvirel.suitevent.ui.ProgrammeTest.screenTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The scheduler, opened from the programme's toolbar at the day chosen in its day strip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp-mdpi")
public class SchedulerTest {

    /**
     * Only tests that go through the UI or the task set this driver; the pure unit tests leave it
     * null, hence the null check in stopServer.
     */
    private AppDriver driver;

    @After
    public void stopServer() {
        if (driver != null) driver.stop();
    }

    @Test
    public void schedulerPlacesTheMainTypeByLocationStartAndLengthAndSwitchesDays() {
        Activity programme = openProgramme();
        // The scheduler opens on the day chosen here, so its first wait looks for an act of that
        // day.
        driver.click(programme, "Mar 11");
        ProgrammeTest.toolbarButton(programme, R.id.btn_go_to_schedule).performClick();
        Activity scheduler = driver.startNext(5000);
        assertEquals("SchedulerActivity", scheduler.getClass().getSimpleName());
        assertTrue(driver.waitFor(() -> AppDriver.find(scheduler.getWindow().getDecorView(), "Mesa redonda: emprendimiento rural") != null, 5000));

        List<String> texts = screenTexts(scheduler);
        assertTrue(texts.contains("Horario"));
        // one row per location, by name, each with its own sessions
        assertInOrder(texts, "Palacio de Congresos", "16:00h - 17:30h", "Mesa redonda: emprendimiento rural",
                "Sala Goya", "10:30h - 12:00h", "Ponencia: ciudades inteligentes");
        // Acts that are not on the chosen day, or not of the main type, are not drawn; on the
        // other day the gala dinner is absent for the same reason.
        assertFalse(texts.contains("Inauguración oficial"));
        assertFalse(texts.contains("Fiesta de clausura"));

        driver.click(scheduler, "Mar 10");
        texts = screenTexts(scheduler);
        // After the day switch, the time axis labels run hour by hour from 9:00.
        assertInOrder(texts, "9:00h", "10:00h", "11:00h", "12:00h");
        assertInOrder(texts, "Palacio de Congresos", "Inauguración oficial", "Sala Goya", "Ponencia: ciudades inteligentes");
        assertFalse(texts.contains("Mesa redonda: emprendimiento rural"));
        assertFalse(texts.contains("Cena de gala"));
        // 3 px a minute from 9:00, less a 9 px gap before each block
        View opening = block(scheduler, "Inauguración oficial");
        // The opening act starts at 9:30, 30 minutes past 9:00, so its left edge is 90 + 9 = 99
        // px. It lasts until 10:00, so its width is 90 - 9 = 81 px.
        assertEquals(30 * 3 + 9, opening.getLeft());
        assertEquals(30 * 3 - 9, opening.getWidth());
        View talk = block(scheduler, "Ponencia: ciudades inteligentes");
        // The talk starts at 10:30, 90 minutes in, which gives a left edge of 279 px. It lasts 90
        // minutes, which gives a width of 261 px.
        assertEquals(90 * 3 + 9, talk.getLeft());
        assertEquals(90 * 3 - 9, talk.getWidth());
        assertTrue(AppDriver.texts(opening).contains("09:30h - 10:00h"));

        // Tapping the block opens the act detail, with the act and session ids as string extras.
        opening.performClick();
        Intent detail = driver.nextStartedActivity(2000);
        assertTrue(detail.getComponent().getClassName().endsWith("ActDetailActivity"));
        assertEquals("1", detail.getStringExtra("act-id"));
        assertEquals("1", detail.getStringExtra("session-id"));
    }

    @Test
    public void scheduleLoadedWhileTheUserIsAwayShowsWhenTheyComeBack() {
        Activity programme = openProgramme();
        // The work held by this latch is released only after the scheduler is paused and stopped,
        // so the load completes while the screen is in the background.
        CountDownLatch left = AppDriver.holdBackgroundWork();
        ProgrammeTest.toolbarButton(programme, R.id.btn_go_to_schedule).performClick();
        Activity scheduler = driver.startNext(5000);

        driver.controller(scheduler).pause().stop();
        left.countDown();
        // The condition is never true, so this call simply lets a full second pass for the
        // released load to finish.
        driver.waitFor(() -> false, 1000);
        // The loaded acts must appear only after restart and resume; the test fails if a result
        // delivered while the screen was stopped is lost.
        driver.controller(scheduler).start().resume();
        assertTrue(driver.waitFor(() -> AppDriver.find(scheduler.getWindow().getDecorView(), "Inauguración oficial") != null, 5000));
    }

    @Test
    public void anActBeforeTheClosingHourOnNewYearsDayCountsForTheLastDayOfThePreviousYear() {
        // 2:30 is before the 06:00 closing hour, so the act counts for the previous day, which
        // lies in the previous year, and the time of day is kept. The second line repeats the
        // check one year earlier.
        assertEquals(new DateTime(2025, 12, 31, 2, 30), act("1", new DateTime(2026, 1, 1, 2, 30), "L").getRealActivityDay("06:00"));
        assertEquals(new DateTime(2024, 12, 31, 2, 30), act("1", new DateTime(2025, 1, 1, 2, 30), "L").getRealActivityDay("06:00"));
    }

    @Test
    public void aDayKeepsItsLocatedActsBesideAnActWithoutLocations() {
        ScheduleActs located = act("1", new DateTime(2026, 3, 10, 9, 30), "L");
        ScheduleActs unlocated = act("1", new DateTime(2026, 3, 10, 11, 0), null);
        // The day cut is 04:00 and both acts are of type "1". The act without locations must
        // neither add a location nor drop the day, leaving one day with one location that holds
        // only the located act.
        List<DayLocations> days = DayLocations.generateDaysData("1", "04:00", new ArrayList<>(Arrays.asList(located, unlocated)));
        assertEquals(1, days.size());
        assertEquals(1, days.get(0).getLocationWithActivities().size());
        assertEquals(Arrays.asList(located), days.get(0).getLocationWithActivities().get(0).getActivities());
    }

    /** An act of the given type lasting an hour, at the location of that id and title, or at none. */
    private static ScheduleActs act(String typeId, DateTime start, String locationId) {
        ScheduleActs act = new ScheduleActs();
        act.setTypeId(typeId);
        act.setStartAt(start);
        act.setEndsAt(start.plusHours(1));
        // With a null id, no location is set on the act, which is the case generateDaysData must
        // survive.
        if (locationId != null) {
            Location location = new Location();
            location.setLocationId(locationId);
            location.setTitle(locationId);
            act.setLocations(Arrays.asList(location));
        }
        return act;
    }

    @Test
    public void aStoredEventIdWhoseEventIsMissingGivesAnEmptySchedule() {
        driver = new AppDriver(AppDriver.SAMPLE);
        // This points the task at event id 99 instead of the event the sample opens.
        new SharedPreferencesManager(AppDriver.app()).setEventId("99");
        // The one-element array lets the anonymous listener hand its result back to the test
        // thread.
        Fragment[] made = new Fragment[1];
        new SchedulerDataAsyncTask(AppDriver.app(), new OnFinishTaskListener<Fragment>() {
            @Override
            public void onBeforeTask() {
            }

            @Override
            public void onFinishTask(Fragment result) {
                made[0] = result;
            }
        }).execute();
        // The test passes only if a non-null fragment arrives within five seconds, so the task
        // must finish and report rather than stop on the unknown id.
        assertTrue(driver.waitFor(() -> made[0] != null, 5000));
    }

    @Test
    public void aSessionBeforeTheDayEndOnNewYearsDayCountsForNewYearsEve() {
        Session session = new Session();
        // Both DateTimes carry the same zone because Joda DateTime equality compares the zone as
        // well as the instant.
        DateTimeZone madrid = DateTimeZone.forID("Europe/Madrid");
        session.setStartsAt(new DateTime(2027, 1, 1, 2, 30, madrid));
        // 2:30 is before the 04:00 day end, so the session counts for the day before, in the
        // previous year, at the same time of day.
        assertEquals(new DateTime(2026, 12, 31, 2, 30, madrid), new ActSession(new Act(), session).getRealActivityDay("04:00"));
    }

    /** From the launcher to the programme, once its day strip is shown. */
    private Activity openProgramme() {
        driver = new AppDriver(AppDriver.SAMPLE);
        Activity menu = driver.openEventMenu();
        driver.click(menu, "PROGRAMA");
        Activity programme = driver.startNext(5000);
        // The day strip's entry for the second day must be shown before a test taps it.
        driver.waitFor(() -> AppDriver.find(programme.getWindow().getDecorView(), "Mar 11") != null, 5000);
        return programme;
    }

    /** The tappable block of the act shown with the title. */
    private static View block(Activity activity, String title) {
        // The text view found by title sits inside the block. The loop climbs to the first
        // clickable ancestor, whose left edge and width the layout test checks and whose click
        // opens the detail.
        View view = AppDriver.find(activity.getWindow().getDecorView(), title);
        assertNotNull(title, view);
        while (!view.isClickable()) view = (View) view.getParent();
        return view;
    }
}
