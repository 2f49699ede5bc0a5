/*
 * Handles incoming push messages. Each non-empty payload is turned into a PushMessage. A
 * non-silent message that carries an id is saved once, keyed by that id, and then announced on the
 * EventBus and shown as a notification. A silent message is only acknowledged to the server by its
 * id through SendSilentResponseAsyncTask. Any failure along the way is reported through
 * CrashReports rather than thrown.
 */
package com.evvirel.suitevent.services;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.suitevent.CrashReports;
import com.evvirel.suitevent.db.SuitEventDbManager;
import com.evvirel.suitevent.db.suitevent.PushMessagesDataSource;
import com.evvirel.suitevent.domain.PushMessage;
import com.evvirel.suitevent.domain.events.PushReceivedEvent;
import com.evvirel.suitevent.notifications.NotificationObjectBuilder;
import com.evvirel.suitevent.notifications.NotificationOpener;
import com.evvirel.suitevent.tasks.SendSilentResponseAsyncTask;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class GcmListenerService extends com.google.android.gms.gcm.GcmListenerService {

    private static final String TAG = GcmListenerService.class.getSimpleName();

    @Override
    public void onMessageReceived(String from, Bundle data) {
        if (!data.isEmpty()) {

            try {
                PushMessage pushMessage = NotificationObjectBuilder.buildPushMessage(data);

                // Save it to database if it's not silent
                if (!StringUtils.isBlank(pushMessage.getPushMessageId()) && !pushMessage.isSilent()) {

                    // If pushMessage has not sentAt, then set it to now
                    if (pushMessage.getSentAt() == null) {
                        pushMessage.setSentAt(DateTime.now());
                    }

                    // Open database
                    SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
                    SQLiteDatabase db = dbManager.open();

                    // Create datasource
                    PushMessagesDataSource pmds = new PushMessagesDataSource(db);
                    // Looking the id up first keeps a message that is delivered twice from being
                    // stored twice, and the first stored copy is kept.
                    PushMessage pushMessageDb = pmds.find(pushMessage.getPushMessageId());
                    if (pushMessageDb == null) {
                        pmds.put(pushMessage);
                    }
                    dbManager.close();
                }

                // Send message through EventBus (if not silent)
                if (!pushMessage.isSilent()) {
                    // A non-silent message with a blank id was not saved above, but it is still
                    // broadcast and notified here.
                    EventBus.getDefault().post(new PushReceivedEvent(pushMessage));

                    // Send notification for push message
                    NotificationOpener.forPushMessage(getApplicationContext(), pushMessage);
                } else {

                    // Send a silent response
                    new SendSilentResponseAsyncTask(getApplicationContext()).execute(pushMessage.getPushMessageId());
                }

            } catch (Throwable t) {
                // Catching Throwable means a malformed payload or a database error is only logged,
                // and the listener never propagates it.
                CrashReports.e(TAG, t);
            }
        }
    }
}
