/*
 * Links an organizer to an event with a display position, mapped from JSON through Gson. It
 * carries three string ids: _eventOrganizerId from "id", _organizerId from "organizer_id" and
 * _eventId from "event_id". An Integer _id and an image string have no SerializedName.
 */
package com.evvirel.suitevent.domain;

import com.google.gson.annotations.SerializedName;

public class EventOrganizer {
    /**
     * Integer with no JSON key, separate from the string _eventOrganizerId that "id" maps to.
     */
    private Integer _id;

    @SerializedName("event_id")
    private String _eventId;

    @SerializedName("id")
    private String _eventOrganizerId;

    @SerializedName("organizer_id")
    private String _organizerId;

    @SerializedName("position")
    private Integer _position;

    /**
     * No SerializedName; it is set here through setImage.
     */
    private String _image;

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

    public String getOrganizerId() {
        return _organizerId;
    }

    public void setOrganizerId(String organizerId) {
        _organizerId = organizerId;
    }

    public String getEventOrganizerId() {
        return _eventOrganizerId;
    }

    public void setEventOrganizerId(String eventOrganizerId) {
        _eventOrganizerId = eventOrganizerId;
    }

    public Integer getPosition() {
        return _position;
    }

    public void setPosition(Integer position) {
        _position = position;
    }

    public String getImage() {
        return _image;
    }

    public void setImage(String _image) {
        this._image = _image;
    }
}
