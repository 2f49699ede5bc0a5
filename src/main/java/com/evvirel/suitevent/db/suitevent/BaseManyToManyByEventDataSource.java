/*
 * Adds event scoping to the many-to-many join tables. The inherited reset and sweep methods act on
 * the whole table, so they are blocked here. The event versions run in this order:
 * setAllAsNotUpdated(eventId) clears _updated for one event, the inherited put sets it back to
 * true on each row it finds again, and deleteNotUpdated(eventId) removes the rows of that event
 * still left false. The rows of other events are never touched.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * DataSource for Many to Many tables which have an event column.
 */
public abstract class BaseManyToManyByEventDataSource<T, D1, D2> extends BaseManyToManyDataSource<T, D1, D2> {

    public BaseManyToManyByEventDataSource(SQLiteDatabase database) {
        super(database);
    }

    abstract String getEventColumnName();

    @Override
    public int setAllAsNotUpdated() {
        // This throws an Error rather than an exception, so a general catch (Exception e) will not
        // stop it.
        throw new IllegalAccessError("Don't use this method for event relations");
    }

    @Override
    public int deleteNotUpdated() {
        throw new IllegalAccessError("Don't use this method for event relations");
    }

    public List<T> findAllByEvent(String eventId) {
        List<T> objects = new ArrayList<T>();
        // The event id may be null; in that case no argument array is passed, so the selection
        // built for null must contain no placeholder.
        String selection = SQLiteUtils.getStringOrNullSelection(getEventColumnName(), eventId);
        String[] selectionArgs = new String[] { eventId };
        if (eventId == null) selectionArgs = null;
        Cursor cursor = _database.query(getTableName(), null, selection, selectionArgs, null, null, getOrder());
        while (cursor.moveToNext()) {
            objects.add(cursorToObject(cursor));
        }
        cursor.close();
        return objects;
    }

    public int setAllAsNotUpdated(String eventId) {
        ContentValues values = new ContentValues();
        values.put("_updated", false);
        // Only update the rows of the selected event
        String selection = SQLiteUtils.getStringOrNullSelection(getEventColumnName(), eventId);
        String[] selectionArgs = new String[] { eventId };
        if (eventId == null) selectionArgs = null;
        return _database.update(getTableName(), values, selection, selectionArgs);
    }

    public int deleteNotUpdated(String eventId) {
        String selection = SQLiteUtils.getStringOrNullSelection(getEventColumnName(), eventId) + " AND _updated = ?";
        // The arguments follow the placeholders in order: the event id, then the not-updated flag;
        // for "e1" this gives {"e1", text of booleanToInt(false)}.
        String[] selectionArgs = new String[] { eventId, String.valueOf(SQLiteUtils.booleanToInt(false)) };
        // With a null event only the flag argument remains, matching the single placeholder left
        // in the selection.
        if (eventId == null) selectionArgs = new String[] { String.valueOf(SQLiteUtils.booleanToInt(false)) };
        return _database.delete(getTableName(), selection, selectionArgs);
    }
}
