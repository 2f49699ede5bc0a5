// Stand-in for Google Play services' GoogleApiAvailability (not served here): the stand-ins in
// stubs/ are compiled into the app, so the services are always present; an error code still gets
// a plain dialog.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * The stand-ins ship inside the app itself, so they are available on every device.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /**
     * Missing, outdated and disabled services are the errors a user can fix.
     */
    public boolean isUserResolvableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING
                || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                || errorCode == ConnectionResult.SERVICE_DISABLED;
    }

    /**
     * A plain dialog naming the error. There is nothing to install here, so nothing is started and
     * requestCode goes unused.
     */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Los servicios de Google Play no están disponibles en este dispositivo (código "
                        + errorCode + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
