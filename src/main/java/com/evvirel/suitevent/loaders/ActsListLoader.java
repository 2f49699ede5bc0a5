/*
 * Loads the ActSessions of one event filtered by act type, either by a single ActType or by a list
 * of them. Both public constructors funnel into the private one, and loadData picks the DbRepo
 * query from whichever filter was given.
 */
package com.evvirel.suitevent.loaders;

import android.content.Context;

import com.evvirel.suitevent.domain.ActSession;
import com.evvirel.suitevent.domain.ActType;
import com.evvirel.suitevent.repositories.DbRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ActsListLoader extends BaseLoader<RepositoryResponse<BaseResponse<List<ActSession>>>> {

    private String _eventId;
    private ActType _actType;
    private List<ActType> _actTypeList;

    public ActsListLoader(Context context, String eventId, ActType actType) {
        this(context, eventId, actType, null);
    }

    public ActsListLoader(Context context, String eventId, List<ActType> actTypeList) {
        this(context, eventId, null, actTypeList);
    }

    private ActsListLoader(Context context, String eventId, ActType actType, List<ActType> actTypeList) {
        super(context);
        _eventId = eventId;
        _actType = actType;
        // A null list becomes an empty one, so the list overload of getActsByActType never
        // receives null.
        _actTypeList = actTypeList == null ? new ArrayList<ActType>() : actTypeList;
    }

    @Override
    public RepositoryResponse<BaseResponse<List<ActSession>>> loadData() {
        // A non-null single type wins, and only when it is null is the list used.
        if (_actType != null)
            return new DbRepo(getContext()).getActsByActType(_eventId, _actType);
        else
            return new DbRepo(getContext()).getActsByActType(_eventId, _actTypeList);
    }

}
