package com.evvirel.suitevent.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.evvirel.android_utils.ElapsedTime;
import com.evvirel.suitevent.domain.DirectMessage;
import com.evvirel.suitevent.domain.PushMessage;
import com.evvirel.suitevent.repositories.NetRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.lang.ref.WeakReference;

/**
 * Sends one direct message for an event and holds the result until the run reaches the 650 given
 * to sleepTheDifference.
 */
public class SendDirectMessageAsyncTask extends AsyncTask<DirectMessage, String, RepositoryResponse<BaseResponse<PushMessage>>> {

    /**
     * Weak references let the context and listener be collected if the task outlives them. The
     * callbacks are skipped once the listener is gone. The event id is kept strongly, as the
     * request needs it.
     */
    private WeakReference<Context> _context;
    private String _eventId;
    private WeakReference<OnFinishTaskListener<RepositoryResponse<BaseResponse<PushMessage>>>> _onFinishTaskListener;

    public SendDirectMessageAsyncTask(Context context, String eventId, OnFinishTaskListener<RepositoryResponse<BaseResponse<PushMessage>>> onFinishTaskListener) {
        super();
        _context = new WeakReference<>(context);
        _eventId = eventId;
        _onFinishTaskListener = new WeakReference<>(onFinishTaskListener);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (_onFinishTaskListener.get()!=null)
            _onFinishTaskListener.get().onBeforeTask();
    }

    @Override
    protected RepositoryResponse<BaseResponse<PushMessage>> doInBackground(DirectMessage... params) {

        RepositoryResponse<BaseResponse<PushMessage>> response = null;

        //to control the time of the process, in order to avoid glitches in the interface.
        ElapsedTime elapsedTime = new ElapsedTime();
        elapsedTime.start();

        // Only the first message is sent. With none given, the listener receives null.
        if (params != null && params.length > 0){
            DirectMessage directMessage = params[0];

            // create message to the backend
            NetRepo netRepo = new NetRepo(_context.get());
            response = netRepo.createDirectMessage(_eventId, directMessage);
        }

        elapsedTime.stop();
        // Any failure while padding is only logged, and the response is still returned.
        try {
            elapsedTime.sleepTheDifference(650L);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return response;
    }

    @Override
    protected void onPostExecute(RepositoryResponse<BaseResponse<PushMessage>> result) {
        if (_onFinishTaskListener.get()!=null)
            _onFinishTaskListener.get().onFinishTask(result);
    }

}
