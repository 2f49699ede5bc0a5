/*
 * Holds one setting record: an optional numeric id, the event id it belongs to, a PERMALINK key
 * and one string value in data1, with plain getters and setters and no checks.
 */
package com.evvirel.suitevent.domain;

public class Setting {

    /**
     * Keys a setting can have; LOCALE is the only one defined.
     */
    public enum PERMALINK {
        LOCALE
    }

    private Integer _id;
    private String _eventId;
    private PERMALINK _permalink;
    private String _data1;

    /**
     * Every shorter constructor delegates to the four-argument one, so any field not passed stays
     * null.
     */
    public Setting() {
        this(null, null, null, null);
    }

    public Setting(PERMALINK permalink) {
        this(null, null, permalink, null);
    }

    public Setting(String eventId, PERMALINK permalink) {
        this(null, eventId, permalink, null);
    }

    public Setting(Integer id, String eventId, PERMALINK permalink, String data1) {
        _id = id;
        _eventId = eventId;
        _permalink = permalink;
        _data1 = data1;
    }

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

    public PERMALINK getPermalink() {
        return _permalink;
    }

    public void setPermalink(PERMALINK permalink) {
        _permalink = permalink;
    }

    public String getData1() {
        return _data1;
    }

    public void setData1(String data1) {
        _data1 = data1;
    }
}
