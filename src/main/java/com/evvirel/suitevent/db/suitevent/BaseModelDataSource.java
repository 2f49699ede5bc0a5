package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.evvirel.android_utils.utils.SQLiteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides basic operations.
 * It assumes a table where we have the _updated field
 */
abstract public class BaseModelDataSource<T> extends BaseDataSource{

    public BaseModelDataSource(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Set as updated = false all tuples in the current table
     *
     */
    public int setAllAsNotUpdated() {
        // Mark step of a sync: a null where clause clears the flag on every row. Rows re-written
        // through put get it back, because the getContentValues implementations set _updated
        // to true, and deleteNotUpdated then removes the rest.
        ContentValues contentValues = new ContentValues();
        contentValues.put("_updated", false);
        return _database.update(getTableName(), contentValues, null, null);
    }

    /**
     * Set the update flag of the given tuple to true
     *
     * @param obj to search the tuple in the table that will be updated
     * @return update count (0 if something goes wrong)
     */
    public int setAsUpdated(T obj) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_updated", true);

        // getSelection decides which rows stand for this object; if it matches several rows, all
        // of them are flagged.
        Pair<String, String[]> selection = getSelection(obj);
        return _database.update(getTableName(), contentValues, selection.first, selection.second);
    }

    /**
     * Delete all tuples in the current table with the updated field false
     *
     */
    public int deleteNotUpdated(){
        String selection = "_updated = ?";
        // Selection arguments are bound as text, so false is passed in its integer form through
        // booleanToInt.
        String[] selectionArgs = {String.valueOf(SQLiteUtils.booleanToInt(false))};
        return _database.delete(getTableName(), selection, selectionArgs);
    }

    /**
     * Check if the given tuple exists or not in the database
     *
     * @param obj to check if the tuple exists
     * @return true if the tuple exists, false otherwise
     */
    public boolean isInDB(T obj) {
        Pair<String, String[]> selection = getSelection(obj);
        // Counts the matching rows, so several matches still report true.
        boolean existInDB = DatabaseUtils.queryNumEntries(
                _database, getTableName(), selection.first, selection.second) > 0;
        return existInDB;
    }

    /**
     * Insert the given {@link T} if it doesn't exist or update it otherwise
     *
     * @param obj to update or insert in database
     */
    public void put(T obj){
        // The existence check and the write are two separate statements. On a match, update
        // overwrites every column from getContentValues; otherwise a new row is inserted.
        if(isInDB(obj))
            update(obj);
        else
            insert(obj);
    }

    /**
     * Put every {@link T} of the given list in the database
     *
     * @param objs to insert or update in database as tuples
     */
    public void put(List<T> objs){
        // Items are written one by one with no transaction here. An empty list writes nothing, and
        // an exception part way through leaves the earlier items written.
        for(T obj: objs){
            put(obj);
        }
    }

    /**
     * Insert the given {@link T} in database
     *
     * @param obj to insert in database
     * @return -1 if something goes wrong, positive number if the tuple is inserted
     */
    public long insert(T obj) {
        final ContentValues contentValues = getContentValues(obj);
        // SQLiteDatabase.insert reports failure by returning -1, not by throwing.
        long result = _database.insert(getTableName(), null, contentValues);
        return result;
    }

    /**
     * Insert a list of {@link T}s in the database
     *
     * @param objs to insert in database
     * @return inserted count, 0 if not inserted anything
     */
    public int insert(List<T> objs){
        int result = 0;
        for(T obj : objs){
            // Only inserts that did not return -1 are counted, and a failed insert does not stop
            // the loop.
            if(insert(obj) != -1)
                result++;
        }
        return result;
    }

    /**
     * Update the given {@link T} in database
     *
     * @param obj to update in database
     * @return update count, 0 if something goes wrong.
     */
    public int update(T obj) {
        final ContentValues contentValues = getContentValues(obj);
        Pair<String, String[]> selection = getSelection(obj);
        // Overwrites every column given by getContentValues in all rows that match the selection.
        return _database.update(getTableName(), contentValues, selection.first, selection.second);
    }

    /**
     * Delete the given {@link T} in database
     *
     * @param obj to delete
     * @return delete count, 0 if something goes wrong.
     */
    public int delete(T obj) {
        Pair<String, String[]> selection = getSelection(obj);
        return _database.delete(getTableName(), selection.first, selection.second);
    }

    /**
     * Returns the {@link T} that we want to find.
     *
     * @param obj to find
     * @return the {@link T} we found, <b>null</b> if the obj can't be found
     */
    public T find(T obj) {
        T result = null;
        final Pair<String, String[]> selection = getSelection(obj);
        // When several rows match, getOrder decides which one is returned. With the default null
        // order, the first row is whatever SQLite returns first.
        Cursor cursor = _database.query(getTableName(), null, selection.first, selection.second, null, null, getOrder());
        if (cursor.moveToNext()) {
            result = cursorToObject(cursor);
        }
        cursor.close();
        return result;
    }

    /**
     * Returns all {@link T}s found in database table
     *
     * @return a {@link List} of {@link T}s, a empty list if not found anything
     */
    public List<T> findAll() {
        List<T> result = new ArrayList<>();
        // Loads the whole table into memory.
        Cursor cursor = _database.query(getTableName(), null, null, null, null, null, getOrder());
        while (cursor.moveToNext()) {
            result.add(cursorToObject(cursor));
        }
        cursor.close();
        return result;
    }

    /**
     * Returns the table name to retrieve its information
     *
     * @return the current table name
     */
    abstract String getTableName();

    /**
     * Converts the given {@link T} to a {@link ContentValues}
     *
     * @param obj to convert to {@link ContentValues}
     * @return the {@link ContentValues} representation of the given {@link T}
     */
    abstract ContentValues getContentValues(T obj);

    /**
     * Returns the order string to retrieve the data in a specific order
     *
     * @return the order string
     */
    public String getOrder() {
        // Null means no ORDER BY, so the row order is left to SQLite.
        return null;
    }

    /**
     * Converts a {@link Cursor} into a {@link T} object
     *
     * @param cursor to convert
     * @return the {@link T} object
     */
    abstract T cursorToObject(Cursor cursor);

    /**
     * Obtain the {@link Pair<String, String[]>} to perform a selection depending on the
     * constraints in current table, or the obj itself.
     *
     * @param obj to search
     * @return a {@link Pair<String, String[]>} to perform a selection by a certain object
     */
    abstract Pair<String, String[]> getSelection(T obj);
}
