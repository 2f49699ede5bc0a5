/*
 * Records whether a scheduled session is a favourite, off the main thread. makeIntent carries the
 * session id and the flag. onHandleIntent opens the shared database, loads the Session through
 * ActSessionDataSource, sets the flag, writes it back and then closes the database.
 */
package com.evvirel.suitevent.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.suitevent.CrashReports;
import com.evvirel.suitevent.db.SuitEventDbManager;
import com.evvirel.suitevent.db.suitevent.ActSessionDataSource;
import com.evvirel.suitevent.domain.Session;

public class FavouriteIntentService extends IntentService {

    private static final String TAG = FavouriteIntentService.class.getSimpleName();

    private static final String PARAM_ACT_ID = "act-id";
    private static final String PARAM_ACT_FAVOURITE = "act-favourite";

    public FavouriteIntentService() {
        super(FavouriteIntentService.class.getSimpleName());
        // With redelivery on, a request whose handling was cut short by the process being killed
        // is delivered again, so the favourite change is not silently lost.
        setIntentRedelivery(true);
    }

    public static Intent makeIntent(Context context, String actId, boolean isFavourite) {
        Intent i = new Intent(context, FavouriteIntentService.class);
        i.putExtra(PARAM_ACT_ID, actId);
        i.putExtra(PARAM_ACT_FAVOURITE, isFavourite);
        return i;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String actId = intent.getStringExtra(PARAM_ACT_ID);
        boolean isFavourite = intent.getBooleanExtra(PARAM_ACT_FAVOURITE, false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase db = dbManager.open();
        ActSessionDataSource ads = new ActSessionDataSource(db);

        // If the lookup yields no session, the failure inside the try is only logged, so the
        // database close below still runs.
        Session act = ads.find(actId);
        try {
            act.setFavourite(isFavourite);
            ads.update(act, true);
        } catch (Throwable t) {
            CrashReports.e(TAG, "ScheduleActs aren't in database");
        }
        dbManager.close();
    }
}
