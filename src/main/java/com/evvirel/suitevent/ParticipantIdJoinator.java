package com.evvirel.suitevent;

import com.evvirel.android_utils.join.Joinator;
import com.evvirel.suitevent.domain.Participant;

/**
 * Gives each participant's server id, so Joiner builds an id list. A participant without id is
 * skipped.
 */
public class ParticipantIdJoinator implements Joinator<Participant> {

    @Override
    public String getString(Participant object) {
        return object.getParticipantId();
    }

}
