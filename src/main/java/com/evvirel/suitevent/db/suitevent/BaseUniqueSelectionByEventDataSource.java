package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends from {@link BaseUniqueSelectionDataSource} adding tools to search and update by event.
 */
abstract public class BaseUniqueSelectionByEventDataSource<T> extends BaseUniqueSelectionDataSource<T> {

    public BaseUniqueSelectionByEventDataSource(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Obtain the event id column name
     */
    abstract String getEventColumnName();

    /**
     * Find information for the given event
     *
     * @param eventId event to search by, null matches rows without event
     * @return List of T for this eventId
     */
    public List<T> findAllByEvent(String eventId) {
        List<T> result = new ArrayList<>();
        // With a null eventId the clause is meant to match rows without an event and has no
        // placeholder. The arguments are therefore dropped, because a leftover argument would have
        // no placeholder to bind to.
        String selection = SQLiteUtils.getStringOrNullSelection(getEventColumnName(), eventId);
        String[] selectionArgs = {eventId};
        if(eventId == null)
            selectionArgs = null;
        Cursor cursor = _database.query(getTableName(), null, selection, selectionArgs, null, null, getOrder());
        while (cursor.moveToNext()) {
            result.add(cursorToObject(cursor));
        }
        cursor.close();
        return result;
    }

    @Override
    public int setAllAsNotUpdated() {
        // The table-wide variants are blocked so that a sync for one event cannot clear or delete
        // other events' rows. This is an Error, so catch (Exception) will not catch it.
        throw new IllegalAccessError("Don't use this method for event relations");
    }

    /**
     * Set as updated = false all tuples in the current table by event
     *
     */
    public int setAllAsNotUpdated(String eventId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_updated", false);
        String selection = SQLiteUtils.getStringOrNullSelection(getEventColumnName(), eventId);
        // Same null handling as findAllByEvent: with no event, no argument is bound.
        String[] selectionArgs = {eventId};
        if(eventId == null)
            selectionArgs = null;
        return _database.update(getTableName(), contentValues, selection, selectionArgs);
    }

    @Override
    public int deleteNotUpdated(){
        throw new IllegalAccessError("Don't use this method for event relations");
    }

    /***
     * Delete all tuples in the current table with updated field false by event.
     * @param eventId event to delete by, null matches rows without event
     * @return delete count
     */
    public int deleteNotUpdated(String eventId){
        String selection = SQLiteUtils.getStringOrNullSelection(getEventColumnName(), eventId);
        // The event clause comes first, so the flag's argument must come after eventId in the
        // array.
        selection = selection + " AND _updated = ?";
        String[] selectionArgs = {eventId,String.valueOf(SQLiteUtils.booleanToInt(false))};

        // Without an event placeholder, only the flag argument remains.
        if(eventId == null)
            selectionArgs =  new String[]{String.valueOf(SQLiteUtils.booleanToInt(false))};
        return _database.delete(getTableName(), selection, selectionArgs);
    }
}
