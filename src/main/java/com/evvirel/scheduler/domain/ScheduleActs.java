/*
 * Holds one scheduled activity: text fields, type and session ids, the locations it uses, and its
 * start and end times. Beyond plain accessors, it decides which calendar day an activity belongs
 * to given a closing hour, and whether its time range is usable; DayLocations relies on both to
 * filter activities and group them by day.
 */
package com.evvirel.scheduler.domain;

import java.util.List;

import org.joda.time.DateTime;

public class ScheduleActs {

    private String _actId;
    private String _imageThumbURL;
    private String _shortDescription;
    private String _title;
    private String _longDescription;
    private List<Location> _locations;
    /**
     * Start and end default to the same instant, so isDateValid stays false unless the setters
     * make start strictly earlier than end.
     */
    private DateTime _startAt = new DateTime(2015, 6, 12, 0, 0, 0, 0);
    private DateTime _endsAt = new DateTime(2015, 6, 12, 0, 0, 0, 0);
    private String _typeId;
    private String _sessionId;

    public String getActId() {
        return _actId;
    }

    public String getImageThumbURL() {
        return _imageThumbURL;
    }

    public String getShortDescription() {
        return _shortDescription;
    }

    public String getTitle() {
        return _title;
    }

    public String getLongDescription() {
        return _longDescription;
    }

    public List<Location> getLocations() {
        return _locations;
    }

    /**
     * Returns the stored value as is, null included.
     */
    public DateTime getStartAt() {
        return (_startAt != null) ? _startAt : null;
    }

    public DateTime getEndsAt() {
        return (_endsAt != null) ? _endsAt : null;
    }

    public void setActId(String actId) {
        this._actId = actId;
    }

    public void setImageThumbURL(String imageThumbURL) {
        this._imageThumbURL = imageThumbURL;
    }

    public void setShortDescription(String shortDescription) {
        this._shortDescription = shortDescription;
    }

    public void setTitle(String title) {
        this._title = title;
    }

    public void setLongDescription(String longDescription) {
        this._longDescription = longDescription;
    }

    public void setLocations(List<Location> locations) {
        this._locations = locations;
    }

    public void setStartAt(DateTime startAt) {

        this._startAt = startAt;
    }

    public void setEndsAt(DateTime _endsAt) {
        this._endsAt = _endsAt;
    }

    public String getTypeId() {
        return _typeId;
    }

    public void setTypeId(String _typeId) {
        this._typeId = _typeId;
    }

    public String getSessionId() {
        return _sessionId;
    }

    public void setSessionId(String _sessionId) {
        this._sessionId = _sessionId;
    }

    // An activity starting before the closing hour ("HH:mm") is counted on the previous day
    public DateTime getRealActivityDay(String horaCierre) {

        DateTime actDate = this.getStartAt();

        // The closing moment is built on the activity's own date, with only its hour and minute
        // replaced from horaCierre.
        DateTime closeDayTime = actDate;
        // setCopy parses the text; an hour outside 0-23 or a string without a colon throws.
        closeDayTime = closeDayTime.hourOfDay().setCopy(horaCierre.split(":")[0]);
        closeDayTime = closeDayTime.minuteOfHour().setCopy(horaCierre.split(":")[1]);

        DateTime startDayTime = closeDayTime;
        startDayTime = startDayTime.plusDays(-1);
        // Only the date is used. With closing 06:00, a start at 02:30 on the 13th counts
        // for the 12th and 07:00 stays on the 13th; with closing 23:59, the extra minute lands on
        // the same day, so nothing shifts.
        startDayTime = startDayTime.plusMinutes(1);

        // Strict comparison: a start exactly at the closing hour keeps its own date; withDate
        // changes only the date, keeping the time of day.
        if (actDate.isBefore(closeDayTime)) {
            actDate = actDate.withDate(startDayTime.toLocalDate());
        }
        return actDate;
    }

    public boolean isDateValid(){

         // Both times must be present and start strictly before end; equal times count as invalid.
         if(this.getStartAt() != null && this.getEndsAt() != null && this.getStartAt().isBefore(this.getEndsAt()))
            return true;
         else
             return false;

    }
}
