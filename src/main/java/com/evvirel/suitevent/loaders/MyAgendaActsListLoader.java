/*
 * Loads the ActSessions from DbRepo's getMyAgendaActs for one event id and returns that response
 * unchanged, so callers test isValid and the inner BaseResponse before reading the list.
 */
package com.evvirel.suitevent.loaders;

import android.content.Context;

import com.evvirel.suitevent.domain.ActSession;
import com.evvirel.suitevent.repositories.DbRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.List;

public class MyAgendaActsListLoader extends BaseLoader<RepositoryResponse<BaseResponse<List<ActSession>>>> {

    private String _eventId;

    public MyAgendaActsListLoader(Context context, String eventId) {
        super(context);
        _eventId = eventId;
    }
    @Override
    public RepositoryResponse<BaseResponse<List<ActSession>>> loadData() {
        return new DbRepo(getContext()).getMyAgendaActs(_eventId);
    }

}
