/*
 * Loads the EventParticipant list for one event from DbRepo's getEventParticipants; the element
 * type is EventParticipant rather than Participant, and the RepositoryResponse is returned
 * unchanged, so callers check validity before use.
 */
package com.evvirel.suitevent.loaders;

import android.content.Context;

import com.evvirel.suitevent.domain.EventParticipant;
import com.evvirel.suitevent.repositories.DbRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.List;

public class ParticipantsListLoader extends BaseLoader<RepositoryResponse<BaseResponse<List<EventParticipant>>>> {

    private String _eventId;

    public ParticipantsListLoader(Context context, String eventId) {
        super(context);
        _eventId = eventId;
    }

    @Override
    public RepositoryResponse<BaseResponse<List<EventParticipant>>> loadData() {
        return new DbRepo(getContext()).getEventParticipants(_eventId);
    }

}
