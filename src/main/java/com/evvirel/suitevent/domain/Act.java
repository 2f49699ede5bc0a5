/*
 * An event activity that Gson fills from JSON, with each annotated field bound to the key named in
 * its @SerializedName. Two keys, "start_at" and "starts_at", can supply the start time, and
 * getStartAt merges them. The "participants", "locations" and "sessions" lists hold link records
 * read from JSON. The resolved participant, location and act-type fields carry no annotation, so
 * Gson would match them only by their field names, and they are normally filled through setters.
 */
package com.evvirel.suitevent.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;

public class Act {

    private Integer _id;
    @SerializedName("id")
    private String _actId;
    @SerializedName("event_id")
    private String _eventId;
    @SerializedName("activity_type_id")
    private String _actTypeId;
    @SerializedName("allow_interaction")
    private Boolean _allowInteraction;
    @SerializedName("title")
    private String _title;
    @SerializedName("description_short")
    private String _shortDescription;
    @SerializedName("description")
    private String _longDescription;
    @SerializedName("image")
    private String _imageURL;
    @SerializedName("image_thumb")
    private String _imageThumbURL;
    @SerializedName("start_at")
    private DateTime _startAt;
    /**
     * A second key for the start time. Only getStartAt reads it, and there is no setter for it.
     */
    @SerializedName("starts_at")
    private DateTime _startsAt;
    @SerializedName("ends_at")
    private DateTime _endsAt;
    @SerializedName("pdf")
    private String _pdf;
    /**
     * A Boolean, so it stays null until it is set. Unboxing the result of isFavourite directly
     * when it is unset would throw a NullPointerException.
     */
    private Boolean _favourite;

    @SerializedName("participants")
    private List<ActParticipant> _actParticipants;
    @SerializedName("locations")
    private List<ActLocation> _actLocations;
    @SerializedName("sessions")
    private List<Session> _sessions;

    /**
     * The resolved objects here sit beside the link lists above and are set separately. Nothing in
     * this class builds one kind of list from the other.
     */
    private List<Participant> _participants;
    private List<EventParticipant> _eventParticipants;
    private List<Location> _locations;

    private ActType _actType;

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        this._id = id;
    }

    public String getActId() {
        return _actId;
    }

    public void setActId(String id) {
        this._actId = id;
    }

    public String getImageThumbURL() {
        return _imageThumbURL;
    }

    public void setImageThumbURL(String imageThumbURL) {
        this._imageThumbURL = imageThumbURL;
    }

    public String getShortDescription() {
        return _shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this._shortDescription = shortDescription;
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        this._title = title;
    }

    public String getImageURL() {
        return _imageURL;
    }

    public void setImageURL(String imageURL) {
        this._imageURL = imageURL;
    }

    public String getLongDescription() {
        return _longDescription;
    }

    public void setLongDescription(String longDescription) {
        this._longDescription = longDescription;
    }

    public Boolean getAllowInteraction() {
        return _allowInteraction;
    }

    public void setAllowInteraction(Boolean allowInteraction) {
        this._allowInteraction = allowInteraction;
    }

    public List<Participant> getParticipants() {
        return _participants;
    }

    public void setParticipants(List<Participant> participants) {
        this._participants = participants;
    }

    public List<EventParticipant> getEventParticipants() {
        return _eventParticipants;
    }

    public void setEventParticipants(List<EventParticipant> participants) {
        this._eventParticipants = participants;
    }

    public List<Location> getLocations() {
        return _locations;
    }

    public void setLocations(List<Location> locations) {
        this._locations = locations;
    }

    public ActType getActType() {
        return _actType;
    }

    public void setActType(ActType actType) {
        this._actType = actType;
    }

    public String getEventId() {
        return _eventId;
    }

    public void setEventId(String eventId) {
        this._eventId = eventId;
    }

    public String getActTypeId() {
        return _actTypeId;
    }

    public void setActTypeId(String actTypeId) {
        this._actTypeId = actTypeId;
    }

    /**
     * Prefers _startAt and falls back to _startsAt only when _startAt is null. For example, JSON
     * that has only "starts_at" gives null for _startAt, so the starts_at value is returned. When
     * both keys are present, start_at wins. Calling setStartAt only changes _startAt, so any
     * non-null value it sets takes precedence.
     */
    public DateTime getStartAt() {
        if(_startAt == null && _startsAt != null) {
            return _startsAt;
        }else {
            return _startAt;
        }
    }

    public void setStartAt(DateTime startAt) {
        this._startAt = startAt;
    }

    public Boolean isFavourite() {
        return _favourite;
    }

    public void setFavourite(Boolean favourite) {
        this._favourite = favourite;
    }

    public List<ActParticipant> getActParticipants() {
        return _actParticipants;
    }

    public void setActParticipants(List<ActParticipant> actParticipants) {
        this._actParticipants = actParticipants;
    }

    public List<ActLocation> getActLocations() {
        return _actLocations;
    }

    public void setActLocations(List<ActLocation> actLocations) {
        this._actLocations = actLocations;
    }

    public DateTime getEndsAt() {
        return _endsAt;
    }

    public void setEndsAt(DateTime _endsAt) {
        this._endsAt = _endsAt;
    }

    public String getPdf() {
        return _pdf;
    }

    public void setPdf(String _pdf) {
        this._pdf = _pdf;
    }

    /**
     * Returns the list filled from the JSON "sessions" key. The getter name differs from the field
     * name.
     */
    public List<Session> getActSessions() {
        return _sessions;
    }

    public void setActSessions(List<Session> _sessions) {
        this._sessions = _sessions;
    }
}
