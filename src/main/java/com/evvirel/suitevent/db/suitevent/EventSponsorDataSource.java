/*
 * Maps the links between events and sponsors in the events_sponsors table to and from EventSponsor
 * objects, for the per-event data source it extends. The parent class issues the SQL. This
 * subclass only supplies the table name, the event and identity column names, an object's identity
 * value, and the two conversions between an object and a row.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.EventSponsor;

public class EventSponsorDataSource extends BaseUniqueSelectionByEventDataSource<EventSponsor> {

    public EventSponsorDataSource(SQLiteDatabase $database) {
        super($database);
    }

    @Override
    String getTableName() {
        return "events_sponsors";
    }

    @Override
    String getEventColumnName() {
        return "event_id";
    }

    @Override
    String getObjIdColumnName() {
        return "event_sponsor_id";
    }

    @Override
    String getObjId(EventSponsor $obj) {
        return $obj.getEventSponsorId();
    }

    @Override
    ContentValues getContentValues(EventSponsor $obj) {
        // Each of the five domain fields goes to its own column, and every written row also gets
        // _updated set to true; the local _id is not written.
        ContentValues values = new ContentValues();
        values.put("event_sponsor_id", $obj.getEventSponsorId());
        values.put("event_id", $obj.getEventId());
        values.put("sponsor_id", $obj.getSponsorId());
        values.put("sponsor_type_id", $obj.getSponsorTypeId());
        values.put("sponsor_position", $obj.getPosition());
        values.put("_updated", true);
        return values;
    }

    @Override
    EventSponsor cursorToObject(Cursor $cursor) {
        // _id is read back into the object's id along with the stored columns, sponsor_position
        // fills position, and _updated is not read.
        EventSponsor $obj = new EventSponsor();
        $obj.setId(SQLiteUtils.getInt($cursor, "_id"));
        $obj.setEventSponsorId(SQLiteUtils.getString($cursor, "event_sponsor_id"));
        $obj.setEventId(SQLiteUtils.getString($cursor, "event_id"));
        $obj.setSponsorId(SQLiteUtils.getString($cursor, "sponsor_id"));
        $obj.setSponsorTypeId(SQLiteUtils.getString($cursor, "sponsor_type_id"));
        $obj.setPosition(SQLiteUtils.getInt($cursor, "sponsor_position"));
        return $obj;
    }

}
