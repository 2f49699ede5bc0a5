/*
 * Refreshes the local SQLite copy of one event from the network inside a single database
 * transaction. update() reads the stored event, locale setting and version, fetches the server
 * version, then runs a fixed sequence of per-section update methods. Each of them flags the
 * section's existing rows, writes the downloaded rows and deletes the rows still flagged. A
 * versioned section is skipped only when the locale is unchanged, a stored version exists and that
 * version reports no change for the section. The instance also listens to its own transaction to
 * log begin, commit and rollback, and every timed log line shares one elapsed-time timer started
 * by update().
 */
package com.evvirel.suitevent.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.util.Pair;

import com.evvirel.android_utils.ElapsedTime;
import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.suitevent.CrashReports;
import com.evvirel.suitevent.LocaleSettings;
import com.evvirel.suitevent.db.helpers.RepoModelDbHelper;
import com.evvirel.suitevent.db.suitevent.ActDataSource;
import com.evvirel.suitevent.db.suitevent.ActLocationDataSource;
import com.evvirel.suitevent.db.suitevent.ActParticipantDataSource;
import com.evvirel.suitevent.db.suitevent.ActSessionDataSource;
import com.evvirel.suitevent.db.suitevent.ActTypeDataSource;
import com.evvirel.suitevent.db.suitevent.AdvertisementDataSource;
import com.evvirel.suitevent.db.suitevent.AssistantDataSource;
import com.evvirel.suitevent.db.suitevent.EventDataSource;
import com.evvirel.suitevent.db.suitevent.EventMenuConfigDataSource;
import com.evvirel.suitevent.db.suitevent.EventOrganizerDataSource;
import com.evvirel.suitevent.db.suitevent.EventParticipantDataSource;
import com.evvirel.suitevent.db.suitevent.EventSponsorDataSource;
import com.evvirel.suitevent.db.suitevent.InformationDataSource;
import com.evvirel.suitevent.db.suitevent.NewsDataSource;
import com.evvirel.suitevent.db.suitevent.PushMessagesDataSource;
import com.evvirel.suitevent.db.suitevent.SettingDataSource;
import com.evvirel.suitevent.db.suitevent.SponsorTypeDataSource;
import com.evvirel.suitevent.db.suitevent.VersionDataSource;
import com.evvirel.suitevent.domain.Act;
import com.evvirel.suitevent.domain.ActLocation;
import com.evvirel.suitevent.domain.ActParticipant;
import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.domain.Session;
import com.evvirel.suitevent.domain.Setting;
import com.evvirel.suitevent.domain.Version;
import com.evvirel.suitevent.repositories.NetRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;
import com.evvirel.suitevent.webservices.WebServiceException;

import java.util.List;

/**
 * Update all data to an Event.
 * Each section is only updated when the locale changed or the server version says it has changed;
 * push messages, the custom menu config and the version are updated every time.
 */
public class SuitEventEventUpdateManager implements SQLiteTransactionListener {

    private static final String TAG = "SuitEventEventUpdateManager";
    /**
     * Used to build the NetRepo and LocaleSettings in update(); retrieveVersions builds its own
     * NetRepo from it as well.
     */
    private Context _context;
    /**
     * Identifier of the one event that every section is fetched, flagged and cleaned for.
     */
    private String _eventId;

    /**
     * Created anew by each update() call and read by every log(String) call, including the
     * transaction callbacks, so log(String) must not run before update() has set it.
     */
    private ElapsedTime _elapsedTime;

    public SuitEventEventUpdateManager(Context context, String eventId) {
        _context = context;
        _eventId = eventId;
    }

    /**
     * Returns true only when every step ran without throwing and the transaction was marked
     * successful. Any Throwable is logged and leaves success false, so endTransaction rolls back
     * all sections together. This includes a WebServiceException from the event or acts download,
     * or the IllegalArgumentException from updateLocale.
     */
    public boolean update() {
        boolean success = false;

        // The timer is started before the transaction begins because beginTransactionWithListener
        // calls onBegin, which logs through it.
        _elapsedTime = new ElapsedTime();
        _elapsedTime.start();

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        final SQLiteDatabase database = dbManager.open();
        NetRepo netRepo = new NetRepo(_context);
        LocaleSettings localeSettings = new LocaleSettings(_context);

        log(">>>>>> START Event update");

        database.beginTransactionWithListener(this);

        try {
            Event eventFromDb = retrieveDbEvent(_eventId, database);
            Setting localeSettingFromDb = retrieveDbLocaleSetting(eventFromDb, database);
            String localeFromDb = localeSettingFromDb == null ? null : localeSettingFromDb.getData1();
            String toLocale = localeSettings.getCurrent();
            // Example: stored "es" and device "ES" give false because the comparison ignores case;
            // stored "es" and device "en" give true and force every versioned section to download.
            boolean updateByLocale = isLocaleUpdateRequired(localeFromDb, toLocale);

            // The first element is null when no event is stored, which makes every guarded section
            // run; the second is never null because a failed version download yields an empty
            // Version.
            Pair<Version, Version> versions = retrieveVersions(_eventId, eventFromDb, database);
            final Version fromVersion = versions.first;
            final Version toVersion = versions.second;

            log("- Start Event");
            // Every guard below has this shape: with updateByLocale false and a stored
            // fromVersion, the section runs only when fromVersion reports a change for it compared
            // to toVersion.
            if (updateByLocale || fromVersion == null || fromVersion.isUpdateRequiredForEvents(toVersion)) updateEvent(_eventId, netRepo, database);
            log("- End Event");

            log("- Start Settings (locale)");
            // The locale is written on every run, after the event so that a first sync has stored
            // it. With no stored locale setting and no stored event, updateLocale throws and the
            // whole update rolls back.
            updateLocale(_eventId, localeSettingFromDb, toLocale, database);
            log("- End Settings (locale)");

            log("- Start ScheduleActs");
            if (updateByLocale || fromVersion == null || fromVersion.isUpdateRequiredForAct(toVersion)) updateActs(_eventId, netRepo, database);
            log("- End ScheduleActs");

            log("- Start ActType");
            if (updateByLocale || fromVersion == null || fromVersion.isUpdateRequiredForActType(toVersion)) updateActTypes(_eventId, netRepo, database);
            log("- End ActType");

            log("- Start SponsorType");
            if (updateByLocale || fromVersion == null || fromVersion.isUpdateRequiredForSponsorType(toVersion)) updateSponsorTypes(_eventId, netRepo, database);
            log("- End SponsorType");

            log("- Start Information");
            if (updateByLocale || fromVersion == null || fromVersion.isUpdateRequiredForInformation(toVersion)) updateInformation(_eventId, netRepo, database);
            log("- End Information");

            log("- Start News");
            if (updateByLocale || fromVersion == null || fromVersion.isUpdateRequiredForNews(toVersion)) updateNews(_eventId, netRepo, database);
            log("- End News");

            log("- Start PushMessage");
            updatePushMessages(_eventId, netRepo, database); // Always updated
            log("- End PushMessage");

            log("- Start Assistant");
            if (updateByLocale || fromVersion == null || fromVersion.isUpdateRequiredForAssistant(toVersion)) updateAssistants(_eventId, netRepo, database);
            log("- End Assistant");

            log("- Start Advertisement");
            if (updateByLocale || fromVersion == null || fromVersion.isUpdateRequiredForAdvertisement(toVersion)) updateAdvertisements(_eventId, netRepo, database);
            log("- End Advertisement");

            log("- Start Custom Menu Config");
            // Not guarded by locale or version, so the menu config is downloaded on every run,
            // like the push messages.
            updateEventMenuItems(_eventId, netRepo, database);
            log("- End Custom Menu Config");

            log("- Start Version");
            // Written last, inside the same transaction as the sections it describes; after a
            // rollback the old version stays stored and the next run compares against it again.
            updateVersion(_eventId, toVersion, database);
            log("- End Version");

            // Without this call endTransaction rolls back every write made above.
            database.setTransactionSuccessful();
            success = true;
        } catch (Throwable th) {
            log(th);
        } finally {
            database.endTransaction();
        }

        dbManager.close();

        log(">>>>>> END Event update");

        return success;
    }

    /**
     * Compare locale setting from DB and locale setting on device.
     * An update is required when either of them is missing or they differ.
     */
    private boolean isLocaleUpdateRequired(String localeSettingFromDb, String toLocale) {
        // The first two clauses short-circuit the null cases, so equalsIgnoreCase is reached only
        // with a non-null stored locale and a non-null device locale; a null stored locale returns
        // true for any device value.
        return (localeSettingFromDb == null && toLocale == null) || (localeSettingFromDb == null && toLocale != null)
                || (localeSettingFromDb != null && toLocale == null)
                || (!localeSettingFromDb.equalsIgnoreCase(toLocale));
    }

    private Event retrieveDbEvent(String eventId, SQLiteDatabase database) {
        EventDataSource eds = new EventDataSource(database);
        return eds.find(eventId);
    }

    /**
     * Reads the locale setting only once the event is stored, so a first sync always gets null
     * here and treats the locale as changed.
     */
    private Setting retrieveDbLocaleSetting(final Event eventFromDb, final SQLiteDatabase database) {
        Setting setting = null;
        if (eventFromDb != null && eventFromDb.getEventId() != null) {
            SettingDataSource sds = new SettingDataSource(database);
            setting = sds.findForLocale();
        }
        return setting;
    }

    /**
     * fromVersion comes from the database only for a stored event with an id; toVersion comes from
     * the server and is accepted only when both the repository response and the wrapped response
     * are valid.
     */
    private Pair<Version, Version> retrieveVersions(String eventId, Event eventFromDb, SQLiteDatabase database) {
        Version fromVersion = null;
        Version toVersion = null;

        if (eventFromDb != null && eventFromDb.getEventId() != null) {
            VersionDataSource vds = new VersionDataSource(database);
            fromVersion = vds.findByEventId(eventFromDb.getEventId());
        }

        NetRepo repo = new NetRepo(_context);
        RepositoryResponse<BaseResponse<Version>> resp = repo.getVersion(eventId);
        if (resp.isValid() && resp.getData().isSuccessAndDataValid()) {
            toVersion = resp.getData().getData();
        }
        // Falls back to an empty Version so update() can pass toVersion to the comparison methods
        // and to updateVersion without a null check.
        if (toVersion == null) toVersion = new Version();

        return new Pair<>(fromVersion, toVersion);
    }

    private void log(String msg) {
        // Stops the timer before every message, so each line reports the difference read at that
        // moment in milliseconds.
        _elapsedTime.stop();
        CrashReports.d(TAG, msg + " (" + _elapsedTime.getDifference() + " ms)");
    }

    /**
     * Reports the throwable through CrashReports without touching the timer.
     */
    private void log(Throwable tr) {
        CrashReports.ws(TAG, tr);
    }

    /**
     * Called by SQLiteDatabase for the transaction started in update(); all three callbacks only
     * log.
     */
    @Override
    public void onBegin() {
        log("- (Transaction) Begin");
    }

    @Override
    public void onCommit() {
        log("- (Transaction) Commit");
    }

    @Override
    public void onRollback() {
        log("- (Transaction) Rollback");
    }


    /**
     * Reuses the stored setting when present and only overwrites its first data field; otherwise
     * it creates a new locale setting, which first requires the event row to exist.
     */
    private void updateLocale(String eventId, Setting localeSetting, String locale, SQLiteDatabase database) {
        Setting setting = localeSetting;
        if (localeSetting == null) {
            Event eventFromDb = retrieveDbEvent(eventId, database);
            // Both a missing row and a row without an id count as the event not being stored.
            if (eventFromDb == null || eventFromDb.getEventId() == null) {
                throw new IllegalArgumentException("Event aren't stored to database...");
            }
            setting = new Setting(Setting.PERMALINK.LOCALE);
        }
        setting.setData1(locale);
        SettingDataSource sds = new SettingDataSource(database);
        sds.put(setting);
    }

    /**
     * The event is written through RepoModelDbHelper before the response is checked. Its
     * organizers, sponsors and participants are written from the nested lists only when the event
     * has a non-blank id. An invalid response throws before any stale rows are deleted, so the
     * caller rolls back the whole update.
     */
    private void updateEvent(String eventId, NetRepo netRepo, SQLiteDatabase database) throws WebServiceException {
        EventDataSource eds = new EventDataSource(database);
        EventOrganizerDataSource eods = new EventOrganizerDataSource(database);
        EventSponsorDataSource esds = new EventSponsorDataSource(database);
        EventParticipantDataSource epds = new EventParticipantDataSource(database);

        // Flags existing rows of all four tables so that rows not rewritten below can be removed
        // by deleteNotUpdated.
        eds.setAllAsNotUpdated(eventId);
        eods.setAllAsNotUpdated(eventId);
        esds.setAllAsNotUpdated(eventId);
        epds.setAllAsNotUpdated(eventId);

        RepositoryResponse<BaseResponse<Event>> repoEvent = netRepo.getEvent(eventId);
        new RepoModelDbHelper<>(eds).put(repoEvent);
        if (repoEvent.isValid() && repoEvent.getData().isSuccessAndDataValid()) {
            Event event = repoEvent.getData().getData();
            if (StringUtils.isBlank(event.getEventId())) {
                log("\tEvent has NOT id... we need as reference!");
            } else {
                eods.put(event.getOrganizers());
                esds.put(event.getSponsors());
                epds.put(event.getParticipants());
            }
        } else {
            log("\t- We can't continue, WebService error, data returned is not valid");
            throw new WebServiceException("Not connection or data downloaded error");
        }

        // Removes the rows that are still flagged after the downloaded data has been written.
        eds.deleteNotUpdated(eventId);
        eods.deleteNotUpdated(eventId);
        esds.deleteNotUpdated(eventId);
        epds.deleteNotUpdated(eventId);

        // Leaves every remaining row flagged again after cleanup. Every section method uses the
        // same mark, write, delete and re-mark sequence.
        eds.setAllAsNotUpdated(eventId);
        eods.setAllAsNotUpdated(eventId);
        esds.setAllAsNotUpdated(eventId);
        epds.setAllAsNotUpdated(eventId);
    }

    /**
     * Acts are written as a list. An act with a blank id is still written, but its sessions,
     * participants and locations are skipped.
     */
    private void updateActs(String eventId, NetRepo netRepo, SQLiteDatabase database) throws WebServiceException {
        ActDataSource ads = new ActDataSource(database);
        ActParticipantDataSource apds = new ActParticipantDataSource(database);
        ActLocationDataSource alds = new ActLocationDataSource(database);
        ActSessionDataSource asds = new ActSessionDataSource(database);

        ads.setAllAsNotUpdated(eventId);
        apds.setAllAsNotUpdated(eventId);
        alds.setAllAsNotUpdated(eventId);
        asds.setAllAsNotUpdated(eventId);

        RepositoryResponse<BaseResponse<List<Act>>> repoActs = netRepo.getActs(eventId);
        if (repoActs.isValid() && repoActs.getData().isSuccessAndDataValid()) {
            new RepoModelDbHelper<>(ads).putList(repoActs);
            List<Act> actList = repoActs.getData().getData();
            log("\t- Start ActParticipant and ActLocation");
            for (Act act : actList) {
                if (StringUtils.isBlank(act.getActId())) {
                    log("\tScheduleActs has NOT id... we need as reference!");
                } else {
                    // The nested items get the event id here, and sessions also get the parent act
                    // id, before they are written.
                    for (ActParticipant actParticipant : act.getActParticipants()) {
                        actParticipant.setEventId(eventId);
                    }
                    for (ActLocation actLocation : act.getActLocations()) {
                        actLocation.setEventId(eventId);
                    }
                    for (Session session : act.getActSessions()) {
                        session.setEventId(eventId);
                        session.setActId(act.getActId());
                    }

                    asds.put(act.getActSessions());
                    apds.put(act.getActParticipants());
                    alds.put(act.getActLocations());
                }
            }
            log("\t- End ActParticipant and ActLocation");
        } else {
            log("\t- We can't continue, WebService error, data returned is not valid");
            throw new WebServiceException("Not connection or data downloaded error");
        }

        // Cleanup runs over the four act-related tables only after all downloaded rows are
        // written.
        asds.deleteNotUpdated(eventId);
        ads.deleteNotUpdated(eventId);
        apds.deleteNotUpdated(eventId);
        alds.deleteNotUpdated(eventId);

        asds.setAllAsNotUpdated(eventId);
        ads.setAllAsNotUpdated(eventId);
        apds.setAllAsNotUpdated(eventId);
        alds.setAllAsNotUpdated(eventId);
    }

    /**
     * Replaces the stored version rows for the event with the given one, which may be the empty
     * fallback from retrieveVersions.
     */
    private void updateVersion(String eventId, Version version, SQLiteDatabase database) {
        VersionDataSource vds = new VersionDataSource(database);
        vds.setAllAsNotUpdated(eventId);
        vds.put(version);
        vds.deleteNotUpdated(eventId);
        vds.setAllAsNotUpdated(eventId);
    }

    private void updateActTypes(String eventId, NetRepo netRepo, SQLiteDatabase database) throws WebServiceException {
        ActTypeDataSource atds = new ActTypeDataSource(database);
        atds.setAllAsNotUpdated(eventId);
        // Unlike updateEvent and updateActs, this passes the raw response straight to
        // RepoModelDbHelper and has no throw of its own for an invalid one.
        new RepoModelDbHelper<>(atds).putList(netRepo.getActTypes(eventId));
        atds.deleteNotUpdated(eventId);
        atds.setAllAsNotUpdated(eventId);
    }

    private void updateSponsorTypes(String eventId, NetRepo netRepo, SQLiteDatabase database) throws WebServiceException {
        SponsorTypeDataSource stds = new SponsorTypeDataSource(database);
        stds.setAllAsNotUpdated(eventId);
        new RepoModelDbHelper<>(stds).putList(netRepo.getSponsorTypes(eventId));
        stds.deleteNotUpdated(eventId);
        stds.setAllAsNotUpdated(eventId);
    }

    private void updateEventMenuItems(String eventId, NetRepo netRepo, SQLiteDatabase database) throws WebServiceException {
        EventMenuConfigDataSource emcDS = new EventMenuConfigDataSource(database);
        emcDS.setAllAsNotUpdated(eventId);
        // Uses put rather than putList, so the menu config is handled as a single object.
        new RepoModelDbHelper<>(emcDS).put(netRepo.getEventMenuConfig(eventId));
        emcDS.deleteNotUpdated(eventId);
        emcDS.setAllAsNotUpdated(eventId);
    }

    private void updateInformation(String eventId, NetRepo netRepo, SQLiteDatabase database) throws WebServiceException {
        InformationDataSource ids = new InformationDataSource(database);
        ids.setAllAsNotUpdated(eventId);
        // Information is also written with put, as a single object, like the event.
        new RepoModelDbHelper<>(ids).put(netRepo.getInformation(eventId));
        ids.deleteNotUpdated(eventId);
        ids.setAllAsNotUpdated(eventId);
    }

    private void updateOrganizer(String eventId, NetRepo netRepo, SQLiteDatabase database) throws WebServiceException {
        EventOrganizerDataSource eods = new EventOrganizerDataSource(database);
        eods.setAllAsNotUpdated(eventId);
        new RepoModelDbHelper<>(eods).putList(netRepo.getEventOrganizers(eventId));
        eods.deleteNotUpdated(eventId);
        eods.setAllAsNotUpdated(eventId);
    }

    private void updateNews(String eventId, NetRepo netRepo, SQLiteDatabase database) throws WebServiceException {
        NewsDataSource nds = new NewsDataSource(database);
        nds.setAllAsNotUpdated(eventId);
        new RepoModelDbHelper<>(nds).putList(netRepo.getNews(eventId));
        nds.deleteNotUpdated(eventId);
        nds.setAllAsNotUpdated(eventId);
    }

    private void updatePushMessages(String eventId, NetRepo netRepo, SQLiteDatabase database) throws WebServiceException {
        PushMessagesDataSource pmds = new PushMessagesDataSource(database);
        pmds.setAllAsNotUpdated(eventId);
        new RepoModelDbHelper<>(pmds).putList(netRepo.getPushMessages(eventId));
        pmds.deleteNotUpdated(eventId);
        pmds.setAllAsNotUpdated(eventId);
    }

    private void updateAssistants(String eventId, NetRepo netRepo, SQLiteDatabase database) throws WebServiceException {
        AssistantDataSource ads = new AssistantDataSource(database);
        ads.setAllAsNotUpdated(eventId);
        new RepoModelDbHelper<>(ads).putList(netRepo.getAssistants(eventId));
        ads.deleteNotUpdated(eventId);
        ads.setAllAsNotUpdated(eventId);
    }

    private void updateAdvertisements(String eventId, NetRepo netRepo, SQLiteDatabase database) throws WebServiceException {
        AdvertisementDataSource ads = new AdvertisementDataSource(database);
        ads.setAllAsNotUpdated(eventId);
        new RepoModelDbHelper<>(ads).putList(netRepo.getAdvertisements(eventId));
        ads.deleteNotUpdated(eventId);
        ads.setAllAsNotUpdated(eventId);
    }
}
