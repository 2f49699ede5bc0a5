/*
 * Loads the EventSponsor list for one event by passing the stored id to DbRepo's getEventSponsors;
 * the RepositoryResponse comes back unchanged, so callers must test isValid and the inner
 * BaseResponse themselves.
 */
package com.evvirel.suitevent.loaders;

import android.content.Context;

import com.evvirel.suitevent.domain.EventSponsor;
import com.evvirel.suitevent.repositories.DbRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.List;

public class EventSponsorsListLoader extends BaseLoader<RepositoryResponse<BaseResponse<List<EventSponsor>>>> {

    private String _eventId;

    public EventSponsorsListLoader(Context context, String eventId) {
        super(context);
        _eventId = eventId;
    }

    @Override
    public RepositoryResponse<BaseResponse<List<EventSponsor>>> loadData() {
        return new DbRepo(getContext()).getEventSponsors(_eventId);
    }

}
