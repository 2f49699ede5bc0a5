/*
 * An advertisement entry filled by Gson from "id", "event_id", "name", "url", "image" and
 * "position". Besides those, it has a local row id that is not read from JSON.
 */
package com.evvirel.suitevent.domain;

import com.google.gson.annotations.SerializedName;

public class Advertisement {

    private Integer _id;
    @SerializedName("id")
    private String _advertisementId;
    @SerializedName("event_id")
    private String _eventId;
    @SerializedName("name")
    private String _name;
    @SerializedName("url")
    private String _linkURL;
    @SerializedName("image")
    private String _imageURL;
    /**
     * An Integer rather than an int, so it is null when the JSON has no "position" key.
     */
    @SerializedName("position")
    private Integer _position;

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        this._id = id;
    }

    public String getAdvertisementId() {
        return _advertisementId;
    }

    public void setAdvertisementId(String advertisementId) {
        this._advertisementId = advertisementId;
    }

    public String getEventId() {
        return _eventId;
    }

    public void setEventId(String eventId) {
        this._eventId = eventId;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        this._name = name;
    }

    public String getLinkURL() {
        return _linkURL;
    }

    public void setLinkURL(String linkURL) {
        this._linkURL = linkURL;
    }

    public String getImageURL() {
        return _imageURL;
    }

    public void setImageURL(String imageURL) {
        this._imageURL = imageURL;
    }

    public Integer getPosition() {
        return _position;
    }

    public void setPosition(Integer position) {
        this._position = position;
    }
}
