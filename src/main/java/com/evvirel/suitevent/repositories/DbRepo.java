/*
 * Reads event data from the local SQLite store and returns each result wrapped in a
 * RepositoryResponse. Most public getters follow one path: get the SuitEventDbManager singleton,
 * open a database handle, build data-source objects on that handle, join related rows into domain
 * objects in memory, then close the manager and build the response. Each builder starts as
 * DATABASE_ERROR, and the error is cleared only after data is set. Any Throwable in a lookup is
 * therefore reported to CrashReports and leaves that error in the response. getActSession reuses
 * getAct instead of opening the database itself, and getParticipant passes its open handle to
 * getActsByParticipant, which must run before that handle is closed.
 */
package com.evvirel.suitevent.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.suitevent.CrashReports;
import com.evvirel.suitevent.EventSponsorComparator;
import com.evvirel.suitevent.db.SuitEventDbManager;
import com.evvirel.suitevent.db.suitevent.ActDataSource;
import com.evvirel.suitevent.db.suitevent.ActLocationDataSource;
import com.evvirel.suitevent.db.suitevent.ActParticipantDataSource;
import com.evvirel.suitevent.db.suitevent.ActSessionDataSource;
import com.evvirel.suitevent.db.suitevent.ActTypeDataSource;
import com.evvirel.suitevent.db.suitevent.AdvertisementDataSource;
import com.evvirel.suitevent.db.suitevent.AssistantDataSource;
import com.evvirel.suitevent.db.suitevent.EventDataSource;
import com.evvirel.suitevent.db.suitevent.EventMenuConfigDataSource;
import com.evvirel.suitevent.db.suitevent.EventOrganizerDataSource;
import com.evvirel.suitevent.db.suitevent.EventParticipantDataSource;
import com.evvirel.suitevent.db.suitevent.EventSponsorDataSource;
import com.evvirel.suitevent.db.suitevent.InformationDataSource;
import com.evvirel.suitevent.db.suitevent.LocationDataSource;
import com.evvirel.suitevent.db.suitevent.NewsDataSource;
import com.evvirel.suitevent.db.suitevent.OrganizerDataSource;
import com.evvirel.suitevent.db.suitevent.ParticipantDataSource;
import com.evvirel.suitevent.db.suitevent.PollVoteDataSource;
import com.evvirel.suitevent.db.suitevent.PushMessagesDataSource;
import com.evvirel.suitevent.db.suitevent.SponsorDataSource;
import com.evvirel.suitevent.db.suitevent.SponsorTypeDataSource;
import com.evvirel.suitevent.domain.Act;
import com.evvirel.suitevent.domain.ActLocation;
import com.evvirel.suitevent.domain.ActParticipant;
import com.evvirel.suitevent.domain.ActSession;
import com.evvirel.suitevent.domain.ActType;
import com.evvirel.suitevent.domain.Advertisement;
import com.evvirel.suitevent.domain.Assistant;
import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.domain.EventMenuConfig;
import com.evvirel.suitevent.domain.EventOrganizer;
import com.evvirel.suitevent.domain.EventParticipant;
import com.evvirel.suitevent.domain.EventSponsor;
import com.evvirel.suitevent.domain.Information;
import com.evvirel.suitevent.domain.Location;
import com.evvirel.suitevent.domain.News;
import com.evvirel.suitevent.domain.Organizer;
import com.evvirel.suitevent.domain.Participant;
import com.evvirel.suitevent.domain.PollQuestion;
import com.evvirel.suitevent.domain.PollVote;
import com.evvirel.suitevent.domain.PushMessage;
import com.evvirel.suitevent.domain.Session;
import com.evvirel.suitevent.domain.Sponsor;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Database repository
 *
 */

public class DbRepo {

    /**
     * Label passed with every caught Throwable to CrashReports.e, so failures from any getter in
     * this repository are reported under one tag.
     */
    private static final String TAG = "DatabaseSpecificRepo";
    private Context _context;

    /**
     * Keeps the given Context; the getters below reach the database through the SuitEventDbManager
     * singleton rather than through this Context.
     */
    public DbRepo(Context context) {
        this._context = context;
    }


    /* ------------------  EVENTS ------------------ */

    public RepositoryResponse<BaseResponse<List<Event>>> getEvents() {

        // The builder starts with DATABASE_ERROR and base success false. The error is cleared only
        // once data has been set, so an exception anywhere in the try block yields a response that
        // still reports DATABASE_ERROR. The same pattern repeats in every getter below.
        RepositoryResponse.Builder<List<Event>> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        // Every data source in this method is built on this one handle; the matching close sits
        // after the try/catch so a failed read still releases it.
        SQLiteDatabase database = dbManager.open();

        try {
            EventDataSource eds = new EventDataSource(database);
            // All events are returned as findAll gives them, with no sorting and no related rows
            // attached.
            repositoryResponse.setData(eds.findAll());
            repositoryResponse.setRepoError(null);
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        // Sits after a catch that does not rethrow, so close runs after both a normal read and a
        // caught failure.
        dbManager.close();
        return repositoryResponse.build();
    }

    /**
     * Loads one event and attaches its main act type and its main location, the location carrying
     * the act sessions held there for this event.
     */
    public RepositoryResponse<BaseResponse<Event>> getEvent(String eventId) {
        RepositoryResponse.Builder<Event> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();

        try {
            EventDataSource eds = new EventDataSource(database);
            // If no event matches and find returns null, the dereference on the next lookup throws
            // and the catch leaves the response in its DATABASE_ERROR state.
            Event event = eds.find(eventId);

            //Obtener Main Act Type
            ActType mainActType = null;
            // A blank or null type id means no main act type; mainActType stays null and is still
            // written onto the event below.
            if (!StringUtils.isBlank(event.getMainActTypeId())) {
                ActTypeDataSource atds = new ActTypeDataSource(database);
                mainActType = atds.find(event.getMainActTypeId());
            }

            //Obtener Main Location
            Location mainLocation = null;
            if (!StringUtils.isBlank(event.getMainLocationId())) {
                LocationDataSource lds = new LocationDataSource(database);
                // The location found here is dereferenced right away, so a missing location row
                // makes the whole event lookup fail rather than returning the event without a
                // location.
                mainLocation = lds.find(event.getMainLocationId());

                ActSessionDataSource asds = new ActSessionDataSource(database);
                // Sessions are filtered by both event id and location id, so sessions held in the
                // same location for other events are not included.
                List<Session> sessionsLocations = asds.findByLocation(eventId, mainLocation.getLocationId());

                ActDataSource ads = new ActDataSource(database);
                List<ActSession> actSessions = new ArrayList<ActSession>();

                // Each session is paired with its act, and sessions whose act no longer resolves
                // are dropped. The output keeps the order returned by findByLocation, with no
                // extra sort.
                for (Session session : sessionsLocations) {
                    Act act = ads.find(session.getActId());
                    if (act != null) {
                        ActSession actSession = new ActSession(act, session);
                        actSessions.add(actSession);
                    }
                }

                mainLocation.setActs(actSessions);
            }

            // Both setters run even when the ids were blank, passing null in that case.
            event.setMainActType(mainActType);
            event.setMainLocation(mainLocation);

            repositoryResponse.setData(event);
            repositoryResponse.setRepoError(null);
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        dbManager.close();
        return repositoryResponse.build();
    }

    /* ------------------ ACT TYPES ------------------ */

    public RepositoryResponse<BaseResponse<List<ActType>>> getActTypes(String eventId) {
        RepositoryResponse.Builder<List<ActType>> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();

        try {
            ActTypeDataSource atds = new ActTypeDataSource(database);
            // Act types for the event, returned in whatever order the data source yields.
            repositoryResponse.setData(atds.findAllByEvent(eventId));
            repositoryResponse.setRepoError(null);
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        dbManager.close();
        return repositoryResponse.build();
    }

    /* ------------------  ACTIVITIES ------------------ */

    public RepositoryResponse<BaseResponse<List<Act>>> getActs(String eventId) {
        RepositoryResponse.Builder<List<Act>> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();

        try {
            ActDataSource ads = new ActDataSource(database);
            // Plain act rows for the event; unlike getAct, no participants, type or locations are
            // attached here.
            repositoryResponse.setData(ads.findAllByEvent(eventId));
            repositoryResponse.setRepoError(null);
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        dbManager.close();
        return repositoryResponse.build();
    }

    /**
     * Expands every act of one type into one ActSession per session and sorts the flat list by
     * session start.
     */
    public RepositoryResponse<BaseResponse<List<ActSession>>> getActsByActType(String eventId, ActType actType) {
        RepositoryResponse.Builder<List<ActSession>> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();

        try {
            ActDataSource ads = new ActDataSource(database);
            List<ActSession> listActSessions = new ArrayList<ActSession>();

            // The act type's id is read before the query, so a null actType throws here and ends
            // in the catch with DATABASE_ERROR.
            for (Act act : ads.findByActType(eventId, actType.getActTypeId())) {
                // An act with two sessions contributes two entries that share the same Act object,
                // one for each Session.
                for (Session session : act.getActSessions()) {
                    listActSessions.add(new ActSession(act, session));
                }
            }

            // Ascending by startsAt through its own compareTo; a session with a null startsAt
            // makes the sort throw, which also lands in the catch. Collections.sort is stable, so
            // sessions starting at the same moment keep the order in which their acts were
            // returned.
            Collections.sort(listActSessions, new Comparator<ActSession>() {
                @Override
                public int compare(ActSession o1, ActSession o2) {
                    return o1.getSession().getStartsAt().compareTo(o2.getSession().getStartsAt());
                }
            });

            repositoryResponse.setData(listActSessions);
            repositoryResponse.setRepoError(null);
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        dbManager.close();
        return repositoryResponse.build();
    }

    /**
     * Same flattening and start-time ordering as the single-type overload, but over several act
     * types in one query.
     */
    public RepositoryResponse<BaseResponse<List<ActSession>>> getActsByActType(String eventId, List<ActType> actTypeList) {
        RepositoryResponse.Builder<List<ActSession>> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();

        try {
            // load act type id list
            List<String> actTypeIdList = new ArrayList<String>();
            // A null list, null entries and entries without an id are all skipped. For input
            // [typeA, null, typeWithNullId], only typeA's id reaches the query, and an empty id
            // list is still passed on.
            if (actTypeList != null) {
                for (ActType actType : actTypeList) {
                    if (actType == null) {
                        continue;
                    }
                    if (actType.getActTypeId() != null) {
                        actTypeIdList.add(actType.getActTypeId());
                    }
                }
            }

            ActDataSource ads = new ActDataSource(database);
            List<ActSession> listActSessions = new ArrayList<ActSession>();

            for (Act act : ads.findByActTypes(eventId, actTypeIdList)) {
                for (Session session : act.getActSessions()) {
                    listActSessions.add(new ActSession(act, session));
                }
            }

            Collections.sort(listActSessions, new Comparator<ActSession>() {
                @Override
                public int compare(ActSession o1, ActSession o2) {
                    return o1.getSession().getStartsAt().compareTo(o2.getSession().getStartsAt());
                }
            });

            repositoryResponse.setData(listActSessions);
            repositoryResponse.setRepoError(null);
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        dbManager.close();
        return repositoryResponse.build();
    }

    /**
     * Loads one act and fills in its act type, its participants, its event participant entries
     * ordered by position, and its locations, all from relation tables.
     */
    public RepositoryResponse<BaseResponse<Act>> getAct(String actId) {
        RepositoryResponse.Builder<Act> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();

        try {
            ActDataSource ads = new ActDataSource(database);
            // A null act from find is dereferenced on the next line, ending in the catch with
            // DATABASE_ERROR.
            Act act = ads.find(actId);

            //Act type check
            ActType actType = null;
            if (!StringUtils.isBlank(act.getActTypeId())) {
                ActTypeDataSource atds = new ActTypeDataSource(database);
                actType = atds.find(act.getActTypeId());
            }

            ActParticipantDataSource apds = new ActParticipantDataSource(database);
            // Relation rows linking this act to participants; rows with a null participant id are
            // skipped before the batch lookup.
            List<ActParticipant> actParticipants = apds.findAllFromRel1(act);

            List<String> idList = new ArrayList<String>();
            for (ActParticipant actParticipant : actParticipants) {
                if (actParticipant.getParticipantId() == null) {
                    continue;
                }
                idList.add(actParticipant.getParticipantId());
            }
            ParticipantDataSource pds = new ParticipantDataSource(database);
            // Batch lookup by id. This list is stored on the act as it is, separate from the
            // event-level filtering that follows.
            List<Participant> participants = pds.find(idList);

            EventParticipantDataSource epds = new EventParticipantDataSource(database);
            // Event-level participant entries for the act's event are loaded in full and then
            // narrowed to those whose participant belongs to this act.
            List<EventParticipant> eventParticipants = epds.findAllByEvent(act.getEventId());
            List<EventParticipant> resultEventParticipants = new ArrayList<EventParticipant>();

            // The nested scan compares each event entry with each act participant; 20 event
            // entries and 3 act participants cost 60 comparisons. A matching entry gets the
            // Participant object attached and is added once per matching participant.
            for (EventParticipant eventPart : eventParticipants) {
                for (Participant participant : participants) {
                    if (participant.getParticipantId().equals(eventPart.getParticipantId())) {
                        eventPart.setParticipant(participant);
                        resultEventParticipants.add(eventPart);
                    }
                }
            }

            //Ordenar por prioridad
            Collections.sort(resultEventParticipants, new Comparator<EventParticipant>() {
                @Override
                public int compare(final EventParticipant lhs, EventParticipant rhs) {
                    // Ascending by position via compareTo, so a null position on any kept entry
                    // throws, and the response carries no act.
                    return lhs.getPosition().compareTo(rhs.getPosition());
                }
            });

            // Actualizar con las locations
            ActLocationDataSource alds = new ActLocationDataSource(database);
            // Same two-step join as for participants: relation rows give location ids, null ids
            // are skipped, then a batch find resolves the Location rows.
            List<ActLocation> actLocations = alds.findAllFromRel1(act);

            List<String> locationIdList = new ArrayList<String>();
            for (ActLocation actLocation : actLocations) {
                if (actLocation.getLocationId() == null) {
                    continue;
                }
                locationIdList.add(actLocation.getLocationId());
            }
            LocationDataSource lds = new LocationDataSource(database);
            List<Location> locations = lds.find(locationIdList);

            // Actualizar objeto
            act.setActType(actType);
            act.setParticipants(participants);
            act.setEventParticipants(resultEventParticipants);
            act.setLocations(locations);

            // Asignar resultado:
            repositoryResponse.setData(act);
            // Clearing the error is the last step in the try, so only an act whose every lookup
            // succeeded is reported without DATABASE_ERROR.
            repositoryResponse.setRepoError(null);
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        dbManager.close();
        return repositoryResponse.build();
    }

    /**
     * Resolves one session of an act by delegating to getAct, which opens and closes the database
     * itself; this method never touches the manager directly.
     */
    public RepositoryResponse<BaseResponse<ActSession>> getActSession(String actId, String sessionId) {
        RepositoryResponse.Builder<ActSession> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        // Created before the lookups but attached to the response only when a session id matches.
        ActSession actSession = new ActSession();
        RepositoryResponse<BaseResponse<Act>> actResponse = this.getAct(actId);
        // A null at any level of the nested response returns early with no data and the initial
        // DATABASE_ERROR.
        if (actResponse == null || actResponse.getData() == null || actResponse.getData().getData() == null) {
            return repositoryResponse.build();
        }

        Act act = actResponse.getData().getData();
        if (act.getActSessions() == null) {
            return repositoryResponse.build();
        }

        // Linear scan in which the first session whose id equals sessionId wins; when none
        // matches, the response keeps DATABASE_ERROR and no data. There is no try block here, so
        // an exception from the scan, such as one from a session with a null id, reaches the
        // caller.
        for (Session session : act.getActSessions()) {
            if (session.getSessionId().equals(sessionId)) {
                actSession.setAct(act);
                actSession.setSession(session);
                repositoryResponse.setData(actSession);
                repositoryResponse.setRepoError(null);
                break;
            }
        }

        return repositoryResponse.build();
    }

    /**
     * Builds the favourite agenda for an event: sessions flagged as favourite, each paired with
     * its act.
     */
    public RepositoryResponse<BaseResponse<List<ActSession>>> getMyAgendaActs(String eventId) {
        RepositoryResponse.Builder<List<ActSession>> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();

        try {
            List<ActSession> actSessions = new ArrayList<ActSession>();

            ActSessionDataSource asds = new ActSessionDataSource(database);
            // The true flag requests favourite sessions only. Their order is kept as returned,
            // since this method does no sorting.
            List<Session> sessions = asds.findByFavourite(eventId, true);

            ActDataSource ads = new ActDataSource(database);
            Act act = null;
            if (sessions != null) {
                for (Session session : sessions) {
                    // The act is refetched only when the act id differs from the previous
                    // session's, so sessions for acts A, A, B cost two lookups. This saves queries
                    // only when sessions of one act arrive next to each other.
                    if (act == null || !act.getActId().equals(session.getActId())) {
                        act = ads.find(session.getActId());
                    }
                    // An act that fails to resolve drops its session, and because act is now null,
                    // the next session always triggers a fresh lookup.
                    if (act == null) {
                        continue;
                    }
                    actSessions.add(new ActSession(act, session));
                }
            }

            repositoryResponse.setData(actSessions);
            repositoryResponse.setRepoError(null);
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        dbManager.close();
        return repositoryResponse.build();
    }

    /* ------------------  PARTICIPANTS ------------------ */

    public RepositoryResponse<BaseResponse<List<Participant>>> getParticipants(String eventId) {
        RepositoryResponse.Builder<List<Participant>> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();

        try {
            ParticipantDataSource pds = new ParticipantDataSource(database);
            // Which participants qualify is decided entirely by the findAllWithActivities query
            // for this event.
            repositoryResponse.setData(pds.findAllWithActivities(eventId));
            repositoryResponse.setRepoError(null);
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        dbManager.close();
        return repositoryResponse.build();
    }

    /**
     * Returns the event's participant entries, each with its Participant attached, ordered by
     * position.
     */
    public RepositoryResponse<BaseResponse<List<EventParticipant>>> getEventParticipants(String eventId) {
        RepositoryResponse.Builder<List<EventParticipant>> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();

        try {
            EventParticipantDataSource epds = new EventParticipantDataSource(database);
            ParticipantDataSource pds = new ParticipantDataSource(database);

            List<EventParticipant> eventParticipants = epds.findAllByEvent(eventId);
            List<EventParticipant> results = new ArrayList<>();

            for (EventParticipant eventParticipant : eventParticipants) {
                String id = eventParticipant.getParticipantId();
                // Entries with a blank participant id are skipped. Entries whose id finds no
                // participant get null set as their participant and are then left out of the
                // result.
                if (!StringUtils.isBlank(id)) {
                    Participant participant = pds.find(id);
                    eventParticipant.setParticipant(participant);
                    if (participant != null) {
                        results.add(eventParticipant);
                    }
                }
            }

            // Ascending by position, the same rule as in getAct; a null position makes the sort
            // throw, and the response keeps DATABASE_ERROR.
            Collections.sort(results, new Comparator<EventParticipant>() {
                @Override
                public int compare(final EventParticipant lhs, EventParticipant rhs) {
                    return lhs.getPosition().compareTo(rhs.getPosition());
                }
            });

            repositoryResponse.setData(results);
            repositoryResponse.setRepoError(null);
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        dbManager.close();
        return repositoryResponse.build();
    }

    /**
     * Loads a participant, marks whether any act they take part in allows interaction, and
     * attaches their acts for the given event.
     */
    public RepositoryResponse<BaseResponse<Participant>> getParticipant(String participantId, String eventId) {
        RepositoryResponse.Builder<Participant> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();

        try {
            ParticipantDataSource pds = new ParticipantDataSource(database);
            Participant participant = pds.find(participantId);

            ActDataSource ads = new ActDataSource(database);
            // findAll is not limited to eventId, so the interaction flag reflects acts from any
            // event, while the act list attached below is filtered by event.
            List<Act> activities = ads.findAll();

            for (Act act : activities) {
                ActParticipantDataSource apds = new ActParticipantDataSource(database);
                List<ActParticipant> actParticipants = apds.findAllFromRel1(act);

                // break leaves only the relation scan of the current act, and the outer loop goes
                // on over the remaining acts. Once the flag is set, nothing in this method clears
                // it.
                for (ActParticipant actParticipant : actParticipants) {
                    // participantId is the receiver of equals, so a null argument throws here,
                    // while a relation row with a null id simply does not match.
                    if (participantId.equals(actParticipant.getParticipantId())) {
                        if (act.getAllowInteraction()) {
                            participant.setInteraction(true);
                            break;
                        }
                    }
                }
            }
            // Passes the already open handle so the act lookup runs before the close below. A null
            // participant from find throws at the latest on this line and ends in the catch.
            participant.set_acts(getActsByParticipant(participant, database, eventId));
            repositoryResponse.setData(participant);
            repositoryResponse.setRepoError(null);
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        dbManager.close();
        return repositoryResponse.build();
    }

    /**
     * Helper that works on a handle the caller opened; it neither opens nor closes it, so it must
     * be called before the caller's close. Errors are reported and swallowed, and the acts
     * collected up to that point are returned.
     */
    public ArrayList<Act> getActsByParticipant(Participant participant, SQLiteDatabase database, String eventId) {
        ArrayList<Act> listActs = new ArrayList<Act>();
        try {
            ActParticipantDataSource apds = new ActParticipantDataSource(database);
            List<ActParticipant> listActParticipant = apds.findAllFromRel2(participant);
            if (listActParticipant != null) {
                ActDataSource ads = new ActDataSource(database);
                for (ActParticipant actParticipant : listActParticipant) {
                    // Relation rows for other events are skipped. eventId is the argument of
                    // equals, so a null eventId matches nothing, while a row with a null event id
                    // throws and cuts the list short.
                    if (actParticipant.getEventId().equals(eventId)){
                        Act act = ads.find(actParticipant.getActId());
                        if (act != null) listActs.add(act);
                    }
                }
            }
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        return listActs;
    }

    /* ------------------  LOCATIONS ------------------ */

    public RepositoryResponse<BaseResponse<List<Location>>> getLocations(String eventId) {
        RepositoryResponse.Builder<List<Location>> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();

        try {
            LocationDataSource lds = new LocationDataSource(database);
            // Which locations are returned is decided by findAllWithActivities for this event.
            repositoryResponse.setData(lds.findAllWithActivities(eventId));
            repositoryResponse.setRepoError(null);
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        dbManager.close();
        return repositoryResponse.build();
    }

    /**
     * Loads one location and attaches the act sessions held there for the event, using the same
     * join as the main location in getEvent.
     */
    public RepositoryResponse<BaseResponse<Location>> getLocation(String eventId, String locationId) {
        RepositoryResponse.Builder<Location> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();

        try {
            LocationDataSource lds = new LocationDataSource(database);
            Location location = lds.find(locationId);

            ActSessionDataSource asds = new ActSessionDataSource(database);
            // A null location from find is dereferenced here, so an unknown locationId ends in the
            // catch with DATABASE_ERROR.
            List<Session> sessionsLocations = asds.findByLocation(eventId, location.getLocationId());

            ActDataSource ads = new ActDataSource(database);
            List<ActSession> actSessions = new ArrayList<ActSession>();

            for (Session session : sessionsLocations) {
                Act act = ads.find(session.getActId());
                if (act != null) {
                    ActSession actSession = new ActSession(act, session);
                    actSessions.add(actSession);
                }
            }
            location.setActs(actSessions);

            repositoryResponse.setData(location);
            repositoryResponse.setRepoError(null);
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        dbManager.close();
        return repositoryResponse.build();
    }

    /* ------------------  SPONSORS ------------------ */

    public RepositoryResponse<BaseResponse<List<EventSponsor>>> getEventSponsors(String eventId) {
        RepositoryResponse.Builder<List<EventSponsor>> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();

        try {
            // Three data sources share the one handle: event-sponsor link rows, sponsor details
            // and sponsor types.
            EventSponsorDataSource esds = new EventSponsorDataSource(database);
            SponsorDataSource sds = new SponsorDataSource(database);
            SponsorTypeDataSource stds = new SponsorTypeDataSource(database);

            List<EventSponsor> eventSponsors = esds.findAllByEvent(eventId);
            List<EventSponsor> results = new ArrayList<>();

            for (EventSponsor eventSponsor : eventSponsors) {
                String id = eventSponsor.getSponsorId();
                if (!StringUtils.isBlank(id)) {
                    Sponsor sponsor = sds.find(id);
                    if (sponsor != null) {
                        // A position of -1 on the link row leaves the sponsor's own position in
                        // place. Any other value, 0 included, overwrites it.
                        if (eventSponsor.getPosition() != -1) {
                            sponsor.setPosition(eventSponsor.getPosition());
                        }
                        eventSponsor.setSponsor(sponsor);
                    }
                }

                // id is reused for the sponsor type lookup, and a blank type id leaves the sponsor
                // type unset.
                id = eventSponsor.getSponsorTypeId();
                if (!StringUtils.isBlank(id)) {
                    eventSponsor.setSponsorType(stds.find(id));
                }

                // Only entries with both a resolved sponsor and a resolved type are kept, so a
                // missing sponsor row or type row silently drops the entry.
                if (eventSponsor.getSponsor() != null && eventSponsor.getSponsorType() != null) {
                    results.add(eventSponsor);
                }
            }

            // The filtered list goes through EventSponsorComparator.sort and is then returned as
            // it stands, so callers see the order that sort leaves.
            EventSponsorComparator.sort(results);

            repositoryResponse.setData(results);
            repositoryResponse.setRepoError(null);

        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        dbManager.close();
        return repositoryResponse.build();
    }

    /* ------------------  INFORMATION ------------------ */

    public RepositoryResponse<BaseResponse<Information>> getInformation(String eventId) {
        RepositoryResponse.Builder<Information> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();

        try {
            InformationDataSource ids = new InformationDataSource(database);
            // Event information comes from a single lookup; if it finds nothing, setOrganizers
            // below throws, and the response keeps DATABASE_ERROR.
            Information information = ids.findByEventId(eventId);

            EventOrganizerDataSource eods = new EventOrganizerDataSource(database);
            List<EventOrganizer> eventOrganizers = eods.findAllByEvent(eventId);

            OrganizerDataSource ods = new OrganizerDataSource(database);

            // Each organizer link gets the image URL of its Organizer row. Links without an
            // organizer id, or whose organizer is missing, keep their current image and still stay
            // in the list.
            for (EventOrganizer eventOrganizer : eventOrganizers) {
                if (eventOrganizer.getOrganizerId() != null) {
                    Organizer appOrganizer = ods.find(eventOrganizer.getOrganizerId());
                    if (appOrganizer != null) {
                        eventOrganizer.setImage(appOrganizer.getImageURL());
                    }
                }
            }

            information.setOrganizers(eventOrganizers);
            repositoryResponse.setData(information);
            repositoryResponse.setRepoError(null);
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        dbManager.close();
        return repositoryResponse.build();
    }

    /* ------------------  PUSH MESSAGES ------------------ */

    public RepositoryResponse<BaseResponse<List<PushMessage>>> getPushMessages(String eventId) {

        RepositoryResponse.Builder<List<PushMessage>> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();

        try {
            PushMessagesDataSource pds = new PushMessagesDataSource(database);

            List<PushMessage> pushMessages = pds.findAllByEvent(eventId);
            // Newest first, because o2 is compared to o1: messages sent at 10:00, 12:00 and 11:00
            // come back as 12:00, 11:00, 10:00. A null sentAt makes the sort throw, and the
            // response keeps DATABASE_ERROR.
            Collections.sort(pushMessages, new Comparator<PushMessage>() {
                @Override
                public int compare(final PushMessage o1, PushMessage o2) {
                    return o2.getSentAt().compareTo(o1.getSentAt());
                }
            });

            repositoryResponse.setData(pushMessages);
            repositoryResponse.setRepoError(null);
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        dbManager.close();
        return repositoryResponse.build();
    }

    /* ------------------  NEWS ------------------ */

    public RepositoryResponse<BaseResponse<List<News>>> getNews(String eventId) {
        RepositoryResponse.Builder<List<News>> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();

        try {
            NewsDataSource nds = new NewsDataSource(database);
            // News rows for the event in data source order, with no sort applied here.
            repositoryResponse.setData(nds.findAllByEvent(eventId));
            repositoryResponse.setRepoError(null);
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        dbManager.close();
        return repositoryResponse.build();
    }

    /* ------------------  ASSISTANTS ------------------ */

    public RepositoryResponse<BaseResponse<List<Assistant>>> getAssistants(String eventId) {
        RepositoryResponse.Builder<List<Assistant>> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();

        try {
            AssistantDataSource ads = new AssistantDataSource(database);
            repositoryResponse.setData(ads.findAllByEvent(eventId));
            repositoryResponse.setRepoError(null);
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        dbManager.close();
        return repositoryResponse.build();
    }

    /* ------------------  ADVERTISEMENTS ------------------ */

    public RepositoryResponse<BaseResponse<List<Advertisement>>> getAdvertisements(String eventId) {
        RepositoryResponse.Builder<List<Advertisement>> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();

        try {
            AdvertisementDataSource ads = new AdvertisementDataSource(database);
            repositoryResponse.setData(ads.findAllByEvent(eventId));
            repositoryResponse.setRepoError(null);
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        dbManager.close();
        return repositoryResponse.build();
    }

    /* ------------------  POLL VOTES ------------------ */

    public RepositoryResponse<BaseResponse<PollVote>> getPollVote(PollQuestion pollQuestion) {
        RepositoryResponse.Builder<PollVote> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();

        try {
            PollVoteDataSource pvds = new PollVoteDataSource(database);
            // Delegates entirely to findFirstVote, so the response carries a single vote for the
            // question, not a list of votes.
            repositoryResponse.setData(pvds.findFirstVote(pollQuestion));
            repositoryResponse.setRepoError(null);
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        dbManager.close();
        return repositoryResponse.build();
    }

    /* ------------------  EVENT MENU CONFIG ------------------ */

    public RepositoryResponse<BaseResponse<EventMenuConfig>> getEventMenuConfig(String eventId) {
        RepositoryResponse.Builder<EventMenuConfig> repositoryResponse = new RepositoryResponse.Builder<>(RepositoryResponse.Error.DATABASE_ERROR);
        repositoryResponse.setBaseSuccess(false);

        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        SQLiteDatabase database = dbManager.open();

        try {
            EventMenuConfigDataSource emcds = new EventMenuConfigDataSource(database);
            // One menu configuration per event, as findByEvent resolves it. A null result that
            // comes back without an exception is still set as data and still clears the error, as
            // in every plain delegation in this file.
            repositoryResponse.setData(emcds.findByEvent(eventId));
            repositoryResponse.setRepoError(null);
        } catch (Throwable th) {
            CrashReports.e(TAG, th);
        }
        dbManager.close();
        return repositoryResponse.build();
    }
}
