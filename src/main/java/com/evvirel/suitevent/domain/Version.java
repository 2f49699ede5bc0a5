/*
 * Records, for one event, the last-update time of each content kind (events, push messages, news,
 * organizers, information, sponsors, sponsor types, locations, participants, activities, activity
 * types, assistants, advertisements, articles), filled from JSON keys via Gson. Comparing a held
 * Version with a newer one tells, kind by kind, whether that content must be fetched again: each
 * isUpdateRequiredFor method passes the matching pair of timestamps to one shared private rule.
 * The JSON version and event ids are stored as ints but read and written as strings, and _id is a
 * separate Integer.
 */
package com.evvirel.suitevent.domain;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class Version {

    /**
     * Stored as int, so if it is never set it stays 0 and getVersionId returns "0".
     */
    @SerializedName("id")
    private int _versionId;
    @SerializedName("event_id")
    private int _eventId;
    /**
     * Each timestamp below may be null; in isUpdateRequired a null on only one side of a
     * comparison counts as a change.
     */
    @SerializedName("event_last_update")
    private DateTime _eventsLastUpdate;
    /**
     * The "notification" key fills the push-message time that isUpdateRequiredForPushMessages
     * compares.
     */
    @SerializedName("notification_last_update")
    private DateTime _pushMessagesLastUpdate;
    @SerializedName("news_item_last_update")
    private DateTime _newsLastUpdate;
    @SerializedName("organizer_last_update")
    private DateTime _organizersLastUpdate;
    @SerializedName("information_last_update")
    private DateTime _informationLastUpdate;
    @SerializedName("sponsor_last_update")
    private DateTime _sponsorsLastUpdate;
    @SerializedName("location_last_update")
    private DateTime _locationsLastUpdate;

    @SerializedName("participant_last_update")
    private DateTime _participantsLastUpdate;

    /**
     * The "activity" keys map to the act fields, so "activity_last_update" drives
     * isUpdateRequiredForAct.
     */
    @SerializedName("activity_last_update")
    private DateTime _actsLastUpdate;
    @SerializedName("activity_type_last_update")
    private DateTime _actTypesLastUpdate;
    @SerializedName("assistant_last_update")
    private DateTime _assistantsLastUpdate;
    @SerializedName("advertisement_last_update")
    private DateTime _advertisementLastUpdate;
    @SerializedName("sponsor_type_last_update")
    private DateTime _sponsorTypesLastUpdate;

    @SerializedName("article_last_update")
    private DateTime _articleLastUpdate;

    /**
     * Without a JSON key annotation this Integer stays apart from the "id" key, which fills
     * _versionId.
     */
    private Integer _id;

    /**
     * Called on the held version with the newer one as argument; it reads the argument's
     * timestamp, so toVersion must not be null. The other isUpdateRequiredFor methods follow the
     * same shape for their own kind.
     */
    public boolean isUpdateRequiredForEvents(Version toVersion) {
        return isUpdateRequired(_eventsLastUpdate, toVersion.getEventsLastUpdate());
    }

    public boolean isUpdateRequiredForPushMessages(Version toVersion) {
        return isUpdateRequired(_pushMessagesLastUpdate, toVersion.getPushMessagesLastUpdate());
    }

    public boolean isUpdateRequiredForNews(Version toVersion) {
        return isUpdateRequired(_newsLastUpdate, toVersion.getNewsLastUpdate());
    }

    public boolean isUpdateRequiredForOrganizer(Version toVersion) {
        return isUpdateRequired(_organizersLastUpdate, toVersion.getOrganizersLastUpdate());
    }

    public boolean isUpdateRequiredForInformation(Version toVersion) {
        return isUpdateRequired(_informationLastUpdate, toVersion.getInformationLastUpdate());
    }

    public boolean isUpdateRequiredForSponsor(Version toVersion) {
        return isUpdateRequired(_sponsorsLastUpdate, toVersion.getSponsorsLastUpdate());
    }

    public boolean isUpdateRequiredForSponsorType(Version toVersion) {
        return isUpdateRequired(_sponsorTypesLastUpdate, toVersion.getSponsorTypesLastUpdate());
    }

    public boolean isUpdateRequiredForLocation(Version toVersion) {
        return isUpdateRequired(_locationsLastUpdate, toVersion.getLocationsLastUpdate());
    }


    public boolean isUpdateRequiredForParticipant(Version toVersion) {
        return isUpdateRequired(_participantsLastUpdate, toVersion.getParticipantsLastUpdate());
    }

    public boolean isUpdateRequiredForAct(Version toVersion) {
        return isUpdateRequired(_actsLastUpdate, toVersion.getActsLastUpdate());
    }

    public boolean isUpdateRequiredForActType(Version toVersion) {
        return isUpdateRequired(_actTypesLastUpdate, toVersion.getActTypesLastUpdate());
    }

    public boolean isUpdateRequiredForAssistant(Version toVersion) {
        return isUpdateRequired(_assistantsLastUpdate, toVersion.getAssistantsLastUpdate());
    }

    public boolean isUpdateRequiredForAdvertisement(Version toVersion) {
        return isUpdateRequired(_advertisementLastUpdate, toVersion.getAdvertisementLastUpdate());
    }

    public boolean isUpdateRequiredForArticles(Version toVersion) {
        return isUpdateRequired(_articleLastUpdate, toVersion.getArticleLastUpdate());
    }

    /**
     * Starts from true and clears it in only two cases: both times null, or both present and at
     * the same instant. Joda's isEqual compares milliseconds, so the same instant in two time
     * zones counts as equal. Examples: null and null give false; null and a time give true; a time
     * and null give true; two different instants give true whichever is later, so an older
     * incoming time still forces an update.
     */
    private boolean isUpdateRequired(DateTime fromVersion, DateTime toVersion) {
        boolean updateRequired = true;
        if (fromVersion == null && toVersion == null) {
            updateRequired = false;
        } else if (fromVersion != null && toVersion != null && fromVersion.isEqual(toVersion)) {
            updateRequired = false;
        }
        return updateRequired;
    }

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        _id = id;
    }

    /**
     * Converts the int back to text; an unset id reads as "0".
     */
    public String getVersionId() {
        return String.valueOf(_versionId);
    }

    /**
     * Parses with Integer.valueOf, so null or non-numeric text throws NumberFormatException and
     * keeps the old value; "42" stores 42.
     */
    public void setVersionId(String versionId) {
        _versionId = Integer.valueOf(versionId);
    }

    public String getEventId() {
        return String.valueOf(_eventId);
    }

    /**
     * Same parsing as setVersionId: "7" stores 7, and text that is not an integer throws
     * NumberFormatException.
     */
    public void setEventId(String eventId) {
        _eventId = Integer.valueOf(eventId);
    }

    public DateTime getEventsLastUpdate() {
        return _eventsLastUpdate;
    }

    public void setEventsLastUpdate(DateTime eventsLastUpdate) {
        _eventsLastUpdate = eventsLastUpdate;
    }

    public DateTime getPushMessagesLastUpdate() {
        return _pushMessagesLastUpdate;
    }

    public void setPushMessagesLastUpdate(DateTime pushMessagesLastUpdate) {
        _pushMessagesLastUpdate = pushMessagesLastUpdate;
    }

    public DateTime getNewsLastUpdate() {
        return _newsLastUpdate;
    }

    public void setNewsLastUpdate(DateTime newsLastUpdate) {
        _newsLastUpdate = newsLastUpdate;
    }

    public DateTime getOrganizersLastUpdate() {
        return _organizersLastUpdate;
    }

    public void setOrganizersLastUpdate(DateTime organizersLastUpdate) {
        _organizersLastUpdate = organizersLastUpdate;
    }

    public DateTime getInformationLastUpdate() {
        return _informationLastUpdate;
    }

    public void setInformationLastUpdate(DateTime informationLastUpdate) {
        _informationLastUpdate = informationLastUpdate;
    }

    public DateTime getSponsorsLastUpdate() {
        return _sponsorsLastUpdate;
    }

    public void setSponsorsLastUpdate(DateTime sponsorsLastUpdate) {
        _sponsorsLastUpdate = sponsorsLastUpdate;
    }

    public DateTime getLocationsLastUpdate() {
        return _locationsLastUpdate;
    }

    public void setLocationsLastUpdate(DateTime locationsLastUpdate) {
        _locationsLastUpdate = locationsLastUpdate;
    }

    public DateTime getParticipantsLastUpdate() {
        return _participantsLastUpdate;
    }

    public void setParticipantsLastUpdate(DateTime participantsLastUpdate) {
        _participantsLastUpdate = participantsLastUpdate;
    }


    public DateTime getActsLastUpdate() {
        return _actsLastUpdate;
    }

    public void setActsLastUpdate(DateTime actsLastUpdate) {
        _actsLastUpdate = actsLastUpdate;
    }

    public DateTime getActTypesLastUpdate() {
        return _actTypesLastUpdate;
    }

    public void setActTypesLastUpdate(DateTime actTypesLastUpdate) {
        _actTypesLastUpdate = actTypesLastUpdate;
    }

    public DateTime getAssistantsLastUpdate() {
        return _assistantsLastUpdate;
    }

    public void setAssistantsLastUpdate(DateTime assistantsLastUpdate) {
        _assistantsLastUpdate = assistantsLastUpdate;
    }

    public DateTime getAdvertisementLastUpdate() {
        return _advertisementLastUpdate;
    }

    public void setAdvertisementLastUpdate(DateTime advertisementLastUpdate) {
        _advertisementLastUpdate = advertisementLastUpdate;
    }

    public DateTime getSponsorTypesLastUpdate() {
        return _sponsorTypesLastUpdate;
    }

    public void setSponsorTypesLastUpdate(DateTime sponsorTypesLastUpdate) {
        _sponsorTypesLastUpdate = sponsorTypesLastUpdate;
    }

    public DateTime getArticleLastUpdate() {
        return _articleLastUpdate;
    }

    /**
     * Unlike the other setters it returns this, so calls can be chained.
     */
    public Version setArticleLastUpdate(DateTime _articleLastUpdate) {
        this._articleLastUpdate = _articleLastUpdate;
        return this;
    }
}
