/*
 * These tests sync JSON data served by a server that AppDriver builds, write it to SQLite, then
 * read it back through DbRepo and check the order, grouping and contents. sync runs the global
 * update and then event 1's update. Tests that start SuitEventEventUpdateManager themselves first
 * add a driver for the data it should fetch. AppDriver.data takes a lambda that edits the JSON
 * root, and event1 selects the entry that lambda usually changes. ok unwraps a repository reply
 * only after asserting it succeeded, and map turns result lists into plain values so whole
 * sequences compare with one assertEquals.
 */
package com.evvirel.suitevent.db;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.AppDriver;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.db.suitevent.OrganizerDataSource;
import com.evvirel.suitevent.domain.ActSession;
import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.domain.EventMenuConfig;
import com.evvirel.suitevent.domain.EventMenuItem;
import com.evvirel.suitevent.domain.EventOrganizer;
import com.evvirel.suitevent.domain.EventSponsor;
import com.evvirel.suitevent.domain.News;
import com.evvirel.suitevent.domain.PushMessage;
import com.evvirel.suitevent.domain.Sponsor;
import com.evvirel.suitevent.repositories.DbRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.utils.EventConfigUtils;
import com.evvirel.suitevent.webservices.BaseResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The global and event syncs from the stand-in server into SQLite, read back through DbRepo. */
@RunWith(RobolectricTestRunner.class)
public class DataSyncTest {

    /**
     * Collects every AppDriver a test starts, including the ones sync adds, so that stopServers
     * can stop all of them; some tests start two.
     */
    private final List<AppDriver> _drivers = new ArrayList<>();

    @After
    public void stopServers() {
        // JUnit runs this after each test, whether it passed or failed, so no server outlives its
        // test.
        for (AppDriver driver : _drivers) driver.stop();
    }

    @Test
    public void globalThenEventSyncFillTheTablesThatDbRepoReadsBack() {
        // Stored out of order, so that the readers' sorting shows.
        assertTrue(sync(AppDriver.data(data -> {
            // The event's sponsors and participants are stored in reverse, so the expected orders
            // below can only come from the readers' sorting.
            JsonObject event = event1(data).getAsJsonObject("event");
            reverse(event.getAsJsonArray("sponsors"));
            reverse(event.getAsJsonArray("participants"));
            // Changing one session's start time makes the programme order differ from the stored
            // order; the expectation of 1, 2, 4, 3 below checks this.
            event1(data).getAsJsonArray("activities").get(1).getAsJsonObject().getAsJsonArray("sessions")
                    .get(1).getAsJsonObject().addProperty("starts_at", "2027-03-12T10:30:00+01:00");
        })));
        DbRepo db = new DbRepo(context());

        assertEquals(Arrays.asList("Congreso de Innovación 2027", "Jornadas de Otoño 2027"),
                map(ok(db.getEvents()), Event::getName));
        Event event = ok(db.getEvent("1"));
        assertEquals("Conferencias", event.getMainActType().getName());
        assertEquals("Palacio de Congresos", event.getMainLocation().getTitle());
        // The main location's acts are sessions 1 and 4, compared by session id.
        assertEquals(Arrays.asList("1", "4"), map(event.getMainLocation().getActs(), s -> s.getSession().getSessionId()));
        // An unknown event id gives a reply whose isValid is false; the call does not throw.
        assertFalse(db.getEvent("99").isValid());

        assertEquals(2, ok(db.getActTypes("1")).size());
        List<ActSession> program = ok(db.getActsByActType("1", event.getMainActType()));
        // Sessions across the act type's acts, in the order the reader returns them. Session 3
        // comes last, and its act is checked by title next.
        assertEquals(Arrays.asList("1", "2", "4", "3"), map(program, s -> s.getSession().getSessionId()));
        assertEquals("Ponencia: ciudades inteligentes", program.get(3).getAct().getTitle());

        assertEquals(Arrays.asList("Lucía Fernández", "Javier Martínez", "Marta Sánchez"),
                map(ok(db.getEventParticipants("1")), p -> p.getParticipant().getName()));

        // Grouped by type; the event's position -1 keeps the sponsor's own position.
        List<EventSponsor> sponsors = ok(db.getEventSponsors("1"));
        assertEquals(Arrays.asList("Aragón Tecnología", "Banco del Ebro", "Cafés La Tostadora"),
                map(sponsors, s -> s.getSponsor().getName()));
        assertEquals(Arrays.asList("Patrocinadores principales", "Patrocinadores principales", "Colaboradores"),
                map(sponsors, s -> s.getSponsorType().getTitle()));
        // The second sponsor's position is read back as 2.
        assertEquals(Integer.valueOf(2), sponsors.get(1).getSponsor().getPosition());
        // The sponsor goes to SponsorDetailActivity as a Parcelable extra.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(sponsors.get(1).getSponsor(), 0);
        parcel.setDataPosition(0);
        Sponsor copy = parcel.readParcelable(Sponsor.class.getClassLoader());
        // The position goes through String.valueOf so that all five fields fit into one
        // List<String>.
        assertEquals(Arrays.asList("2", "Banco del Ebro", "https://www.example.com/banco-del-ebro", "+34 976 000 102", "2"),
                Arrays.asList(copy.getSponsorId(), copy.getName(), copy.getWeb(), copy.getPhone(), String.valueOf(copy.getPosition())));

        assertEquals(Arrays.asList("Nueva ponente confirmada", "Abierta la inscripción"), map(ok(db.getNews("1")), News::getTitle));

        EventMenuConfig menu = ok(db.getEventMenuConfig("1"));
        assertEquals("@congreso_innova", menu.getTwitterUser());
        List<EventMenuItem> items = menu.getEventMenuItems();
        // Fifteen menu items, from PROGRAM first to POLL last. The next-sync test removes index
        // 14, this POLL item, and expects 14.
        assertEquals(15, items.size());
        assertEquals("PROGRAM", items.get(0).getItemType());
        assertEquals("POLL", items.get(14).getItemType());
    }

    @Test
    public void eventSyncWithASectionFailingKeepsTheDatabaseAsItWas() {
        // A successful first sync gives the baseline that the failed sync must leave untouched.
        assertTrue(sync(AppDriver.SAMPLE));

        // Acts are written before news fails, in the same transaction.
        File broken = AppDriver.data(data -> {
            // Bumping the activity version makes the acts section refetch with the changed title.
            // Dropping news_items while bumping its version makes the news section fail
            // afterwards.
            JsonObject entry = event1(data);
            entry.getAsJsonArray("activities").get(0).getAsJsonObject().addProperty("title", "Cambiado");
            entry.getAsJsonObject("version").addProperty("activity_last_update", "2026-12-20T09:00:00+01:00");
            entry.remove("news_items");
            entry.getAsJsonObject("version").addProperty("news_item_last_update", "2026-12-20T09:00:00+01:00");
        });
        // Added after the first driver. Both stay in _drivers and are stopped after the test.
        _drivers.add(new AppDriver(broken));
        // false is the event update's report that a section failed.
        assertFalse(new SuitEventEventUpdateManager(context(), "1").update());

        DbRepo db = new DbRepo(context());
        // Both the news count and the original act title are unchanged, so the acts written before
        // the failure were not kept.
        assertEquals(2, ok(db.getNews("1")).size());
        assertEquals("Inauguración oficial", ok(db.getAct("1")).getTitle());
    }

    @Test
    public void nextEventSyncFetchesTheSectionsWhoseVersionChangedAndRemovesWhatTheServerDropped() {
        // Starts from the sample sync, so only the differences below can change what is stored.
        assertTrue(sync(AppDriver.SAMPLE));

        File changed = AppDriver.data(data -> {
            JsonObject entry = event1(data);
            // Same activity version: the changed title is not fetched.
            entry.getAsJsonArray("activities").get(0).getAsJsonObject().addProperty("title", "Cambiado");
            // Removing the first news item and bumping the news version makes that section
            // refetch, so the dropped item must disappear.
            entry.getAsJsonArray("news_items").remove(0);
            entry.getAsJsonObject("version").addProperty("news_item_last_update", "2026-12-20T09:00:00+01:00");
            // Notifications and the menu are fetched on every sync, whatever the version says.
            entry.getAsJsonArray("notifications").remove(0);
            // Index 14 is the last menu item, so the menu goes from 15 items to 14.
            entry.getAsJsonObject("event_menu").getAsJsonArray("menu_items").remove(14);
        });
        _drivers.add(new AppDriver(changed));
        assertTrue(new SuitEventEventUpdateManager(context(), "1").update());

        DbRepo db = new DbRepo(context());
        // The title is unchanged because the activity version was not bumped, as the comment above
        // this test's data says.
        assertEquals("Inauguración oficial", ok(db.getAct("1")).getTitle());
        assertEquals(Arrays.asList("Nueva ponente confirmada"), map(ok(db.getNews("1")), News::getTitle));
        // Only the notification left after removing the first one remains stored.
        assertEquals(Arrays.asList("Cambio de sala"), map(ok(db.getPushMessages("1")), PushMessage::getTitle));
        assertEquals(14, ok(db.getEventMenuConfig("1")).getEventMenuItems().size());
    }

    @Test
    public void aCreateScriptWithoutTheGeneratedIdMakesTheTable() {
        // create(null) opens an in-memory database that is not saved to a file.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(SQLiteUtils.makeCreateScript("t", false, SQLiteUtils.makeColumn("a", "TEXT"), SQLiteUtils.makeColumn("b", "TEXT")));
        // A count of 0 shows that the table exists, since querying a table that does not exist
        // throws in SQLite.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "t"));
    }

    @Test
    public void firstEventSyncStoresTheEventAndUnsyncedEventsUseTheBundledMenuTitles() {
        _drivers.add(new AppDriver(AppDriver.SAMPLE));
        // Event 1 is synced before any global sync has stored it.
        assertTrue(new SuitEventEventUpdateManager(context(), "1").update());
        // The event's news was stored even though no global sync had run.
        assertEquals(2, ok(new DbRepo(context()).getNews("1")).size());

        // Event 2 has no stored menu: the bundled titles stand in.
        EventConfigUtils utils = new EventConfigUtils(context(), "2");
        // Event 2 was never synced, so the title comes from the app's string resource and the item
        // counts as inactive.
        assertEquals(context().getString(R.string.a_news), utils.getTitle("NEWS"));
        assertFalse(utils.getIsActive("NEWS"));
    }

    @Test
    public void anOrganizerOfTwoEventsStaysWithBothAndKeepsItsPosition() {
        // Adds a link from organizer 1 to the second event, so organizer 1 belongs to both events.
        File twoEvents = AppDriver.data(data -> {
            JsonObject link = new JsonObject();
            link.addProperty("id", "3");
            link.addProperty("event_id", "2");
            link.addProperty("organizer_id", "1");
            link.addProperty("position", 1);
            data.getAsJsonArray("events").get(1).getAsJsonObject().getAsJsonObject("event").getAsJsonArray("organizers").add(link);
        });
        assertTrue(sync(twoEvents));
        // sync covers only event 1, so event 2 needs its own update to store its organizer links.
        assertTrue(new SuitEventEventUpdateManager(context(), "2").update());

        DbRepo db = new DbRepo(context());
        // Event 1 keeps both organizers and event 2 gets organizer 1, so the shared organizer was
        // not moved from one event to the other.
        assertEquals(Arrays.asList("1", "2"), map(ok(db.getInformation("1")).getOrganizers(), EventOrganizer::getOrganizerId));
        assertEquals(Arrays.asList("1"), map(ok(db.getInformation("2")).getOrganizers(), EventOrganizer::getOrganizerId));
        // Reads through the singleton database manager directly; it is closed on the next line,
        // after find has returned.
        assertEquals(2, new OrganizerDataSource(SuitEventDbManager.getInstance().open()).find("2").getPosition());
        SuitEventDbManager.getInstance().close();
    }

    /** The global sync, then event 1's, against a server with the data. */
    private boolean sync(File data) {
        _drivers.add(new AppDriver(data));
        // Because && short-circuits, event 1 syncs only if the global update succeeded, and the
        // result is false if either step fails.
        return new SuitEventGlobalUpdateManager(context()).update()
                && new SuitEventEventUpdateManager(context(), "1").update();
    }

    private static Context context() {
        return AppDriver.app();
    }

    /** The reply's data, after checking it is a successful reply as the loaders want it. */
    private static <T> T ok(RepositoryResponse<BaseResponse<T>> reply) {
        // Fails the test if either the repository reply or the web response inside it is not
        // successful, so callers can use the data without checking.
        assertTrue(reply.isValid() && reply.getData().isSuccessAndDataValid());
        return reply.getData().getData();
    }

    private static <T, R> List<R> map(List<T> list, Function<T, R> f) {
        List<R> out = new ArrayList<>();
        for (T item : list) out.add(f.apply(item));
        return out;
    }

    private static JsonObject event1(JsonObject data) {
        // The first entry of "events", which holds the "event" object together with sibling
        // sections such as "activities", "version" and "news_items".
        return data.getAsJsonArray("events").get(0).getAsJsonObject();
    }

    private static void reverse(JsonArray array) {
        // Reads from a deep copy because set overwrites the array in place. For [a, b, c]: i=0
        // takes c, i=1 takes b, i=2 takes a.
        JsonArray copy = array.deepCopy();
        for (int i = 0; i < copy.size(); i++) array.set(i, copy.get(copy.size() - 1 - i));
    }
}
