/*
 * Holds a direct message with its name, text, event id and recipients, kept in two separate lists.
 * Participant objects in _participants come from the constructor or setter.
 * getParticipantsAsStringIds turns them into one comma-separated string. The "participants" JSON
 * key maps to the string list _participantsIds instead.
 */
package com.evvirel.suitevent.domain;

import com.evvirel.android_utils.join.Joiner;
import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.suitevent.ParticipantIdJoinator;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DirectMessage {

    @SerializedName("name")
    private String _name;

    @SerializedName("message")
    private String _message;

    /**
     * Has no SerializedName, and no code here keeps it in step with _participantsIds.
     */
    private List<Participant> _participants;

    @SerializedName("participants")
    private List<String> _participantsIds;

    @SerializedName("event_id")
    private String _eventId;

    public DirectMessage() {

    }


    /**
     * Fills only name, message and participants; the event id and participant id list stay null.
     */
    public DirectMessage(String name, String message, List<Participant> participants) {
        _name = name;
        _message = message;
        _participants = participants;

    }

    /**
     * True only when both name and message hold non-blank text. Participants are not checked, so a
     * message with no recipients still passes.
     */
    public boolean minRequiredFields() {
        return !StringUtils.isBlank(_name) && !StringUtils.isBlank(_message);
    }


    /**
     * Renders each participant through ParticipantIdJoinator and separates the results with ",". A
     * null or empty list returns "", never null.
     */
    public String getParticipantsAsStringIds(){
        String s = "";
        if(_participants!=null && !_participants.isEmpty()) {
            Joiner<Participant> joiner = new Joiner<>(",", new ParticipantIdJoinator());
            s = joiner.join(_participants);
        }
        return s;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getMessage() {
        return _message;
    }

    public void setMessage(String message) {
        _message = message;
    }

    public List<Participant> getParticipants() {
        return _participants;
    }

    public void setParticipants(List<Participant> participants) {
        _participants = participants;
    }

    public String getEventId() {
        return _eventId;
    }

    public void setEventId(String eventId) {
        _eventId = eventId;
    }

    public List<String> getParticipantsIds() {
        return _participantsIds;
    }

    public void setParticipantsIds(List<String> participantsIds) {
        _participantsIds = participantsIds;
    }
}
