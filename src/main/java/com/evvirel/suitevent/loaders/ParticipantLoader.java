/*
 * Loads one Participant from DbRepo's getParticipant using the participant id and event id given
 * at construction; the constructor takes the participant id first, the same order getParticipant
 * receives them, and the response is returned unchecked.
 */
package com.evvirel.suitevent.loaders;

import android.content.Context;

import com.evvirel.suitevent.domain.Participant;
import com.evvirel.suitevent.repositories.DbRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;

public class ParticipantLoader extends BaseLoader<RepositoryResponse<BaseResponse<Participant>>> {
    private String _participantId;
    private String _eventId;

    public ParticipantLoader(Context context, String participantId, String eventId) {
        super(context);
        _participantId = participantId;
        _eventId = eventId;
    }

    @Override
    public RepositoryResponse<BaseResponse<Participant>> loadData() {
        return new DbRepo(getContext()).getParticipant(_participantId, _eventId);
    }

}
