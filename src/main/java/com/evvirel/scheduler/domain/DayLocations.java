package com.evvirel.scheduler.domain;

import android.support.v4.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.joda.time.DateTime;

/**
 * One day of the schedule, holding each location used that day with the activities held there.
 */
public class DayLocations {
    private DateTime day;
    private ArrayList<LocationWithActivities> locationWithActivities;

    public DayLocations() {
    }

    public DayLocations(DateTime day, ArrayList<LocationWithActivities> locationWithActivities) {
        this.day = day;
        this.locationWithActivities = locationWithActivities;
    }

    public DateTime getDay() {
        return day;
    }

    public ArrayList<LocationWithActivities> getLocationWithActivities() {
        // Sorts the held list in place by location title on every read, so callers share the
        // reordered list; a null list or title throws.
        Collections.sort(locationWithActivities, new Comparator<LocationWithActivities>() {
            @Override
            public int compare(LocationWithActivities lhs, LocationWithActivities rhs) {
                return lhs.getLocation().getTitle().compareTo(rhs.getLocation().getTitle());
            }
        });
        return locationWithActivities;
    }

    public void setDay(DateTime day) {
        this.day = day;
    }

    public void setLocationWithActivities(ArrayList<LocationWithActivities> locationWithActivities) {
        this.locationWithActivities = locationWithActivities;
    }

    /**
     * Needs at least one location with at least one activity, or get(0) throws; generateDaysData
     * only builds such days. Returns the earliest start and latest end, widened to whole hours,
     * e.g. 9:25–18:18 gives 9:00–19:00; an end of 23:30 rolls to 00:00 the next day.
     */
    public Pair<DateTime,DateTime> getStartAndEndingDayHour(){
        DateTime start = locationWithActivities.get(0).getActivities().get(0).getStartAt();
        DateTime end = locationWithActivities.get(0).getActivities().get(0).getEndsAt();

        for (LocationWithActivities locActivities: locationWithActivities) {

            for (ScheduleActs act: locActivities.getActivities()) {

                if(act.getStartAt().isBefore(start)) start = act.getStartAt();
                if(act.getEndsAt().isAfter(end)) end = act.getEndsAt();

            }
        }

        // Reset first time starting day
        // if starts happens at 9:25 will be send 9:00 to have proper data to draw
        start = start.minuteOfHour().setCopy(0);

        // Reset ending time, if has minutes, like 18:18 send 19:00 to be able to draw the box for this hour
        end = end.minuteOfHour().get()>0?end.plusHours(1).minuteOfHour().setCopy(0):end;

        return new Pair<>(start,end);
    }

    /**
     * Builds one DayLocations per real activity day for the given type. Days follow the start
     * order of their first activity, and a day is kept only if some activity there has a location.
     */
    public static ArrayList<DayLocations> generateDaysData(String eventType,String closingDayHour, ArrayList<ScheduleActs> activitiesList) {

        ArrayList<ScheduleActs> activitiesValidsAndCorrectEventType = filterActivitiesByDateAndEventType(eventType,activitiesList);

        ArrayList<DateTime> dates = new ArrayList<>();

        // Create an array of different dates
        for (ScheduleActs act: activitiesValidsAndCorrectEventType) {

            // The day an activity counts for, shifted back one day if it starts before the closing
            // hour.
            DateTime actDate = act.getRealActivityDay(closingDayHour);

            // Check if date is already saved
            boolean dateSaved = false;
            for (DateTime date : dates) {
                // Days are matched on the calendar date, year included.
                if (date.toLocalDate().equals(actDate.toLocalDate())) {
                    dateSaved = true;
                    break;
                }
            }
            // The first activity seen for a day supplies the stored date, time included.
            if (!dateSaved)
                dates.add(actDate);
        }

        // Create DayLocations components
        ArrayList<DayLocations> arrayDayLocations = new ArrayList<>();
        for(DateTime date:dates){

            DayLocations day = new DayLocations();
            day.setDay(date);
            ArrayList<ScheduleActs> activitiesOfADay = new ArrayList<>();
            ArrayList<Location> locations = new ArrayList<>();

            // Filter all activities of same day and fill a collection with locations that happen at this day
            for (ScheduleActs act: activitiesValidsAndCorrectEventType) {
                // Same date match as used to build the date list.
                if(date.toLocalDate().equals(act.getRealActivityDay(closingDayHour).toLocalDate())){

                    activitiesOfADay.add(act);

                    if(act.getLocations() != null)

                        for (Location loc:act.getLocations()){

                            // Locations are deduplicated by id; the first instance seen is kept.
                            boolean saved=false;
                            for(Location locsSaved:locations){
                                if(locsSaved.getLocationId().equals(loc.getLocationId()))
                                    saved=true;
                            }

                            if(!saved) locations.add(loc);
                        }
                }
            }

            // Create LocationWithActivities component
            ArrayList<LocationWithActivities> arrayLocations = new ArrayList<>();
            for(Location loc:locations){

                ArrayList<ScheduleActs> activitiesOfADayAndLoc = new ArrayList<>();

                // Check for every activity that day if fill the location
                for (ScheduleActs act: activitiesOfADay) {
                    if(act.getLocations() != null)
                        for(Location actLoc:act.getLocations()){
                            if(actLoc.getLocationId().equals(loc.getLocationId()))
                                activitiesOfADayAndLoc.add(act);
                        }
                }

                // Validate that exist at list one activity that happens that day at the location
                if(activitiesOfADayAndLoc.size()>0){
                    LocationWithActivities  locationWithActivities = new LocationWithActivities();
                    locationWithActivities.setLocation(loc);
                    locationWithActivities.setActivities(activitiesOfADayAndLoc);
                    arrayLocations.add(locationWithActivities);
                }
            }

            // Days whose activities carry no locations end up with an empty list and are dropped
            // below.
            day.setLocationWithActivities(arrayLocations);

            // Check if exist at least one activity that happens at this day
            if(arrayLocations.size()>0)
                arrayDayLocations.add(day);
        }

        return arrayDayLocations;
    }

    /**
     * Keeps acts with valid dates and a matching type id, sorted by ascending start. This order
     * sets both the day order and the activity order within each location.
     */
    private static ArrayList<ScheduleActs> filterActivitiesByDateAndEventType(String eventType, ArrayList<ScheduleActs> activities) {

        ArrayList<ScheduleActs> result = new ArrayList<>();

        for (ScheduleActs act: activities) {
            if(act.isDateValid()&&act.getTypeId().equals(eventType))
                result.add(act);
        }

        // Sort activities by start date
        Collections.sort(result,new Comparator<ScheduleActs>() {
            @Override
            public int compare(ScheduleActs lhs, ScheduleActs rhs) {
                return lhs.getStartAt().compareTo(rhs.getStartAt());
            }
        } );

        return result;

    }

}
