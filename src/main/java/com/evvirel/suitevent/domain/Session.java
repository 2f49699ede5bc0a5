package com.evvirel.suitevent.domain;

import com.google.gson.annotations.SerializedName;

import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Entidad que guarda los datos de una sesión de un act.
 * Integer
 * <ul>
 *     <li>_id: Identificador para android</li>
 * </ul>
 * String
 * <ul>
 *     <li>sessionId: Identificador de server para la sesión</li>
 *     <li>eventId: Identificador de server para el evento</li>
 *     <li>actId: Identificador de server para el act</li>
 *     <li>locationId: Identificador de server para la ubicación de la sesion</li>
 * </ul>
 * DateTime
 * <ul>
 *     <li>_startsAt: Fecha de cuando empieza la actividad realizada en la sesion</li>
 *     <li>_endsAt: Fecha de cuando acaba la actividad realizada en la sesion</li>
 * </ul>
 * Location
 * <ul>
 *     <li>_location: Ubicación de la sesión</li>
 * </ul>
 *
 */
public class Session {

    private Integer _id;

    @SerializedName("id")
    private String _sessionId;

    private String _actId;

    @SerializedName("event_id")
    private String _eventId;

    @SerializedName("starts_at")
    private DateTime _startsAt;

    @SerializedName("ends_at")
    private DateTime _endsAt;

    @SerializedName("location_id")
    private String _locationId;

    /**
     * Kept separately from _locationId. Nothing here keeps the two in step.
     */
    private Location _location;

    @SerializedName("hide_time")
    private Boolean hideTime;

    private Boolean favourite;

    public Session() {
    }

    public Session(Integer _id, String _sessionId, String _actId, String _eventId, DateTime _startsAt, DateTime _endsAt, String _locationId, Location _location, Boolean hideTime, Boolean favourite) {
        this._id = _id;
        this._sessionId = _sessionId;
        this._actId = _actId;
        this._eventId = _eventId;
        this._startsAt = _startsAt;
        this._endsAt = _endsAt;
        this._locationId = _locationId;
        this._location = _location;
        this.hideTime = hideTime;
        this.favourite = favourite;
    }

    public Integer get_id() {
        return _id;
    }

    public String getSessionId() {
        return _sessionId;
    }

    public String getActId() {
        return _actId;
    }

    public String getEventId() {
        return _eventId;
    }

    /**
     * Converts to Europe/Madrid on every call. The instant is unchanged and only the zone shifts.
     * For example, 08:00 UTC reads as 10:00 in summer and 09:00 in winter. Null stays null.
     */
    public DateTime getStartsAt() {
        if (_startsAt != null) {
            return _startsAt.withZone(DateTimeZone.forTimeZone(TimeZone.getTimeZone("Europe/Madrid")));
        } else {
            return _startsAt;
        }
    }

    /**
     * Same Madrid conversion as getStartsAt, so start and end compare in one zone.
     */
    public DateTime getEndsAt() {
        if (_endsAt != null) {
            return _endsAt.withZone(DateTimeZone.forTimeZone(TimeZone.getTimeZone("Europe/Madrid")));
        } else {
            return _endsAt;
        }
    }

    public String getLocationId() {
        return _locationId;
    }

    public Location getLocation() {
        return _location;
    }

    /**
     * Null reads as false, so callers never receive null.
     */
    public Boolean getHideTime() {
        return hideTime != null ? hideTime : false;
    }

    /**
     * Null reads as false.
     */
    public Boolean getFavourite() {
        return favourite != null ? favourite : false;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public void setSessionId(String _sessionId) {
        this._sessionId = _sessionId;
    }

    public void setActId(String _actId) {
        this._actId = _actId;
    }

    public void setEventId(String _eventId) {
        this._eventId = _eventId;
    }

    public void setStartsAt(DateTime _startsAt) {
        this._startsAt = _startsAt;
    }

    public void setEndsAt(DateTime _endsAt) {
        this._endsAt = _endsAt;
    }

    public void setLocationId(String _locationId) {
        this._locationId = _locationId;
    }

    public void setLocation(Location _location) {
        this._location = _location;
    }

    public void setHideTime(Boolean hideTime) {
        this.hideTime = hideTime;
    }

    public void setFavourite(Boolean fav) {
        favourite = fav;
    }

    /**
     * A session counts as valid whenever it has a start time. End time, location and ids are not
     * checked.
     */
    public boolean isValid() {
        if (_startsAt != null) {
            return true;
        } else {
            return false;
        }
    }
}
