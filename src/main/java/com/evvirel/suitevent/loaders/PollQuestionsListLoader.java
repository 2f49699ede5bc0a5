/*
 * Fetches the PollQuestion list for one act straight from NetRepo, with no DbRepo fallback,
 * returning the response unchecked.
 */
package com.evvirel.suitevent.loaders;

import android.content.Context;

import com.evvirel.suitevent.domain.PollQuestion;
import com.evvirel.suitevent.repositories.NetRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.List;

public class PollQuestionsListLoader extends BaseLoader<RepositoryResponse<BaseResponse<List<PollQuestion>>>> {

    private String _actId;

    public PollQuestionsListLoader(Context context, String actId) {
        super(context);
        _actId = actId;
    }

    @Override
    public RepositoryResponse<BaseResponse<List<PollQuestion>>> loadData() {
        try {
            // Pauses the loading thread for two seconds before the request; an interrupt only
            // prints its stack trace, and the request still runs.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        NetRepo netRepo = new NetRepo(getContext());
        return netRepo.getQuestions(_actId);
    }

}
