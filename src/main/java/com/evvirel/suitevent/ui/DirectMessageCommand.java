/*
 * Validates and sends a direct message taken from two caller-owned EditText fields, a name and a
 * question. attemptSendDirectMessage clears old errors, marks each blank field and focuses one of
 * them, or builds a DirectMessage and hands it to SendDirectMessageAsyncTask.
 * clearDirectMessageFieldsAndFocus resets both fields, for example after a send.
 */
package com.evvirel.suitevent.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.domain.DirectMessage;
import com.evvirel.suitevent.domain.Participant;
import com.evvirel.suitevent.domain.PushMessage;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.tasks.OnFinishTaskListener;
import com.evvirel.suitevent.tasks.SendDirectMessageAsyncTask;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.List;

public class DirectMessageCommand {
    private Context _context;
    private String _eventId;
    private EditText _name;
    private EditText _question;

    /**
     * Keeps references to the given EditTexts and does not copy their text. Validation and
     * clearing act on those live views.
     */
    public DirectMessageCommand(Context context, String eventId, EditText nameWrapper, EditText questionWrapper){
        _context = context;
        _eventId = eventId;
        _name = nameWrapper;
        _question = questionWrapper;
    }

    public void clearDirectMessageFieldsAndFocus(){
        _name.setText("");
        _question.setText("");
        _name.clearFocus();
        _question.clearFocus();
    }

    /**
     * Returns true once the background task has started, not once delivery succeeds. The outcome
     * arrives later through onFinishTaskListener.
     */
    public boolean attemptSendDirectMessage(List<Participant> participants, OnFinishTaskListener<RepositoryResponse<BaseResponse<PushMessage>>> onFinishTaskListener) {
        boolean sent = false;

        // Reset errors.
        _name.setError(null);
        _question.setError(null);

        // Store values at the time of the send attempt.
        String name = _name.getText().toString();
        String question = _question.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Both fields are checked, so both can show errors. When both are blank, focusView ends on
        // the question field because it is assigned last.
        if (StringUtils.isBlank(name)) {
            _name.setError(_context.getString(R.string.error_can_not_be_empty));
            focusView = _name;
            cancel = true;
        }
        if (StringUtils.isBlank(question)) {
            _question.setError(_context.getString(R.string.error_can_not_be_empty));
            focusView = _question;
            cancel = true;
        }

        if (cancel) {
            // focusView is never null here, because cancel is only set together with it.
            focusView.requestFocus();
        } else {

            DirectMessage directMessage = new DirectMessage();
            directMessage.setName(name);
            directMessage.setMessage(question);
            directMessage.setParticipants(participants);
            // Runs asynchronously. A new task is created on every call, because an AsyncTask can
            // execute only once.
            SendDirectMessageAsyncTask task = new SendDirectMessageAsyncTask(_context, _eventId, onFinishTaskListener);
            task.execute(directMessage);

            sent = true;
        }
        return sent;
    }

}
