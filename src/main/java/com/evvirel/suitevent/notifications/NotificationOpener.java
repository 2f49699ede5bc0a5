/*
 * Posts a system notification for one PushMessage whose tap opens the push message list for that
 * message. The message id string is parsed to an int that serves as both the notification id and
 * the PendingIntent request code, so a later message with the same id replaces the earlier
 * notification and, through FLAG_UPDATE_CURRENT, the extras of its intent.
 */
package com.evvirel.suitevent.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.suitevent.CrashReports;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.domain.PushMessage;
import com.evvirel.suitevent.ui.activities.PushMessagesListActivity;

public class NotificationOpener {

    private static final String TAG = NotificationOpener.class.getSimpleName();

    public static void forPushMessage(Context context, PushMessage pushMessage) {
        if(pushMessage==null || pushMessage.getPushMessageId()==null) {
            throw new IllegalArgumentException("The minimum required parameters are the pushMessage and its identifier");
        }

        // A non-numeric id such as "abc" makes Integer.valueOf throw; the error is reported
        // through CrashReports and this stays null, so nothing is shown and no exception reaches
        // the caller.
        Integer pushMessageId = null;
        try {
            pushMessageId = Integer.valueOf(pushMessage.getPushMessageId());
        } catch (Throwable t) {
            CrashReports.e(TAG, t);
        }
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if(pushMessageId!=null) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = PushMessagesListActivity.newIntent(context, pushMessageId);
            PendingIntent pIntent = PendingIntent.getActivity(context, pushMessageId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            String title = StringUtils.getString(pushMessage.getTitle());
            String description = StringUtils.getString(pushMessage.getDescription());
            // The app name is the collapsed title, the message title the short text, and the
            // description the expanded BigTextStyle body; auto-cancel removes the notification
            // once it is tapped.
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_notification)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(title)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(description))
                    .setAutoCancel(true).setContentIntent(pIntent).setSound(alarmSound).build();

            notificationManager.notify(pushMessageId, notification);

        }
    }

}
