/*
 * Maps SponsorType objects to and from rows of the "sponsor_types" table for an event-scoped base
 * data source. Beyond the table, id column and id value, it names "event_id" as the column that
 * ties each row to an event. It writes the event id with every row and reads it back, which keeps
 * that column filled for event-based selection.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.SponsorType;

/**
 * Sponsor type data source
 *
 */
public class SponsorTypeDataSource extends BaseUniqueSelectionByEventDataSource<SponsorType> {

    public SponsorTypeDataSource(SQLiteDatabase database) {
        super(database);
    }

    @Override
    String getObjIdColumnName() {
        return "sponsor_type_id";
    }

    @Override
    String getObjId(SponsorType obj) {
        return obj.getSponsorTypeId();
    }

    @Override
    String getTableName() {
        return "sponsor_types";
    }

    @Override
    String getEventColumnName() {
        return "event_id";
    }

    @Override
    ContentValues getContentValues(SponsorType obj) {
        final ContentValues values = new ContentValues();
        values.put("sponsor_type_id", obj.getSponsorTypeId());
        // The event id is stored with the row, and "event_id" is the column returned by
        // getEventColumnName, so rows written here match selections made by event.
        values.put("event_id", obj.getEventId());
        values.put("title", obj.getTitle());
        values.put("position", obj.getPosition());
        // Each write marks the row with _updated = true.
        values.put("_updated", true);
        return values;
    }

    @Override
    SponsorType cursorToObject(Cursor cursor) {
        SponsorType sponsorType = new SponsorType();
        // _id comes only from the stored row. getContentValues does not write it.
        sponsorType.setId(SQLiteUtils.getInt(cursor, "_id"));
        sponsorType.setSponsorTypeId(SQLiteUtils.getString(cursor, "sponsor_type_id"));
        sponsorType.setEventId(SQLiteUtils.getString(cursor, "event_id"));
        sponsorType.setTitle(SQLiteUtils.getString(cursor, "title"));
        sponsorType.setPosition(SQLiteUtils.getInt(cursor, "position"));
        return sponsorType;
    }
}
