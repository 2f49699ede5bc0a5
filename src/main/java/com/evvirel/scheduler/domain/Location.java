/*
 * Plain holder for a location's id, title, position and acts, each read and written through
 * unchecked accessor pairs.
 */
package com.evvirel.scheduler.domain;

import java.util.List;

public class Location {

    private String _locationId;
    private List<ScheduleActs> _acts;
    private String _title;
    private Integer _position;

    /**
     * DayLocations matches locations by equals on this id and sorts them by title, so both must be
     * non-null there.
     */
    public String getLocationId() {
        return _locationId;
    }

    public void setLocationId(String locationId) {
        this._locationId = locationId;
    }

    public List<ScheduleActs> getActs() {
        return _acts;
    }

    public void setActs(List<ScheduleActs> acts) {
        this._acts = acts;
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
        this._position = position;
    }
}
