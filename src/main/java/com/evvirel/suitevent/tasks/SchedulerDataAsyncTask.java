/*
 * Builds a scheduler fragment in the background from the event whose id is stored in the shared
 * preferences. doInBackground loads that event from the local DbRepo, together with its acts of
 * the event's main act type. generateDaysData then turns the acts into JSON grouped as days, then
 * locations, then activities. The fragment is created with that JSON, the start date, the day end
 * hour and a fixed width. It gets the item click handler attached and is handed to the listener in
 * onPostExecute.
 */
package com.evvirel.suitevent.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.scheduler.converters.Converters;
import com.evvirel.scheduler.domain.DayLocations;
import com.evvirel.scheduler.domain.Location;
import com.evvirel.scheduler.domain.LocationWithActivities;
import com.evvirel.scheduler.domain.ScheduleActs;
import com.evvirel.scheduler.domain.ScheduleDays;
import com.evvirel.scheduler.fragment.SchedulerFragment;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.db.SuitEventDbManager;
import com.evvirel.suitevent.domain.ActSession;
import com.evvirel.suitevent.domain.ActType;
import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.repositories.DbRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

public class SchedulerDataAsyncTask extends AsyncTask<String, String, Fragment> {

    private OnFinishTaskListener<Fragment> onFinishTaskListener;
    private Context context;
    private DateTime initDate;
    /**
     * Only assigned here, so each fragment built by this task gets a width of 3.
     */
    private int widthInPx = 3;
    private SchedulerFragment.onScheduleItemClick itemClick;

    /**
     * Leaves initDate and itemClick null, and both are passed on as null when the fragment is
     * built.
     */
    public SchedulerDataAsyncTask(Context _context, OnFinishTaskListener<Fragment> _onFinishTaskListener) {
        super();
        context = _context;
        onFinishTaskListener = _onFinishTaskListener;
    }

    public SchedulerDataAsyncTask(Context _context, OnFinishTaskListener<Fragment> _onFinishTaskListener, DateTime _initDate, SchedulerFragment.onScheduleItemClick _itemClick) {
        super();
        context = _context;
        onFinishTaskListener = _onFinishTaskListener;
        itemClick = _itemClick;
        initDate = _initDate;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (onFinishTaskListener != null) {
            onFinishTaskListener.onBeforeTask();
        }
    }

    @Override
    protected Fragment doInBackground(String... params) {
        String jsonActs="";
        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        dbManager.open();
        // Default day end, used when no event id or event is stored. In that case the acts JSON
        // stays empty.
        String closeDayHour = "23:59";
        SharedPreferencesManager preferencesManager = new SharedPreferencesManager(context);
        String eventId = preferencesManager.getEventId();
        if (!StringUtils.isBlank(eventId)) {

            RepositoryResponse<BaseResponse<Event>> eventResp = (new DbRepo(context)).getEvent(eventId);
            Event event = null;
            if (eventResp != null && eventResp.isValid() && eventResp.getData().isSuccessAndDataValid())
                event = eventResp.getData().getData();
            // Without the stored event, the default day end and the empty acts JSON are kept.
            if (event != null) {
                ActType actType = event.getMainActType();
                // The event's own day end replaces the default, both for grouping acts into days
                // and for the fragment.
                closeDayHour = event.getDay_ends_at();
                List<ActSession> acts = new ArrayList<ActSession>();

                // A failed read keeps the empty list, and generateDaysData then yields JSON with
                // an empty day array rather than an empty string.
                RepositoryResponse<BaseResponse<List<ActSession>>> actsResp = (new DbRepo(context)).getActsByActType(eventId, actType);
                if (actsResp != null && actsResp.isValid() && actsResp.getData().isSuccessAndDataValid())
                    acts = actsResp.getData().getData();
                // The act type id doubles as the filter that each act's type id must equal.
                jsonActs = this.generateDaysData(actType.getActTypeId(),closeDayHour,ActSession.toSchedulerActs(acts));
            }
        }
        SchedulerFragment fragment = SchedulerFragment.newInstance(initDate,jsonActs,closeDayHour,widthInPx);
        fragment.setItemClick(itemClick);
        return fragment;
    }

    @Override
    protected void onPostExecute(Fragment result) {
        if (onFinishTaskListener != null) {
            onFinishTaskListener.onFinishTask(result);
        }
    }

    /**
     * Public and static, so it can be called without a task. Acts are filtered and sorted,
     * distinct days are gathered, then distinct locations per day and their acts per location;
     * days and locations left without acts are dropped. Example: A on day 1 at L1 and L2, B on day
     * 1 at L1, and C on day 2 with no locations give one day, with L1 holding [A, B] and L2
     * holding [A].
     */
    public static String generateDaysData(String eventType, String closeDayHour, ArrayList<ScheduleActs> activities){

        // 1.- Filtrando las actividades que son váldas para este día
        ArrayList<ScheduleActs> activitiesValidsAndCorrectEventType = filterActivitiesByDateAndEventType(eventType, activities);

        // 2.- Obtengo los días
        ArrayList<DateTime> dates = new ArrayList<DateTime>();
        for (ScheduleActs act : activitiesValidsAndCorrectEventType){
            // Days are collected in the order of the sorted acts, and the DateTime kept for a day
            // is the one of its earliest-starting act.
            DateTime actDate = act.getRealActivityDay(closeDayHour);
            boolean dateSaved = false;
            // Days are compared by calendar date, year included.
            for (DateTime date : dates){ if (date.toLocalDate().equals(actDate.toLocalDate())) { dateSaved = true; break; } }
            if (!dateSaved)
                dates.add(actDate);
        }

        ArrayList<DayLocations> arrayDayLocations = new ArrayList<DayLocations>();

        for (DateTime date : dates){

            DayLocations day = new DayLocations();
            day.setDay(date);

            // 3.- Me quedo con las actividades de este día
            ArrayList<ScheduleActs> activitiesOfADay = new ArrayList<ScheduleActs>();
            // Y 4.- Obtengo la lista de todas las ubicaciones de las actividades de este día
            ArrayList<Location> locations = new ArrayList<Location>();

            for (ScheduleActs act : activitiesValidsAndCorrectEventType){
                // Uses the same real-day comparison as the day collection above, so every filtered
                // act lands in exactly one day.
                if (date.toLocalDate().equals(act.getRealActivityDay(closeDayHour).toLocalDate())) {
                    activitiesOfADay.add(act);
                    if (act.getLocations() != null) {
                        for (Location loc : act.getLocations()){
                            boolean saved = false;
                            // Locations are de-duplicated by id and keep the order in which the
                            // day's acts first name them.
                            for (Location locsSaved: locations){
                                if (locsSaved.getLocationId().equals(loc.getLocationId())){ saved = true; }
                            }
                            if (!saved){ locations.add(loc); }
                        }
                    }
                }
            }

            ArrayList<LocationWithActivities> arrayLocations = new ArrayList<LocationWithActivities>();

            // 5.- Para cada lugar filtro las actividades que tienen ese lugar en este día
            for (Location loc : locations){
                ArrayList<ScheduleActs> activitiesOfADayAndLoc = new ArrayList<ScheduleActs>();

                // An act with several locations is listed under each of them.
                for (ScheduleActs act : activitiesOfADay){
                    if (act.getLocations() != null) {
                        for (Location actLoc : act.getLocations()){
                            if (actLoc.getLocationId().equals(loc.getLocationId()) ){ activitiesOfADayAndLoc.add(act); }
                        }
                    }
                }

                // 6.- Sólo agrego location si hay almenos una actividad
                if (activitiesOfADayAndLoc.size() > 0) {
                    LocationWithActivities locationWithActivities = new LocationWithActivities();
                    locationWithActivities.setLocation(loc);
                    locationWithActivities.setActivities(activitiesOfADayAndLoc);
                    arrayLocations.add(locationWithActivities);
                }
            }

            day.setLocationWithActivities(arrayLocations);

            // 7.- Sólo agrego el día si tiene por lo menos un lugar con una actividad
            if (arrayLocations.size() > 0)
                arrayDayLocations.add(day);
        }

        ScheduleDays scheduleDays = new ScheduleDays();
        scheduleDays.setArrayOfDays(arrayDayLocations);

        // Serializes the whole tree with Gson set up through Converters.registerAllWOTimeZone; the
        // result is the string passed to SchedulerFragment.newInstance.
        Gson gson = Converters.registerAllWOTimeZone(new GsonBuilder()).create();

        return gson.toJson(scheduleDays);
    }

    /**
     * Keeps acts for which isDateValid holds and whose type id equals eventType exactly, then
     * sorts them by start in ascending order. The sort is stable, so acts that start at the same
     * time keep their input order.
     */
    private static ArrayList<ScheduleActs> filterActivitiesByDateAndEventType(String eventType, ArrayList<ScheduleActs> activities){
        ArrayList<ScheduleActs> result = new ArrayList<ScheduleActs>();
        for (ScheduleActs act : activities){
            if (act.isDateValid()) {
                if (act.getTypeId().equals(eventType) ){ result.add(act); }
            }
        }
        Collections.sort(result, new Comparator<ScheduleActs>() {
            @Override
            public int compare(ScheduleActs o1, ScheduleActs o2) {
                return o1.getStartAt().compareTo(o2.getStartAt());
            }
        });

        return result;
    }

}
