/*
 * Links a sponsor to an event, with a sponsor type and a position, mapped from JSON through Gson.
 * Sponsor and sponsor type arrive as ids. The matching Sponsor and SponsorType objects sit in
 * separate fields without SerializedName and are attached by their setters. Nothing here checks
 * that those objects agree with the ids.
 */
package com.evvirel.suitevent.domain;

import com.google.gson.annotations.SerializedName;

public class EventSponsor {
    /**
     * Integer with no JSON key, separate from the string _eventSponsorId mapped from "id".
     */
    private Integer _id;

    @SerializedName("event_id")
    private String _eventId;

    @SerializedName("id")
    private String _eventSponsorId;

    @SerializedName("sponsor_id")
    private String _sponsorId;

    @SerializedName("sponsor_type_id")
    private String _sponsorTypeId;

    @SerializedName("position")
    private Integer _position;

    /**
     * Both stay null until their setters run; the getters never look anything up from the ids.
     */
    private Sponsor _sponsor;
    private SponsorType _sponsorType;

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

    public String getSponsorId() {
        return _sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        _sponsorId = sponsorId;
    }

    public String getSponsorTypeId() {
        return _sponsorTypeId;
    }

    public void setSponsorTypeId(String sponsorTypeId) {
        _sponsorTypeId = sponsorTypeId;
    }

    public String getEventSponsorId() {
        return _eventSponsorId;
    }

    public void setEventSponsorId(String eventSponsorId) {
        _eventSponsorId = eventSponsorId;
    }

    public Sponsor getSponsor() {
        return _sponsor;
    }

    public void setSponsor(Sponsor sponsor) {
        _sponsor = sponsor;
    }

    public SponsorType getSponsorType() {
        return _sponsorType;
    }

    public void setSponsorType(SponsorType sponsorType) {
        _sponsorType = sponsorType;
    }

    public Integer getPosition() {
        return _position;
    }

    public void setPosition(Integer position) {
        _position = position;
    }
}
