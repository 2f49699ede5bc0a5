/*
 * Pairs one location with its activities on a single day, as DayLocations.generateDaysData builds
 * it; the list is stored and returned as given.
 */
package com.evvirel.scheduler.domain;

import java.util.ArrayList;

public class LocationWithActivities {
    private Location location;
    private ArrayList<ScheduleActs> activities;

    public LocationWithActivities() {
    }

    public LocationWithActivities(Location location, ArrayList<ScheduleActs> activities) {
        this.location = location;
        this.activities = activities;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * DayLocations.getStartAndEndingDayHour reads element 0 of the first location's list, so that
     * list must not be empty.
     */
    public ArrayList<ScheduleActs> getActivities() {
        return activities;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setActivities(ArrayList<ScheduleActs> activities) {
        this.activities = activities;
    }
}
