/*
 * Maps EventOrganizer links to rows of events_organizers, each row tying an organizer_id to an
 * event_id with a position. The inherited queries return rows by position ascending, and the
 * by-event sync methods filter on event_id.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.EventOrganizer;

/**
 * This class represents the operations to perform over an event organizers table
 */
public class EventOrganizerDataSource extends BaseUniqueSelectionByEventDataSource<EventOrganizer> {

    public EventOrganizerDataSource(SQLiteDatabase database) {
        super(database);
    }

    @Override
    String getObjIdColumnName() {
        // Rows are matched by the link's own id, so the same organizer can be linked to several
        // events.
        return "event_organizer_id";
    }

    @Override
    String getEventColumnName() {
        return "event_id";
    }

    @Override
    String getObjId(EventOrganizer obj) {
        return obj.getEventOrganizerId();
    }

    @Override
    String getTableName() {
        return "events_organizers";
    }

    /**
     * Used as the ORDER BY for find, findAll and findAllByEvent, so an event's organizers come
     * back in position order, for example 0, 1, 2.
     */
    @Override
    public String getOrder() {
        return "position ASC";
    }

    @Override
    ContentValues getContentValues(EventOrganizer obj) {
        ContentValues result = new ContentValues();
        result.put("event_organizer_id", obj.getEventOrganizerId());
        result.put("event_id", obj.getEventId());
        result.put("organizer_id", obj.getOrganizerId());
        result.put("position", obj.getPosition());
        // Set true on every write, so a put made between setAllAsNotUpdated(eventId) and
        // deleteNotUpdated(eventId) keeps the row.
        result.put("_updated", true);
        return result;
    }

    @Override
    EventOrganizer cursorToObject(Cursor cursor) {
        EventOrganizer result = new EventOrganizer();
        result.setId(SQLiteUtils.getInt(cursor, "_id"));
        result.setEventOrganizerId(SQLiteUtils.getString(cursor, "event_organizer_id"));
        result.setEventId(SQLiteUtils.getString(cursor, "event_id"));
        result.setOrganizerId(SQLiteUtils.getString(cursor, "organizer_id"));
        result.setPosition(SQLiteUtils.getInt(cursor, "position"));
        return result;
    }
}
