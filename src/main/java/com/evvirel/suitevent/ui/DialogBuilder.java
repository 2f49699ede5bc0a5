/*
 * Static factories for the app's AlertDialogs, each built from an Activity and returned unshown.
 * The caller must call show() and supplies the button listeners.
 */
package com.evvirel.suitevent.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.evvirel.suitevent.R;

public class DialogBuilder {

    /**
     * Throws if reached, so the class cannot be instantiated, even through reflection.
     */
    private DialogBuilder() {
        throw new AssertionError();
    }

    /**
     * Not cancelable, so the dialog can only be left through Retry or Exit. Title, message and
     * button labels all come from string resources.
     */
    public static AlertDialog failedUpdate(Activity activity, DialogInterface.OnClickListener positiveButton, DialogInterface.OnClickListener negativeButton) {
        return new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(R.string.msg_dialog_failed_update_title)
                .setMessage(R.string.msg_dialog_failed_update_message)
                .setPositiveButton(R.string.btn_retry, positiveButton)
                .setNegativeButton(R.string.btn_exit_app, negativeButton)
                .create();
    }

    // GENERIC MESSAGE //
    public static AlertDialog genericMessage(Activity _activity, String _title, String _strText,
                                             DialogInterface.OnClickListener _positiveButton) {
        // Cancelable, with a single OK button and caller-supplied title and text. A back press
        // dismisses it without calling _positiveButton.
        return new AlertDialog.Builder(_activity)
                .setCancelable(true)
                .setTitle(_title)
                .setMessage(_strText)
                .setPositiveButton(R.string.btn_ok, _positiveButton)
                .create();
    }

    // UPDATE_REQUIRED //
    public static AlertDialog updateRequired(Activity _activity, String _title, String _strText,
                                             DialogInterface.OnClickListener _positiveButton) {
        // Built exactly like genericMessage, including being cancelable, so the user can dismiss
        // it without pressing OK.
        return new AlertDialog.Builder(_activity)
                .setCancelable(true)
                .setTitle(_title)
                .setMessage(_strText)
                .setPositiveButton(R.string.btn_ok, _positiveButton)
                .create();
    }

    // CANCEL_DIALOG //
    public static AlertDialog cancelDialog(Activity _activity, String _title, String _strText,
                                           DialogInterface.OnClickListener _positiveButton,
                                           DialogInterface.OnClickListener _negativeButton) {
        // Cancelable, with OK and Cancel buttons. A back press dismisses it without calling either
        // listener.
        return new AlertDialog.Builder(_activity)
                .setCancelable(true)
                .setTitle(_title)
                .setMessage(_strText)
                .setPositiveButton(R.string.btn_ok, _positiveButton)
                .setNegativeButton(R.string.btn_cancel, _negativeButton)
                .create();
    }
}
