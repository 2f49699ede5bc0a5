/*
 * Fetches one Event by the id given at construction, returning DbRepo's getEvent response as it
 * is, wrapper and all, so the receiver must check validity itself.
 */
package com.evvirel.suitevent.loaders;

import android.content.Context;

import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.repositories.DbRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;

public class EventLoader extends BaseLoader<RepositoryResponse<BaseResponse<Event>>> {

    private String _eventId;

    public EventLoader(Context context, String eventId) {
        super(context);
        this._eventId = eventId;
    }

    @Override
    public RepositoryResponse<BaseResponse<Event>> loadData() {
        return new DbRepo(getContext()).getEvent(_eventId);
    }

}
