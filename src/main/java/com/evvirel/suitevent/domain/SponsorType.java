/*
 * Carries a sponsor type, a titled and ordered category tied to an event, filled from JSON through
 * Gson key mappings and exposed through plain getters and setters.
 */
package com.evvirel.suitevent.domain;

import com.google.gson.annotations.SerializedName;

public class SponsorType {

    /**
     * The JSON key "id" fills _sponsorTypeId, not _id, so the two ids are separate values.
     */
    @SerializedName("id")
    private String _sponsorTypeId;
    @SerializedName("title")
    private String _title;
    @SerializedName("position")
    private Integer _position;
    @SerializedName("event_id")
    private String _eventId;
    /**
     * Has no JSON key annotation, so it is distinct from the JSON "id" held in _sponsorTypeId.
     */
    private Integer _id;


    public String getSponsorTypeId() {
        return _sponsorTypeId;
    }

    public void setSponsorTypeId(String sponsorTypeId) {
        _sponsorTypeId = sponsorTypeId;
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        this._title = title;
    }

    public Integer getPosition() {
        return _position;
    }

    public void setPosition(Integer position) {
        _position = position;
    }

    public String getEventId() {
        return _eventId;
    }

    public void setEventId(String eventId) {
        _eventId = eventId;
    }

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        _id = id;
    }
}
