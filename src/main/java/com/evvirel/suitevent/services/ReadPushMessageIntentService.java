/*
 * Marks a stored push message as read or unread in the background. makeIntent packs the message id
 * and the flag. onHandleIntent opens the shared database, loads the message through
 * PushMessagesDataSource, sets the flag, writes it back and closes the database.
 */
package com.evvirel.suitevent.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.suitevent.CrashReports;
import com.evvirel.suitevent.db.SuitEventDbManager;
import com.evvirel.suitevent.db.suitevent.PushMessagesDataSource;
import com.evvirel.suitevent.domain.PushMessage;

public class ReadPushMessageIntentService extends IntentService {

    private static final String TAG = ReadPushMessageIntentService.class.getSimpleName();

    private static final String PARAM_PUSH_MESSAGE_ID = "push-message-id";
    private static final String PARAM_PUSH_MESSAGE_READ = "push-message-read";

    public ReadPushMessageIntentService() {
        super(ReadPushMessageIntentService.class.getSimpleName());
        // Redelivery means a request that was interrupted by the process being killed runs again,
        // so the read state still reaches the database.
        setIntentRedelivery(true);
    }

    public static Intent makeIntent(Context context, String pushMessageId, boolean read) {
        Intent i = new Intent(context, ReadPushMessageIntentService.class);
        i.putExtra(PARAM_PUSH_MESSAGE_ID, pushMessageId);
        i.putExtra(PARAM_PUSH_MESSAGE_READ, read);
        return i;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String pushMessageId = intent.getStringExtra(PARAM_PUSH_MESSAGE_ID);
        boolean read = intent.getBooleanExtra(PARAM_PUSH_MESSAGE_READ, false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase db = dbManager.open();
        PushMessagesDataSource pmds = new PushMessagesDataSource(db);

        // When the lookup gives no message, setRead fails inside the try and is only logged, so
        // the database close below still runs.
        PushMessage pushMessage = pmds.find(pushMessageId);
        try {
            pushMessage.setRead(read);
            pmds.update(pushMessage, true);
        } catch (Throwable t) {
            CrashReports.e(TAG, "Message aren't in database");
        }
        dbManager.close();
    }
}
