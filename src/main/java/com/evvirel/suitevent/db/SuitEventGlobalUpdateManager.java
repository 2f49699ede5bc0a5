/*
 * Refreshes the local SQLite copy of the app record, events, locations, sponsors, organizers and
 * participants from the network repository in one database transaction. update opens the shared
 * database and runs the six sections in a fixed order against one NetRepo. It commits only if none
 * of the sections throws, so any failure rolls back every section written so far. Each section
 * clears the _updated marker on its table, writes the download through RepoModelDbHelper, deletes
 * the rows left unmarked and then clears the marker again. The manager is the listener of its own
 * transaction, so begin, commit and rollback appear in the timed log.
 */
package com.evvirel.suitevent.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.text.TextUtils;

import com.evvirel.android_utils.ElapsedTime;
import com.evvirel.suitevent.CrashReports;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.db.helpers.RepoModelDbHelper;
import com.evvirel.suitevent.db.suitevent.AppDataSource;
import com.evvirel.suitevent.db.suitevent.EventDataSource;
import com.evvirel.suitevent.db.suitevent.LocationDataSource;
import com.evvirel.suitevent.db.suitevent.OrganizerDataSource;
import com.evvirel.suitevent.db.suitevent.ParticipantDataSource;
import com.evvirel.suitevent.db.suitevent.SponsorDataSource;
import com.evvirel.suitevent.domain.App;
import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.domain.Location;
import com.evvirel.suitevent.domain.Organizer;
import com.evvirel.suitevent.domain.Participant;
import com.evvirel.suitevent.domain.Sponsor;
import com.evvirel.suitevent.repositories.NetRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;
import com.evvirel.suitevent.webservices.WebServiceException;

import java.util.List;

public class SuitEventGlobalUpdateManager implements SQLiteTransactionListener {

    /**
     * Used to build the NetRepo and for every preferences write in updateApp.
     */
    private Context _context;
    private static final String TAG = "SuitEventGlobalUpdateManager";
    /**
     * Created at the start of each update. Every log(String) call, including the transaction
     * callbacks, stops it and prints its difference, so it must exist before the transaction
     * begins.
     */
    private ElapsedTime _elapsedTime;

    public SuitEventGlobalUpdateManager(Context context) {
        _context = context;
    }

    public boolean update() {
        boolean success = false;

        // Must be set before beginTransactionWithListener, because onBegin logs through this timer
        // as soon as the transaction starts.
        _elapsedTime = new ElapsedTime();
        _elapsedTime.start();

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();

        NetRepo netRepo = new NetRepo(_context);

        log(">>>>>> START Global update");
        // Every write below joins this transaction, so ending it without setTransactionSuccessful
        // undoes the whole update.
        database.beginTransactionWithListener(this);
        try {

            log("- Start updating App");
            updateApp(netRepo, database);
            log("- End updating App");

            log("- Start updating events from database");
            updateEventsFromDb(netRepo, database);
            log("- End updating events from database");

            log("- Start updating locations");
            updateLocations(netRepo, database);
            log("- End updating locations");

            log("- Start updating sponsors");
            updateSponsors(netRepo, database);
            log("- End updating sponsors");

            log("- Start updating organizers");
            updateOrganizers(netRepo, database);
            log("- End updating organizers");

            log("- Start updating participants");
            updateParticipants(netRepo, database);
            log("- End updating participants");



            // Reached only when all six sections return normally; otherwise success stays false.
            database.setTransactionSuccessful();
            success = true;
        } catch (Throwable th) {
            log(th);
        } finally {
            // Commits or rolls back depending on whether setTransactionSuccessful ran. It sits in
            // finally so the transaction is closed before the database is released, even after a
            // failure.
            database.endTransaction();
        }

        dbManager.close();
        log(">>>>>> END Global update");
        return success;
    }

    /**
     * Unlike the other sections, a missing or invalid events download does not throw here:
     * hasValidEvents is false, nothing is written, and the marker and delete calls still run.
     */
    private void updateEventsFromDb(NetRepo repo, SQLiteDatabase database) throws WebServiceException {
        EventDataSource eds = new EventDataSource(database);
        RepositoryResponse<BaseResponse<List<Event>>> repoWsEvents = repo.getEvents();

        boolean hasValidEvents =
                repoWsEvents != null
                        && repoWsEvents.isValid()
                        && repoWsEvents.getData().isSuccessAndDataValid();

        eds.setAllAsNotUpdated(null);
        if (hasValidEvents) {
            // The response that gets written comes from a fresh request, and putList checks it
            // again and throws if it is invalid.
            RepositoryResponse<BaseResponse<List<Event>>> events = repo.getEvents();
            new RepoModelDbHelper<Event>(eds).putList(events);
        }
        eds.deleteNotUpdated(null);
        eds.setAllAsNotUpdated(null);
    }

    /**
     * The App row is written through put, which throws on an invalid response, so the preferences
     * below are only set from a valid download.
     */
    private void updateApp(NetRepo repo, SQLiteDatabase database) throws WebServiceException {
        AppDataSource ads = new AppDataSource(database);
        ads.setAllAsNotUpdated();
        RepositoryResponse<BaseResponse<App>> app = repo.getApp();
        new RepoModelDbHelper<App>(ads).put(app);
        // These preference writes are outside the database transaction, so if a later section
        // fails, the App row is rolled back but these values stay in place.
        if (app != null && app.getData() != null && app.getData().getData() != null) {
            new SharedPreferencesManager(_context).setAppId(String.valueOf(app.getData().getData().getAppId()));
            new SharedPreferencesManager(_context).setAppDescription(String.valueOf(app.getData().getData().getDescription()));
            // String.valueOf turns the value into text before the comparison, so only a value
            // whose text is exactly "true" enables multi-event. A null object becomes "null" and
            // yields false.
            new SharedPreferencesManager(_context).setAppMultievent(String.valueOf(app.getData().getData().getMultievent()).equals("true"));
            new SharedPreferencesManager(_context).setAppLogo(String.valueOf(app.getData().getData().getImg_url()));
            // An empty or null colour leaves the previously stored colour as it was instead of
            // clearing it.
            if(!TextUtils.isEmpty(app.getData().getData().getBg_color())) {
                new SharedPreferencesManager(_context).setAppColor(app.getData().getData().getBg_color());
            }
        }
        ads.deleteNotUpdated();
        ads.setAllAsNotUpdated();
    }

    /**
     * Follows the same mark, write and sweep sequence as the other list sections. An invalid
     * download throws from putList and rolls back the whole update.
     */
    private void updateLocations(NetRepo repo, SQLiteDatabase database) throws WebServiceException {
        // Locations
        LocationDataSource lds = new LocationDataSource(database);
        lds.setAllAsNotUpdated();
        RepositoryResponse<BaseResponse<List<Location>>> locations = repo.getLocations();
        new RepoModelDbHelper<Location>(lds).putList(locations);
        lds.deleteNotUpdated();
        lds.setAllAsNotUpdated();
    }

    private void updateParticipants(NetRepo repo, SQLiteDatabase database) throws WebServiceException {
        // Participants
        ParticipantDataSource pds = new ParticipantDataSource(database);
        pds.setAllAsNotUpdated();
        RepositoryResponse<BaseResponse<List<Participant>>> participants = repo.getParticipants();
        new RepoModelDbHelper<Participant>(pds).putList(participants);
        pds.deleteNotUpdated();
        pds.setAllAsNotUpdated();
    }

    private void updateOrganizers(NetRepo repo, SQLiteDatabase database) throws WebServiceException {
        // Organizers
        OrganizerDataSource ods = new OrganizerDataSource(database);
        ods.setAllAsNotUpdated();
        RepositoryResponse<BaseResponse<List<Organizer>>> organizers = repo.getOrganizers();
        new RepoModelDbHelper<Organizer>(ods).putList(organizers);
        ods.deleteNotUpdated();
        ods.setAllAsNotUpdated();
    }

    private void updateSponsors(NetRepo repo, SQLiteDatabase database) throws WebServiceException  {
        // Sponsors
        SponsorDataSource sds = new SponsorDataSource(database);
        sds.setAllAsNotUpdated();
        RepositoryResponse<BaseResponse<List<Sponsor>>> sponsors = repo.getSponsors();
        new RepoModelDbHelper<Sponsor>(sds).putList(sponsors);
        sds.deleteNotUpdated();
        sds.setAllAsNotUpdated();
    }

    /**
     * Stops the shared timer at each call and appends its reported difference in milliseconds to
     * the message.
     */
    private void log(String msg) {
        _elapsedTime.stop();
        CrashReports.d(TAG, msg+" ("+_elapsedTime.getDifference()+" ms)");
    }

    /**
     * Errors go to CrashReports.ws without an elapsed time.
     */
    private void log(Throwable th) {
        CrashReports.ws(TAG, th);
    }

    /**
     * Called by SQLiteDatabase when beginTransactionWithListener starts the transaction.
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


}
