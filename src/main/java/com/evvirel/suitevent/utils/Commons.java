/*
 * Static helpers shared across the app: toasts, connectivity and API-level checks, showing and
 * hiding the keyboard, runtime permission requests, and local paths for downloaded files. fileDir
 * and getFileName together build the path that existPDFFile and removeFile check, so a given id
 * and URL always map to the same file.
 */
package com.evvirel.suitevent.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.evvirel.suitevent.R;

import java.io.File;

public class Commons {
	private static Dialog dialog;

	private final static String TAG = "COMMONS";

	private static final String _strSeparator = "######";

	public static void showMsg(Context _context, String _msg) {
		Toast.makeText(_context, _msg, Toast.LENGTH_SHORT).show();
	}

	//XXX ############################################################################
	//XXX ################ Network Methods ######
	//################################################################################

	public static boolean isNetworkAvailable(Context _context) {

		ConnectivityManager cm =
				(ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

		// No active network gives null; a network that is present but still connecting also counts
		// as unavailable.
		return activeNetwork != null && activeNetwork.isConnected();
	}

    public static boolean isJellyBean() {
        // True only on API 16 exactly, not on later versions.
        return android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.JELLY_BEAN;
    }

    public static String fileDir(Context context) {
        String path;

        // Falls back to a fixed folder name when the app name resource is empty.
        String appName = context.getString(R.string.app_name);
        if (TextUtils.isEmpty(appName)) {
            appName = "SuitEvent";
        }

        // Uses the app's internal files directory when external storage is not mounted. The path is only
        // built here, not created.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = context.getFilesDir() + File.separator + appName;
        } else {
            path = Environment.getExternalStorageDirectory() + File.separator + appName;
        }
        return path;
    }

    public static String getFileName(String strID, String strUrl) {
        // Example: id "42" with URL ".../docs/guide.pdf?v=2" gives "42_guide.pdf". A URL without
        // '/' keeps the whole string, since lastIndexOf returns -1.
        String strFile = strUrl.substring(strUrl.lastIndexOf('/') + 1, strUrl.length());
        if (strFile.contains("?")) {
            strFile = strFile.substring(0, strFile.indexOf("?"));
        }
        return strID + "_" + strFile;
    }

    public static boolean existPDFFile(Context context, String _actId, String pdfUrl) {
        File file = new File(Commons.fileDir(context), Commons.getFileName(_actId, pdfUrl));
        return file.exists();
    }

    public static void removeFile(Context context, String _actId, String pdfUrl) {
        File file = new File(Commons.fileDir(context), Commons.getFileName(_actId, pdfUrl));
        if (file.exists()) {
            // Deletes only when the file is present; otherwise nothing happens.
            file.delete();
        }
    }

    public static void closeKeyboard(Context context, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard of the view's window; a null view does nothing.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void openKeyboard(Context context, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }

    public static boolean requestPermission(Activity _activity, String _permissionRequested) {
        final int PERMISSION_REQUEST_CODE = 0;
        boolean granted = false;

        // Returns true only when the permission is already granted. Otherwise it starts the
        // asynchronous system request with code 0 and returns false, and the user's answer arrives
        // later in the activity's permission result callback.
        if (ContextCompat.checkSelfPermission(_activity, _permissionRequested)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(_activity, new String[]{_permissionRequested}, PERMISSION_REQUEST_CODE);
        } else {
            granted = true;
        }
        return granted;
    }
}
