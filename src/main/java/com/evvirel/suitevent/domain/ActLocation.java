/*
 * A link record tying an activity to a location, filled by Gson from "id", "activity_id",
 * "location_id" and "position". The local _id and _eventId carry no @SerializedName, so they are
 * set through setters rather than from those keys.
 */
package com.evvirel.suitevent.domain;

import com.google.gson.annotations.SerializedName;

public class ActLocation {

    private Integer _id;
    @SerializedName("id")
    private String _actLocationId;
    /**
     * Not annotated, so it is not filled from an "event_id" key. It must be set explicitly.
     */
    private String _eventId;
    @SerializedName("activity_id")
    private String _actId;
    @SerializedName("location_id")
    private String _locationId;
    /**
     * A primitive int, so it reads as 0 when the JSON has no "position" key and can never be null.
     */
    @SerializedName("position")
    private int _position;

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        this._id = id;
    }

    public String getActLocationId() {
        return _actLocationId;
    }

    public void setActLocationId(String actLocationId) {
        this._actLocationId = actLocationId;
    }

    public String getActId() {
        return _actId;
    }

    public void setActId(String actId) {
        this._actId = actId;
    }

    public String getLocationId() {
        return _locationId;
    }

    public void setLocationId(String locationId) {
        this._locationId = locationId;
    }

    public String getEventId() {
        return _eventId;
    }

    public void setEventId(String eventId) {
        this._eventId = eventId;
    }

    public int getPosition() {
        return _position;
    }

    public void setPosition(int _position) {
        this._position = _position;
    }
}
