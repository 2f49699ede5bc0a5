/*
 * A link record between an activity and a participant, filled by Gson from "id", "activity_id" and
 * "participant_id". The local _id and _eventId have no JSON key and are set only through setters.
 */
package com.evvirel.suitevent.domain;

import com.google.gson.annotations.SerializedName;

public class ActParticipant {

    private Integer _id;
    @SerializedName("id")
    private String _actParticipantId;
    /**
     * Not annotated with a JSON key, so it is set explicitly through setEventId.
     */
    private String _eventId;
    @SerializedName("activity_id")
    private String _actId;
    @SerializedName("participant_id")
    private String _participantId;

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        this._id = id;
    }

    public String getActParticipantId() {
        return _actParticipantId;
    }

    public void setActParticipantId(String id) {
        this._actParticipantId = id;
    }

    public String getParticipantId() {
        return _participantId;
    }

    public void setParticipantId(String participantId) {
        this._participantId = participantId;
    }

    public String getActId() {
        return _actId;
    }

    public void setActId(String actId) {
        this._actId = actId;
    }

    public String getEventId() {
        return _eventId;
    }

    public void setEventId(String eventId) {
        this._eventId = eventId;
    }
}
