/*
 * Holds an event's information page: description, image URL and contact name, email, fax and
 * phone, with its own id and the event id. The data is mapped from JSON through Gson. An Integer
 * _id and a list of EventOrganizer objects have no SerializedName and are set through their
 * setters. Every member simply reads or replaces one field, so nothing validates or formats the
 * contact values.
 */
package com.evvirel.suitevent.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Information {

    @SerializedName("image")
    private String _imageURL;

    @SerializedName("contact_full_name")
    private String _contactFullName;

    @SerializedName("contact_email")
    private String _contactEmail;

    @SerializedName("contact_fax")
    private String _contactFax;

    @SerializedName("contact_phone")
    private String _contactPhone;

    @SerializedName("description")
    private String _description;

    @SerializedName("event_id")
    private String _eventId;

    @SerializedName("id")
    private String _informationId;

    /**
     * No JSON key; kept apart from the string _informationId read from "id".
     */
    private Integer _id;

    /**
     * Not tied to any key by annotation, and null until setOrganizers is called.
     */
    private List<EventOrganizer> _organizers;

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        _id = id;
    }

    public List<EventOrganizer> getOrganizers() {
        return _organizers;
    }

    public void setOrganizers(List<EventOrganizer> organizers) {
        _organizers = organizers;
    }

    /**
     * Every field starts null and is filled by the setters or by Gson's field mapping.
     */
    public Information() {

    }

    public String getContactFullName() {
        return _contactFullName;
    }

    public void setContactFullName(String contactFullName) {
        _contactFullName = contactFullName;
    }

    public String getContactEmail() {
        return _contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        _contactEmail = contactEmail;
    }

    public String getContactFax() {
        return _contactFax;
    }

    public void setContactFax(String contactFax) {
        _contactFax = contactFax;
    }

    public String getContactPhone() {
        return _contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        _contactPhone = contactPhone;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
    }

    public String getInformationId() {
        return _informationId;
    }

    public void setInformationId(String informationId) {
        _informationId = informationId;
    }

    public String getEventId() {
        return _eventId;
    }

    public void setEventId(String eventId) {
        _eventId = eventId;
    }

    public String getImageURL() {
        return _imageURL;
    }

    public void setImageURL(String imageURL) {
        _imageURL = imageURL;
    }
}
