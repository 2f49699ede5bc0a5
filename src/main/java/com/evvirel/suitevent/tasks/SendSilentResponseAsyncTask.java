/*
 * Sends the silent response through NetRepo for the push id given as a parameter, off the UI
 * thread. A blank id sends nothing. A non-null response only writes a debug log entry, and the
 * task result is always null.
 */
package com.evvirel.suitevent.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.suitevent.domain.SilentPushResponse;
import com.evvirel.suitevent.repositories.NetRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;

public class SendSilentResponseAsyncTask extends AsyncTask<String, String, String> {

    private Context _context;

    public SendSilentResponseAsyncTask(Context context) {
        super();
        _context = context;
    }

    @Override
    protected String doInBackground(String... params) {
        // Only the first parameter is read.
        String push_id = params[0];

        if (!StringUtils.isBlank(push_id)) {
            RepositoryResponse<BaseResponse<SilentPushResponse>> response = (new NetRepo(_context)).sendSilentResponse(push_id);
            if (response != null) {
                Log.d("SilentPush","sended");
            }
        }
        return null; 
    }

}
