/*
 * Holds one event's settings as read from JSON: ids, app, name, status, colours, logo, locales,
 * feature flags and day end. It also holds the main activity type and main location ids, plus
 * organizer, sponsor and participant lists. Location and ActType objects sit beside those two ids
 * with no SerializedName and are filled through their own setters. Most setters return this so
 * that calls can be chained. isMainActType and isMainActTypeId test a type id against
 * main_activity_type_id, ignoring case.
 */
package com.evvirel.suitevent.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Event {

    /* Base event identifier */
    private Integer _id;

    /**
     * String id from the "id" key, distinct from the Integer _id above.
     */
    @SerializedName("id")
    private String eventId;

    @SerializedName("app_id")
    private String app_id;

    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private String status;

    @SerializedName("master_color")
    private String master_color;

    @SerializedName("bar_tint_color")
    private String bar_tint_color;

    @SerializedName("accent_color")
    private String accent_color;

    @SerializedName("logo")
    private String logo;

    @SerializedName("default_locale")
    private String default_locale;

    @SerializedName("available_locales")
    private List<String> available_locales;

    @SerializedName("share_enabled")
    private Boolean share_enabled;

    /**
     * Only the id arrives from JSON; the matching ActType object is stored separately in
     * _mainActType.
     */
    @SerializedName("main_activity_type_id")
    private String main_activity_type_id;

    @SerializedName("main_location_id")
    private String main_location_id;

    @SerializedName("organizers")
    private List<EventOrganizer> organizers;

    @SerializedName("sponsors")
    private List<EventSponsor> sponsors;

    @SerializedName("participants")
    private List<EventParticipant> participants;

    @SerializedName("enable_advertisement")
    private Boolean enable_advertisement;

    @SerializedName("day_ends_at")
    private String day_ends_at;

    /**
     * No SerializedName; nothing here checks that these objects match main_location_id or
     * main_activity_type_id.
     */
    private Location _mainLocation;
    private ActType _mainActType;

    /**
     * Returns false, without throwing, when the stored id, the argument or the argument's id is
     * null. Because the comparison ignores case, an id "ABC" matches "abc".
     */
    public boolean isMainActType(ActType actType) {
        return  main_activity_type_id != null &&
                actType != null &&
                actType.getActTypeId() != null &&
                main_activity_type_id.equalsIgnoreCase(actType.getActTypeId());
    }

    public boolean isMainActTypeId(String actTypeId) {
        // A null argument yields false, since String.equalsIgnoreCase returns false for null.
        return  main_activity_type_id != null && main_activity_type_id.equalsIgnoreCase(actTypeId);
    }

    public Integer getId() {
        return _id;
    }

    public String getEventId() {
        return eventId;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getMasterColor() {
        return master_color;
    }

    public String getTintColor() {
        return bar_tint_color;
    }

    public String getAccentColor() {
        return accent_color;
    }

    public String getLogoURL() {
        return logo;
    }

    public String getDefaultLocale() {
        return default_locale;
    }

    public List<String> getAvailableLocales() {
        return available_locales;
    }

    /**
     * Boolean getters return null when the key was absent, so unboxing to boolean needs a null
     * check first.
     */
    public Boolean getShareEnabled() {
        return share_enabled;
    }

    public String getMainActTypeId() {
        return main_activity_type_id;
    }

    public String getMainLocationId() {
        return main_location_id;
    }

    public List<EventOrganizer> getOrganizers() {
        return organizers;
    }

    public List<EventSponsor> getSponsors() {
        return sponsors;
    }

    public List<EventParticipant> getParticipants() {
        return participants;
    }

    public Boolean getAdvertisementEnabled() {
        return enable_advertisement;
    }

    public Location getMainLocation() {
        return _mainLocation;
    }

    public ActType getMainActType() {
        return _mainActType;
    }

    public String getDay_ends_at() {
        return day_ends_at;
    }

    /**
     * Changes only the Integer _id; the string eventId from "id" is untouched.
     */
    public Event setId(Integer _id) {
        this._id = _id;
        return this;
    }

    public Event setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public Event setAppId(String app_id) {
        this.app_id = app_id;
        return this;
    }

    public Event setName(String name) {
        this.name = name;
        return this;
    }

    public Event setStatus(String status) {
        this.status = status;
        return this;
    }

    public Event setMasterColor(String master_color) {
        this.master_color = master_color;
        return this;
    }

    public Event setTintColor(String bar_tint_color) {
        this.bar_tint_color = bar_tint_color;
        return this;
    }

    public Event setAccentColor(String accent_color) {
        this.accent_color = accent_color;
        return this;
    }

    public Event setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public Event setDefaultLocale(String default_locale) {
        this.default_locale = default_locale;
        return this;
    }

    public Event setAvailableLocales(List<String> available_locales) {
        this.available_locales = available_locales;
        return this;
    }

    public Event setShareEnabled(Boolean share_enabled) {
        this.share_enabled = share_enabled;
        return this;
    }

    public Event setMainActTypeId(String main_activity_type_id) {
        this.main_activity_type_id = main_activity_type_id;
        return this;
    }

    public Event setMainLocationId(String main_location_id) {
        this.main_location_id = main_location_id;
        return this;
    }

    public Event setOrganizers(List<EventOrganizer> organizers) {
        this.organizers = organizers;
        return this;
    }

    public Event setSponsors(List<EventSponsor> sponsors) {
        this.sponsors = sponsors;
        return this;
    }

    public Event setParticipants(List<EventParticipant> participants) {
        this.participants = participants;
        return this;
    }

    public Event setAdvertisementEnabled(Boolean enable_advertisement) {
        this.enable_advertisement = enable_advertisement;
        return this;
    }

    /**
     * Returns void, unlike the chained setters above, and leaves main_location_id unchanged.
     */
    public void setMainLocation(Location mainLocation) {
        _mainLocation = mainLocation;
    }

    /**
     * Returns void and leaves main_activity_type_id unchanged.
     */
    public void setMainActType(ActType mainActType) {
        _mainActType = mainActType;
    }

    /**
     * Returns void, so it cannot end a setter chain.
     */
    public void setDay_ends_at(String day_ends_at) {
        this.day_ends_at = day_ends_at;
    }
}
