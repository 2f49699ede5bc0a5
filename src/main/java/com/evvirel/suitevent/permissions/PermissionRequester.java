/*
 * Checks and requests a set of Android runtime permissions for one Activity, optionally showing an
 * explanation dialog first. checkAndRequestPermission is the entry point: if any permission is
 * missing and the system asks for a rationale, the dialog appears when both title and message are
 * set, and its OK button calls requestPermission through onClick; otherwise the request is made at
 * once. The outcome arrives in the Activity's permission result callback under the stored request
 * code.
 */
package com.evvirel.suitevent.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

public class PermissionRequester implements DialogInterface.OnClickListener {

    /**
     * True only if every permission is granted, and true for an empty array; once one is denied,
     * the && short-circuit skips the remaining checks.
     */
    public static boolean isPermissionGranted(Context context, String[] permissions) {
        boolean isGranted = true;
        for (String permission : permissions) {
            isGranted = isGranted && ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return isGranted;
    }

    private Activity _activity;
    private String[] _permissions;
    private int _requestCode;

    private String _dialogTitle;
    private String _dialogMessage;

    /**
     * Package-private, so instances are created within this package, for example by the factory;
     * both dialog texts start null, which keeps the rationale dialog disabled until both are set.
     */
    PermissionRequester(Activity activity, int requestCode, String[] permissions) {
        _activity = activity;
        _permissions = permissions;
        _requestCode = requestCode;

        _dialogTitle = null;
        _dialogMessage = null;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only the positive button triggers the request, so closing the dialog any other way
        // leaves the permissions unrequested.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                requestPermission();
                break;
        }
    }

    public boolean canShowDialog() {
        return _dialogTitle!=null && _dialogMessage!=null;
    }

    public void showDialog() {
        new AlertDialog.Builder(_activity)
                .setTitle(_dialogTitle)
                .setMessage(_dialogMessage)
                .setPositiveButton(android.R.string.ok, this)
                .create()
                .show();
    }

    public boolean isPermissionGranted() {
        return isPermissionGranted(_activity, _permissions);
    }

    /**
     * True if the system asks for a rationale for at least one of the permissions.
     */
    public boolean shouldShowRequestPermissionRationale() {
        boolean should = false;
        for (String permission : _permissions) {
            should = should || ActivityCompat.shouldShowRequestPermissionRationale(_activity, permission);
        }
        return should;
    }

    public void requestPermission() {
        ActivityCompat.requestPermissions(_activity, _permissions, _requestCode);
    }

    public void checkAndRequestPermission() {
        if(!isPermissionGranted()) {
            if(shouldShowRequestPermissionRationale()) {
                if(canShowDialog()) {
                    showDialog();
                } else {
                    requestPermission();
                }
            } else {
                requestPermission();
            }
        }
    }

    // region *** Getters and setters ***

    public Activity getActivity() {
        return _activity;
    }

    public void setActivity(Activity _activity) {
        this._activity = _activity;
    }

    public int getRequestCode() {
        return _requestCode;
    }

    public void setRequestCode(int _requestCode) {
        this._requestCode = _requestCode;
    }

    public String[] getPermissions() {
        return _permissions;
    }

    public void setPermissions(String[] _permissions) {
        this._permissions = _permissions;
    }

    public String getDialogTitle() {
        return _dialogTitle;
    }

    public void setDialogTitle(String _dialogTitle) {
        this._dialogTitle = _dialogTitle;
    }

    public String getDialogMessage() {
        return _dialogMessage;
    }

    public void setDialogMessage(String _dialogMessage) {
        this._dialogMessage = _dialogMessage;
    }

    // endregion
}
