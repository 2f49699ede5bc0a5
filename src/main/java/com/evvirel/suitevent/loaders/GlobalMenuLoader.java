/*
 * Produces the events list by asking both DbRepo and NetRepo for events and preferring NetRepo's
 * answer when its response is valid, falling back to DbRepo's otherwise.
 */
package com.evvirel.suitevent.loaders;

import android.content.Context;

import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.repositories.DbRepo;
import com.evvirel.suitevent.repositories.NetRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GlobalMenuLoader extends BaseLoader<List<Event>> {

    public GlobalMenuLoader(Context context) {
        super(context);
    }

    @Override
    public List<Event> loadData() {
        RepositoryResponse<BaseResponse<List<Event>>> dbResp = new DbRepo(getContext()).getEvents();
        RepositoryResponse<BaseResponse<List<Event>>> wsResp = new NetRepo(getContext()).getEvents();

        List<Event> dbEvents = retrieveFromRepoResponse(dbResp);
        List<Event> wsEvents = retrieveFromRepoResponse(wsResp);

        // A valid NetRepo response whose inner data fails its check yields an empty list here, not
        // the DbRepo list.
        return wsResp.isValid() ? wsEvents : dbEvents;
    }

    /**
     * Turns a response into its event list, using an empty list when the response is null, invalid
     * or unsuccessful.
     */
    private List<Event> retrieveFromRepoResponse(RepositoryResponse<BaseResponse<List<Event>>> resp) {
        List<Event> events = new ArrayList<>();
        if (resp != null && resp.isValid() && resp.getData().isSuccessAndDataValid())
            events = resp.getData().getData();
        return events;
    }

}
