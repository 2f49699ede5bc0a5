package com.evvirel.suitevent.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Single access point to the local database. It owns the SQLiteOpenHelper that creates the
 * schema from SuitEventContract, and hands the same SQLiteDatabase to every thread.
 * open() and close() are counted. close() only gives back a reference: the database itself stays
 * open for the life of the process, because several callers keep it (EventConfigUtils) or never
 * close it, and a sync holds a transaction on it while loaders read from other threads.
 */
public class SuitEventDbManager {

    private static final String DATABASE_NAME = "suitevent.db";
    private static final int DATABASE_VERSION = 1;

    private static SuitEventDbManager _instance;

    private final SuitEventDbHelper _dbHelper;
    private SQLiteDatabase _database;
    private int _openCounter;

    private SuitEventDbManager(Context context) {
        _dbHelper = new SuitEventDbHelper(context);
    }

    /**
     * Must be called once, from the Application, before the first getInstance().
     */
    public static synchronized void initializeInstance(Context context) {
        _instance = new SuitEventDbManager(context.getApplicationContext());
    }

    public static synchronized SuitEventDbManager getInstance() {
        if (_instance == null) {
            throw new IllegalStateException(SuitEventDbManager.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) first.");
        }
        return _instance;
    }

    public synchronized SQLiteDatabase open() {
        _openCounter++;
        if (_database == null || !_database.isOpen()) {
            _database = _dbHelper.getWritableDatabase();
        }
        return _database;
    }

    public synchronized void close() {
        if (_openCounter > 0) {
            _openCounter--;
        }
    }

    private static class SuitEventDbHelper extends SQLiteOpenHelper {

        SuitEventDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            // Lets loaders read while a sync holds its write transaction.
            setWriteAheadLoggingEnabled(true);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SuitEventContract.App.createScript());
            db.execSQL(SuitEventContract.Account.createScript());
            db.execSQL(SuitEventContract.Events.createScript());
            db.execSQL(SuitEventContract.Versions.createScript());
            db.execSQL(SuitEventContract.Acts.createScript());
            db.execSQL(SuitEventContract.ActSession.createScript());
            db.execSQL(SuitEventContract.ActTypes.createScript());
            db.execSQL(SuitEventContract.Information.createScript());
            db.execSQL(SuitEventContract.Locations.createScript());
            db.execSQL(SuitEventContract.Participants.createScript());
            db.execSQL(SuitEventContract.Sponsors.createScript());
            db.execSQL(SuitEventContract.SponsorTypes.createScript());
            db.execSQL(SuitEventContract.News.createScript());
            db.execSQL(SuitEventContract.Organizers.createScript());
            db.execSQL(SuitEventContract.PushMessages.createScript());
            db.execSQL(SuitEventContract.Setting.createScript());
            db.execSQL(SuitEventContract.EventMenuConfig.createScript());
            db.execSQL(SuitEventContract.EventMenuItems.createScript());
            db.execSQL(SuitEventContract.CustomMenuItems.createScript());
            db.execSQL(SuitEventContract.EventsSponsors.createScript());
            db.execSQL(SuitEventContract.EventsOrganizers.createScript());
            db.execSQL(SuitEventContract.EventsParticipants.createScript());
            db.execSQL(SuitEventContract.ActsLocations.createScript());
            db.execSQL(SuitEventContract.ActsParticipants.createScript());
            db.execSQL(SuitEventContract.Assistants.createScript());
            db.execSQL(SuitEventContract.Advertisements.createScript());
            db.execSQL(SuitEventContract.PollVotes.createScript());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The scripts are "create table if not exists", so this only adds missing tables.
            onCreate(db);
        }
    }
}
