/*
 * Loads one Location identified by both an event id and a location id, passing the pair to
 * DbRepo's getLocation and returning the RepositoryResponse without checking it, so validity is
 * left to the caller.
 */
package com.evvirel.suitevent.loaders;

import android.content.Context;

import com.evvirel.suitevent.domain.Location;
import com.evvirel.suitevent.repositories.DbRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;

public class LocationLoader extends BaseLoader<RepositoryResponse<BaseResponse<Location>>> {

    private String _eventId, _locationId;

    public LocationLoader(Context context, String eventId, String locationId) {
        super(context);
        _eventId = eventId;
        _locationId = locationId;
    }

    @Override
    public RepositoryResponse<BaseResponse<Location>> loadData() {
        return new DbRepo(getContext()).getLocation(_eventId, _locationId);
    }

}
