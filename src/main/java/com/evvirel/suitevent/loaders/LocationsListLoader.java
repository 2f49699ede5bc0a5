/*
 * Loads the Location list of one event through DbRepo's getLocations, keyed by the event id stored
 * at construction; the response is returned as it is, with no validity check here.
 */
package com.evvirel.suitevent.loaders;

import android.content.Context;

import com.evvirel.suitevent.domain.Location;
import com.evvirel.suitevent.repositories.DbRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.List;

public class LocationsListLoader extends BaseLoader<RepositoryResponse<BaseResponse<List<Location>>>> {

    private String _eventId;

    public LocationsListLoader(Context context, String eventId) {
        super(context);
        _eventId = eventId;
    }

    @Override
    public RepositoryResponse<BaseResponse<List<Location>>> loadData() {
        return new DbRepo(getContext()).getLocations(_eventId);
    }

}
