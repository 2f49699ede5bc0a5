/*
 * Pairs one activity with one of its sessions, for code that needs both. It can shift a session's
 * start date to the "real" day given a daily closing time. It can check that the session's time
 * range is valid, list the act's sessions that have a titled location, and convert a list of pairs
 * into ScheduleActs entries for the scheduler.
 */
package com.evvirel.suitevent.domain;

import com.evvirel.scheduler.domain.ScheduleActs;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ActSession {

    private Act act;
    private Session session;
    /**
     * Caches the result of getRealActivityDay. It is filled on the first call and never cleared.
     */
    private DateTime _correctDateTime;

    public ActSession(){}

    public ActSession(Act act, Session sess){
        this.act = act;
        this.session = sess;

    }

    public Act getAct() {
        return act;
    }

    public Session getSession() {
        return session;
    }

    public void setAct(Act act) {
        this.act = act;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    /**
     * horaCierre must be "HH:mm", and session and its start time must be non-null. Example with a
     * close time of "05:00": a session starting at 01:30 on the 11th gives closeDayTime = 05:00 on
     * the 11th and startDayTime = 05:01 on the 10th. Because 01:30 is before 05:00, the result is
     * 01:30 on the 10th. A session starting at 20:00 on the 10th is not before 05:00 on the 10th,
     * so it stays unchanged. The result is cached, so later calls ignore a different horaCierre.
     */
    public DateTime getRealActivityDay(String horaCierre){
        if(_correctDateTime == null) {
            DateTime actDate = session.getStartsAt();

            DateTime closeDayTime = actDate;

            //Pongo el día al día de la fecha del acto ya que es correcto (al pasar al otro día mantiene la hora pero la fecha es hoy)
            closeDayTime = closeDayTime.hourOfDay().setCopy(horaCierre.split(":")[0]).minuteOfHour().setCopy(horaCierre.split(":")[1]);
            // startDayTime is the minute after the previous day's close. Only its date is used
            // below.
            DateTime startDayTime = closeDayTime;
            startDayTime = startDayTime.plusDays(-1);
            startDayTime = startDayTime.plusMinutes(1);

            //Si la hora de inicio del acto es anterior a la de cierre del día, moverla al último día
            if (actDate.isBefore(closeDayTime)) {
                //Poner a la fecha del act la fecha de startDayTime
                actDate = actDate.withDate(startDayTime.toLocalDate());
            }

            _correctDateTime = actDate;
        }
            return  _correctDateTime;
    }


    /**
     * Needs both times set and the start strictly before the end, so a session whose start equals
     * its end is invalid.
     */
    public boolean isDateValid(){

        return session.getStartsAt()!= null && session.getEndsAt()!= null && session.getStartsAt().isBefore(session.getEndsAt());
    }

    /**
     * Walks all of the act's sessions, not only this pair's session. It keeps those whose location
     * exists and has a non-null title. The result is an empty list when the act has no sessions or
     * none qualify.
     */
    public List<Session> getValidLocations() {

        List<Session> valids = new ArrayList<>();

        if(act.getActSessions() != null) {
            for (Session session : act.getActSessions()) {
                if (session.getLocation() != null && session.getLocation().getTitle() != null) {
                    valids.add(session);
                }
            }
        }

        return valids;

    }
    /**
     * Produces one ScheduleActs per input pair and keeps the input order. Pairs whose session has
     * no location are skipped. Act fields supply the id, texts, image and type, and the session
     * supplies its id, location and times.
     */
    public static ArrayList<ScheduleActs> toSchedulerActs(List<ActSession> arrayActs) {
        ArrayList<ScheduleActs> schedulerActs = new ArrayList<>();

        for (ActSession act : arrayActs) {
            if (act.getSession().getLocation()!=null){

            ScheduleActs acts = new ScheduleActs();
            acts.setActId(act.getAct().getActId());
            acts.setSessionId(act.getSession().getSessionId());
            acts.setImageThumbURL(act.getAct().getImageThumbURL());
            acts.setShortDescription(act.getAct().getShortDescription());
            acts.setTitle(act.getAct().getTitle());
            acts.setLongDescription(act.getAct().getLongDescription());
            acts.setLocations(Location.parseScheduler(act.getSession().getLocation()));
            acts.setStartAt(act.getSession().getStartsAt());
            acts.setEndsAt(act.getSession().getEndsAt());
            acts.setTypeId(act.getAct().getActTypeId());
            schedulerActs.add(acts);
            }
        }
        return schedulerActs;
    }
}
