/*
 * Loads the Assistant list of one event: loadData hands the stored event id to DbRepo's
 * getAssistants and returns its RepositoryResponse unchanged, leaving validity checks to whoever
 * receives the result.
 */
package com.evvirel.suitevent.loaders;

import android.content.Context;

import com.evvirel.suitevent.domain.Assistant;
import com.evvirel.suitevent.repositories.DbRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.List;

public class AssistantsListLoader extends BaseLoader<RepositoryResponse<BaseResponse<List<Assistant>>>> {

    private String _eventId;

    public AssistantsListLoader(Context context, String eventId) {
        super(context);
        _eventId = eventId;
    }

    @Override
    public RepositoryResponse<BaseResponse<List<Assistant>>> loadData() {
        return new DbRepo(getContext()).getAssistants(_eventId);
    }

}
