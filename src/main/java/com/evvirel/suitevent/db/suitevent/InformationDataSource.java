/*
 * Stores one event's information block (description, image and contact details) in the information
 * table and reads it back. The per-event parent runs the generic queries from the table, event
 * column and identity column supplied here. findByEventId adds a lookup that returns a single
 * record for an event. getContentValues and cursorToObject mirror each other over the same
 * columns, so a column added to one must be added to the other.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.Information;

public class InformationDataSource extends BaseUniqueSelectionByEventDataSource<Information> {

    public InformationDataSource(SQLiteDatabase database) {
        super(database);
    }

    //region FINDERS

    public Information findByEventId(String $eventId) {
        // Filters on the event column with a bound argument, so the id needs no escaping. No
        // ordering is given, so if several rows share the event id, the one returned is whichever
        // the cursor yields first.
        String selection = getEventColumnName() + " = ?";
        String[] selectionArgs = {$eventId};
        Cursor cursor = _database.query(getTableName(), null, selection,
                selectionArgs, null, null, null);
        Information obj = null;
        // An event with no row gives null rather than an exception, so callers must check the
        // result.
        if (cursor.moveToNext()) {
            obj = cursorToObject(cursor);
        }
        cursor.close();
        return obj;
    }

    //endregion

    //region UTILS

    @Override
    String getObjIdColumnName() {
        return "information_id";
    }

    @Override
    String getEventColumnName() {
        return "event_id";
    }

    @Override
    String getObjId(Information $obj) {
        return $obj.getInformationId();
    }

    @Override
    String getTableName() {
        return "information";
    }

    @Override
    ContentValues getContentValues(Information $obj) {
        ContentValues values = new ContentValues();
        // The columns written match those read in cursorToObject, plus _updated set to true on
        // every write.
        values.put("information_id", $obj.getInformationId());
        values.put("event_id", $obj.getEventId());
        values.put("image_url", $obj.getImageURL());
        values.put("description", $obj.getDescription());
        values.put("contact_full_name", $obj.getContactFullName());
        values.put("contact_email", $obj.getContactEmail());
        values.put("contact_fax", $obj.getContactFax());
        values.put("contact_phone", $obj.getContactPhone());
        values.put("_updated", true);
        return values;
    }

    @Override
    Information cursorToObject(Cursor $cursor) {
        Information $obj = new Information();
        $obj.setId(SQLiteUtils.getInt($cursor, "_id"));
        $obj.setInformationId(SQLiteUtils.getString($cursor, "information_id"));
        $obj.setEventId(SQLiteUtils.getString($cursor, "event_id"));
        $obj.setImageURL(SQLiteUtils.getString($cursor, "image_url"));
        $obj.setDescription(SQLiteUtils.getString($cursor, "description"));
        $obj.setContactFullName(SQLiteUtils.getString($cursor, "contact_full_name"));
        $obj.setContactEmail(SQLiteUtils.getString($cursor, "contact_email"));
        $obj.setContactFax(SQLiteUtils.getString($cursor, "contact_fax"));
        $obj.setContactPhone(SQLiteUtils.getString($cursor, "contact_phone"));
        return $obj;
    }

    //endregion

}
