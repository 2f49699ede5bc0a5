/*
 * Creates a non-cancelable, indeterminate progress dialog for sending questions or comments. The
 * caller is responsible for showing and dismissing it.
 */
package com.evvirel.suitevent.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.evvirel.suitevent.R;

public class DirectMessageViewBuilder {

    public static ProgressDialog buildSendProgress(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(R.string.msg_sending_with_dots);
        progressDialog.setMessage(context.getString(R.string.msg_sending_questions_or_comments));
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        return progressDialog;
    }


}
