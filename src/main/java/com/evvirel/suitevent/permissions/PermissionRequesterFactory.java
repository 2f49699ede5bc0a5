/*
 * Builds a PermissionRequester for writing external storage, with the rationale dialog title and
 * message loaded from string resources so that checkAndRequestPermission is able to show the
 * dialog.
 */
package com.evvirel.suitevent.permissions;

import android.Manifest;
import android.app.Activity;

import com.evvirel.suitevent.R;

public class PermissionRequesterFactory {

    public static final String[] EXTERNAL_STORAGE_PERMISSIONS = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code callers can pass to buildExternalStorage; the method itself accepts any code.
     */
    public static final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 1;

    public static PermissionRequester buildExternalStorage(Activity activity, int requestCode) {
        PermissionRequester permissionRequester = new PermissionRequester(activity, requestCode, EXTERNAL_STORAGE_PERMISSIONS);
        permissionRequester.setDialogTitle(activity.getString(R.string.msg_dialog_write_external_storage_permission_title));
        permissionRequester.setDialogMessage(activity.getString(R.string.msg_dialog_write_external_storage_permission_message));
        return permissionRequester;
    }
}
