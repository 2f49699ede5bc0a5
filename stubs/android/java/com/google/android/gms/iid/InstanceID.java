// Stand-in for Google Play services' InstanceID (not served here): there is no GCM server, so a
// token is a random UUID made on first request and kept in the app's own "instance_id"
// preferences, one per authorized entity and scope, stable for the install.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private static final String PREFS_NAME = "instance_id";

    private static InstanceID instance;

    private final SharedPreferences prefs;

    private InstanceID(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized String getToken(String authorizedEntity, String scope, Bundle options) throws IOException {
        String key = "token|" + authorizedEntity + "|" + scope;
        String token = prefs.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            if (!prefs.edit().putString(key, token).commit()) {
                throw new IOException("The token could not be stored");
            }
        }
        return token;
    }
}
