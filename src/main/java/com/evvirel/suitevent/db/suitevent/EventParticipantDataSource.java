/*
 * Maps EventParticipant links to rows of event_participants, each tying a participant_id to an
 * event_id, with rows matched by event_participant_id. There is no getOrder override here, so the
 * inherited queries pass a null order and rows come back in whatever order SQLite returns them.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.EventParticipant;

/**
 * This class represents the operations to perform over a participant event table
 */
public class EventParticipantDataSource extends BaseUniqueSelectionByEventDataSource<EventParticipant>{

    public EventParticipantDataSource(SQLiteDatabase database) {
        super(database);
    }

    @Override
    String getTableName() {
        return "event_participants";
    }

    @Override
    String getEventColumnName() {
        return "event_id";
    }

    @Override
    String getObjIdColumnName() {
        return "event_participant_id";
    }

    @Override
    String getObjId(EventParticipant obj) {
        return obj.getEventParticipantId();
    }

    @Override
    ContentValues getContentValues(EventParticipant obj) {
        ContentValues result = new ContentValues();
        result.put("event_participant_id", obj.getEventParticipantId());
        result.put("event_id", obj.getEventId());
        result.put("participant_id", obj.getParticipantId());
        // The position is stored under participant_position rather than position, and
        // cursorToObject reads it back from that same column.
        result.put("participant_position", obj.getPosition());
        // Setting the flag on each write lets put re-mark the row during a by-event sync, so
        // deleteNotUpdated(eventId) leaves it in place.
        result.put("_updated", true);
        return result;
    }

    @Override
    EventParticipant cursorToObject(Cursor cursor) {
        EventParticipant result = new EventParticipant();
        result.setId(SQLiteUtils.getInt(cursor, "_id"));
        result.setEventParticipantId(SQLiteUtils.getString(cursor, "event_participant_id"));
        result.setEventId(SQLiteUtils.getString(cursor, "event_id"));
        result.setParticipantId(SQLiteUtils.getString(cursor, "participant_id"));
        result.setPosition(SQLiteUtils.getInt(cursor, "participant_position"));
        return result;
    }
}
