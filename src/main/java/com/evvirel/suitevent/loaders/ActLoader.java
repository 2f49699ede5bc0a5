/*
 * Gathers what one act screen needs in a single pass: loadData reads the Event and the ActSession
 * through DbRepo and the poll questions through NetRepo, then wraps all three in an
 * ActLoaderResult. Each lookup is checked on its own, so a failure in one leaves just that slot
 * null while the others are still filled. The loader keeps only the three ids passed to its
 * constructor.
 */
package com.evvirel.suitevent.loaders;

import android.content.Context;

import com.evvirel.suitevent.domain.ActSession;
import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.domain.PollQuestion;
import com.evvirel.suitevent.repositories.DbRepo;
import com.evvirel.suitevent.repositories.NetRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.List;

public class ActLoader extends BaseLoader<ActLoader.ActLoaderResult> {
    private String _eventId, _actId, _sessionId;

    public ActLoader(Context context, String eventId, String actId, String sessionId) {
        super(context);
        _eventId = eventId;
        _actId = actId;
        _sessionId = sessionId;
    }

    @Override
    public ActLoaderResult loadData() {
        // The three requests run one after another, and none of them depends on another's result.
        RepositoryResponse<BaseResponse<Event>> eventResp = new DbRepo(getContext()).getEvent(_eventId);
        RepositoryResponse<BaseResponse<ActSession>> actResp =  new DbRepo(getContext()).getActSession(_actId, _sessionId);
        RepositoryResponse<BaseResponse<List<PollQuestion>>> pollQuestionsResp = new NetRepo(getContext()).getQuestions(_actId);

        Event event = null;
        // A value is taken only when the response exists, is valid, and its inner BaseResponse
        // reports success with valid data; otherwise it stays null.
        if (eventResp != null && eventResp.isValid() && eventResp.getData().isSuccessAndDataValid())
            event = eventResp.getData().getData();

        ActSession act = null;
        if (actResp != null && actResp.isValid() && actResp.getData().isSuccessAndDataValid())
            act = actResp.getData().getData();

        List<PollQuestion> pollQuestions = null;
        if (pollQuestionsResp != null && pollQuestionsResp.isValid() && pollQuestionsResp.getData().isSuccessAndDataValid())
            pollQuestions = pollQuestionsResp.getData().getData();

        return new ActLoaderResult(event, act, pollQuestions);
    }

    public class ActLoaderResult {
        private final Event _event;
        private final ActSession _act;
        private final List<PollQuestion> _pollQuestion;

        public ActLoaderResult(Event event, ActSession act, List<PollQuestion> pollQuestion) {
            _event = event;
            _act = act;
            _pollQuestion = pollQuestion;
        }

        public Event getEvent() {
            return _event;
        }

        public ActSession getActSession() {
            return _act;
        }

        public List<PollQuestion> getPollQuestions() {
            return _pollQuestion;
        }
    }

}
