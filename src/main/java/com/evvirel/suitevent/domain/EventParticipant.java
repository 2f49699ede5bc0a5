/*
 * Link between one event and one participant, read by Gson: the JSON "id" is the link's own id,
 * and event_id and participant_id name the two sides.
 */
package com.evvirel.suitevent.domain;

import com.google.gson.annotations.SerializedName;

public class EventParticipant {
    private Integer _id;

    @SerializedName("event_id")
    private String _eventId;

    @SerializedName("id")
    private String _eventParticipantId;

    @SerializedName("participant_id")
    private String _participantId;

    /**
     * Boxed, so a missing position stays null rather than 0.
     */
    @SerializedName("position")
    private Integer _position;

    private Participant _participant;

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        _id = id;
    }

    public String getEventId() {
        return _eventId;
    }

    public void setEventId(String eventId) {
        _eventId = eventId;
    }

    public String getEventParticipantId() {
        return _eventParticipantId;
    }

    public void setEventParticipantId(String eventParticipantId) {
        _eventParticipantId = eventParticipantId;
    }

    public String getParticipantId() {
        return _participantId;
    }

    public void setParticipantId(String participantId) {
        _participantId = participantId;
    }

    public Integer getPosition() {
        return _position;
    }

    public void setPosition(Integer position) {
        _position = position;
    }

    public Participant getParticipant() {
        return _participant;
    }

    public void setParticipant(Participant participant) {
        _participant = participant;
    }
}
