// Stand-in for Google Play services' GcmListenerService (not served here): a message is
// delivered by starting the service with the payload as the intent's extras and the sender in
// the "from" extra; onMessageReceived then runs on a worker thread.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    private static final String EXTRA_FROM = "from";

    /**
     * Called on a worker thread with the message payload (never null).
     */
    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String from = intent.getStringExtra(EXTRA_FROM);
        // The payload is the extras without the sender.
        final Bundle data = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        data.remove(EXTRA_FROM);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    onMessageReceived(from, data);
                } finally {
                    stopSelf(startId);
                }
            }
        }, "GcmListenerService").start();
        return START_NOT_STICKY;
    }
}
