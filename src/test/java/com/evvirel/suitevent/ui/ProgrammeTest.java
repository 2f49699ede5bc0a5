/*
 * Tests the programme tabs, the list of other activities, my agenda, hidden session times, a
 * reload that leaves no day, and tab switching with a missing menu item, all reached by clicking
 * the event menu's buttons. Each test calls openMenu first, which sets the driver and the menu the
 * open helper clicks, and stopServer stops the driver. screenTexts collects the non-blank visible
 * texts sorted by screen position, and assertInOrder checks that expected texts appear in that
 * sequence; these and the star and toolbar helpers are package-visible statics that PollTest also
 * uses.
 */
package com.evvirel.suitevent.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvirel.suitevent.AppDriver;
import com.evvirel.suitevent.R;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The programme, the other activities and my agenda, from the event menu of the sample event. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ProgrammeTest {

    private AppDriver driver;
    /**
     * The event menu activity, kept so each open call clicks a button on the same menu.
     */
    private Activity menu;

    /** From the launcher to the event menu, against the stand-in serving the data. */
    private void openMenu(File data) {
        driver = new AppDriver(data);
        menu = driver.openEventMenu();
    }

    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void programmeListsTheMainTypeByDayFiltersStarsAndOpensActsAndToolbarScreens() {
        // On a 360 by 1600 dp screen, screenTexts sees the rows checked here.
        openMenu(AppDriver.SAMPLE);
        Activity programme = open("PROGRAMA");
        assertEquals("ProgramTabsActivity", programme.getClass().getSimpleName());
        List<String> texts = listTexts(programme);
        assertTrue(texts.toString(), texts.containsAll(List.of("Todos", "Mar 10", "WED", "Mar 11", "THU")));
        // The talk appears under both days, one row per session; "Cena de gala" is of another type
        // and is absent.
        assertInOrder(texts, "March 10, 2027", "Inauguración oficial", "Ponencia: ciudades inteligentes",
                "March 11, 2027", "Ponencia: ciudades inteligentes", "Mesa redonda: emprendimiento rural");
        assertFalse(texts.contains("Cena de gala"));

        driver.click(programme, "Mar 11");
        texts = listTexts(programme);
        assertFalse(texts.contains("Inauguración oficial"));
        assertTrue(texts.contains("Mesa redonda: emprendimiento rural"));
        driver.click(programme, "Todos");
        assertTrue(listTexts(programme).contains("Inauguración oficial"));

        star(programme, "Inauguración oficial").performClick();
        assertTrue(isStarred(star(programme, "Inauguración oficial")));
        // Opening the programme again shows the star was stored, not only drawn.
        programme = open("PROGRAMA");
        assertTrue(isStarred(star(programme, "Inauguración oficial")));
        assertFalse(isStarred(star(programme, "Mesa redonda: emprendimiento rural")));

        driver.click(programme, "Inauguración oficial");
        Intent detail = driver.nextStartedActivity(2000);
        // The package is stripped from the short class name, keeping only the simple name.
        assertEquals("ActDetailActivity", detail.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("1", detail.getStringExtra("act-id"));
        assertEquals("1", detail.getStringExtra("session-id"));

        driver.click(programme, "Mar 11");
        // The schedule button is clicked with the 11th still selected, so the scheduler's
        // selected-date is a DateTime on day 11.
        toolbarButton(programme, R.id.btn_go_to_schedule).performClick();
        Intent scheduler = driver.nextStartedActivity(2000);
        assertTrue(scheduler.getComponent().getClassName().endsWith("SchedulerActivity"));
        assertEquals(11, ((DateTime) scheduler.getSerializableExtra("selected-date")).getDayOfMonth());
        toolbarButton(programme, R.id.btn_go_to_agenda).performClick();
        assertTrue(driver.nextStartedActivity(2000).getComponent().getClassName().endsWith("MyAgendaActsListActivity"));
        toolbarButton(programme, R.id.btn_go_to_menu).performClick();
        Intent back = driver.nextStartedActivity(2000);
        assertTrue(back.getComponent().getClassName().endsWith("EventMenuActivity"));
        // The menu button goes back with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void otherActivitiesListTheOtherTypesByTheirRealDay() {
        openMenu(AppDriver.SAMPLE);
        Activity other = open("ACTIVIDADES SOCIALES");
        assertEquals("ActsListActivity", other.getClass().getSimpleName());
        List<String> texts = listTexts(other);
        assertTrue(texts.contains("Actividades sociales"));
        // the party starts at 00:30 on the 12th, before the day ends (04:00): it belongs to the 11th
        assertInOrder(texts, "March 10, 2027", "Cena de gala", "March 11, 2027", "Fiesta de clausura");
        assertFalse(texts.contains("Inauguración oficial"));

        driver.click(other, "Mar 11");
        assertFalse(listTexts(other).contains("Cena de gala"));
        driver.click(other, "Fiesta de clausura");
        Intent detail = driver.nextStartedActivity(2000);
        assertEquals("5", detail.getStringExtra("act-id"));
        // The party is act 5 in session 6.
        assertEquals("6", detail.getStringExtra("session-id"));
    }

    @Test
    public void myAgendaShowsTheStarredSessionsByDayAndUnstarringRemovesTheRow() {
        openMenu(AppDriver.SAMPLE);
        Activity programme = open("PROGRAMA");
        star(programme, "Inauguración oficial").performClick();
        star(programme, "Mesa redonda: emprendimiento rural").performClick();

        Activity agenda = open("MI AGENDA");
        List<String> texts = listTexts(agenda);
        assertTrue(texts.contains("Estas son tus actividades"));
        assertInOrder(texts, "March 10, 2027", "Inauguración oficial", "March 11, 2027", "Mesa redonda: emprendimiento rural");
        assertFalse(texts.contains("Ponencia: ciudades inteligentes"));

        star(agenda, "Inauguración oficial").performClick();
        texts = listTexts(agenda);
        assertFalse(texts.contains("Inauguración oficial"));
        // Unstarring the only act of the 10th removes its row and also that day's entry from the
        // strip.
        assertFalse(texts.contains("Mar 10"));
        assertTrue(texts.contains("Mesa redonda: emprendimiento rural"));
        // A fresh agenda confirms the unstar was stored.
        assertFalse(listTexts(open("MI AGENDA")).contains("Inauguración oficial"));
    }

    @Test
    public void myAgendaWithoutStarsSaysSo() {
        openMenu(AppDriver.SAMPLE);
        Activity agenda = open("MI AGENDA");
        assertTrue(driver.waitFor(() -> AppDriver.find(agenda.getWindow().getDecorView(), "Aún no has añadido actividades a tu agenda") != null, 5000));
        // With nothing starred, the heading of a filled agenda is absent.
        assertFalse(listTexts(agenda).contains("Estas son tus actividades"));
    }

    @Test
    public void sessionWithHiddenTimeShowsItsDateOnly() {
        openMenu(AppDriver.data(data -> data.getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonArray("activities")
                .get(0).getAsJsonObject().getAsJsonArray("sessions").get(0).getAsJsonObject().addProperty("hide_time", true)));
        Activity programme = open("PROGRAMA");
        List<String> texts = listTexts(programme);
        // That session shows only its date, "Mar 10, 2027", while the talk after it keeps "10:30h
        // - " before the date.
        assertInOrder(texts, "Mar 10, 2027", "Inauguración oficial", "10:30h - Mar 10, 2027", "Ponencia: ciudades inteligentes");
        assertFalse(texts.contains("9:30h - Mar 10, 2027"));
        driver.click(programme, "Inauguración oficial");
        Activity detail = driver.startNext(2000);
        driver.waitFor(() -> AppDriver.find(detail.getWindow().getDecorView(), "Mar 10, 2027") != null, 5000);
        // The detail of the hidden-time session also shows no time.
        assertFalse(AppDriver.texts(detail.getWindow().getDecorView()).contains("9:30h"));
    }

    @Test
    public void dayStripFollowsAReloadThatLeavesNoDay() {
        openMenu(AppDriver.SAMPLE);
        Activity programme = open("PROGRAMA");
        ViewGroup days = programme.findViewById(R.id.header_list);
        assertTrue(days.getChildCount() > 1);
        // Writes straight to the app's database, clearing every session's start time behind the
        // screen's back.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(AppDriver.app().getDatabasePath("suitevent.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        database.execSQL("UPDATE actsession SET start_at = NULL");
        database.close();

        driver.pauseAndResume(programme);
        // After pause and resume, the day strip reloads and keeps a single child.
        assertTrue(driver.waitFor(() -> days.getChildCount() == 1, 5000));
    }

    @Test
    public void tabsSwitchWhenOneHasNoMenuItem() {
        openMenu(AppDriver.data(data -> data.getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonObject("event_menu")
                .getAsJsonArray("menu_items").remove(2)));
        Activity programme = open("PROGRAMA");
        ((TabLayout) programme.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // As in listTexts, a zero-timeout wait on an always-true condition lets pending work run
        // before reading.
        driver.waitFor(() -> true, 0);

        // Selecting tab 1 must move the pager to page 1.
        assertEquals(1, ((ViewPager) programme.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** Clicks the event menu's button and returns the screen it opens, once its list is loaded. */
    private Activity open(String button) {
        driver.click(menu, button);
        Activity activity = driver.startNext(5000);
        assertNotNull(button, activity);
        driver.waitFor(() -> AppDriver.find(activity.getWindow().getDecorView(), "Todos") != null, 5000);
        return activity;
    }

    /** The texts on screen after the app has run (services included), top to bottom. */
    private List<String> listTexts(Activity activity) {
        // Same zero-timeout wait on an always-true condition, used only so pending work runs
        // before the texts are read.
        driver.waitFor(() -> true, 0);
        return screenTexts(activity);
    }

    /** The visible texts sorted by their place on screen: top to bottom, then left to right. */
    static List<String> screenTexts(Activity activity) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        // Sorted by y, then x; List.sort is stable, so texts at the same spot keep their view-tree
        // order.
        views.sort(Comparator.comparingInt((TextView v) -> onScreen(v)[1]).thenComparingInt(v -> onScreen(v)[0]));
        List<String> texts = new ArrayList<>();
        // Texts are trimmed, so callers compare without surrounding whitespace.
        for (TextView view : views) texts.add(view.getText().toString().trim());
        return texts;
    }

    private static int[] onScreen(View view) {
        int[] at = new int[2];
        // Fills at with the view's x and y in screen coordinates; the comparator calls this again
        // on each comparison.
        view.getLocationOnScreen(at);
        return at;
    }

    private static void collect(View view, List<TextView> out) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) return;
        // Texts that are empty after trimming are not collected.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The star of the row showing the title. */
    static ImageView star(Activity activity, String title) {
        View view = AppDriver.find(activity.getWindow().getDecorView(), title);
        assertNotNull(title, view);
        while (view.findViewById(R.id.imgFav) == null) view = (View) view.getParent();
        return view.findViewById(R.id.imgFav);
    }

    static boolean isStarred(ImageView star) {
        // Starred means the star's drawable was created from star_list_checked.
        return shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.star_list_checked;
    }

    /** The toolbar's button for the menu item, which must be on screen. */
    static View toolbarButton(Activity activity, int id) {
        View button = activity.findViewById(id);
        assertNotNull(button);
        // isShown is required, so a button hidden on this screen fails here.
        assertTrue(button.isShown());
        return button;
    }

    static void assertInOrder(List<String> texts, String... expected) {
        int from = 0;
        for (String text : expected) {
            // Each expected text is searched only after the previous match; e.g. texts [A, B, A,
            // C] with expected A, A match at 0 and 2, so a repeated text needs its own later
            // occurrence.
            int at = texts.subList(from, texts.size()).indexOf(text);
            assertTrue(text + " after position " + from + " in " + texts, at >= 0);
            from += at + 1;
        }
    }
}
