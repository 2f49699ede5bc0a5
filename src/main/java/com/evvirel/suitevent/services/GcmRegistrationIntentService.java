/*
 * Registers the device for push messages for one event. Given a non-blank event id, onHandleIntent
 * asks InstanceID for a token scoped to the app's sender id. It saves the token in shared
 * preferences and then sends it, together with the event id, to the app server through NetRepo. A
 * blank event id does nothing, and any failure is printed and skips the remaining steps.
 */
package com.evvirel.suitevent.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.repositories.NetRepo;
import com.google.android.gms.iid.InstanceID;

public class GcmRegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    private static final String PARAM_EVENT_ID = "event-id";

    public GcmRegistrationIntentService() {
        super(TAG);
    }

    public static Intent newIntent(Context context, String eventId) {
        Intent i = new Intent(context, GcmRegistrationIntentService.class);
        i.putExtra(PARAM_EVENT_ID, eventId);
        return i;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String eventId = intent.getStringExtra(PARAM_EVENT_ID);
        if (!StringUtils.isBlank(eventId)) {
            try {
                InstanceID instanceID = InstanceID.getInstance(this);
                // getToken blocks on network I/O, so it has to stay on this worker thread and must
                // not be called from the main thread.
                String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                        "GCM", null);

                storeRegistration(token);
                sendRegistrationToServer(eventId, token);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private boolean storeRegistration(String token) {
        SharedPreferencesManager prefManager = new SharedPreferencesManager(getApplicationContext());
        return prefManager.setGcmToken(token);
    }

    // It sends tokens to the app server.
    private void sendRegistrationToServer(String eventId, String token) {
        NetRepo netRepo = new NetRepo(getApplicationContext());
        netRepo.createDevice(eventId, token);
    }
}
