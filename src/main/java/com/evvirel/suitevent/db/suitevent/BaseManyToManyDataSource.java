package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.android_utils.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * DataSource for Many to Many tables
 */
public abstract class BaseManyToManyDataSource<T, D1, D2> extends BaseDataSource {

    /**
     * Rows are identified by a pair of ids, one per related type D1 and D2. Sync runs
     * setAllAsNotUpdated, then put, then deleteNotUpdated.
     */
    public BaseManyToManyDataSource(SQLiteDatabase database) {
        super(database);
    }

    abstract String getTableName();

    abstract String getRel1IdColumnName();

    abstract String getRel2IdColumnName();

    abstract String getRel1Id(D1 t);

    abstract String getRel2Id(D2 t);

    abstract String getRel1IdFromObj(T obj);

    abstract String getRel2IdFromObj(T obj);

    /**
     * A null order leaves row order to SQLite.
     */
    public String getOrder() {
        return null;
    }

    abstract ContentValues getContentValues(T obj);

    abstract T cursorToObject(Cursor cursor);

    /**
     * Returns the selection of the relationship between id1 and id2. The first pair in the result is the
     * selection string and the second is the array of arguments.
     */
    Pair<String, String[]> getSelection(String id1, String id2) {
        // Unlike the overloads that take objects, this one does not check for null ids.
        String selection = getRel1IdColumnName() + " = ? AND " + getRel2IdColumnName() + " = ?";
        String[] selectionArgs = new String[] { id1, id2 };
        return new Pair<String, String[]>(selection, selectionArgs);
    }

    /**
     * Returns the selection of the relationship represented by obj1. The first pair in the result is the
     * selection string and the second is the array of arguments.
     * @param obj1 Must not be null and must have both ids
     */
    Pair<String, String[]> getSelection(T obj1) {
        // Rejects a missing object or id with IllegalArgumentException before any query runs.
        if (obj1 == null || getRel1IdFromObj(obj1) == null || getRel2IdFromObj(obj1) == null) {
            throw new IllegalArgumentException("obj1 and id can't be null");
        }
        return getSelection(getRel1IdFromObj(obj1), getRel2IdFromObj(obj1));
    }

    /**
     * Returns all the relationships where rel1 and rel2 appear. The first pair in the result is the
     * selection string and the second is the array of arguments.
     */
    Pair<String, String[]> getSelection(D1 rel1, D2 rel2) {
        // Both related objects and both of their ids must be non-null, or IllegalArgumentException
        // is thrown.
        if (rel1 == null || rel2 == null || getRel1Id(rel1) == null || getRel2Id(rel2) == null) {
            throw new IllegalArgumentException("rel1 and/or rel2 and it's ids can't be null");
        }
        return getSelection(getRel1Id(rel1), getRel2Id(rel2));
    }

    /**
     * Returns all the relationships where rel1 appears. The first pair in the result is the
     * selection string and the second is the array of arguments.
     */
    Pair<String, String[]> getRel1Selection(String id) {
        String selection = getRel1IdColumnName() + " = ?";
        String[] selectionArgs = new String[] { id };
        return new Pair<String, String[]>(selection, selectionArgs);
    }

    /**
     * Returns all the relationships where rel1 appears. The first pair in the result is the
     * selection string and the second is the array of arguments.
     */
    Pair<String, String[]> getRel1Selection(D1 rel1) {
        if (rel1 == null || getRel1Id(rel1) == null) {
            throw new IllegalArgumentException("obj and id can't be null");
        }
        return getRel1Selection(getRel1Id(rel1));
    }

    /**
     * Returns all the relationships where rel2 appears. The first pair in the result is the
     * selection string and the second is the array of arguments.
     */
    Pair<String, String[]> getRel2Selection(String id) {
        String selection = getRel2IdColumnName() + " = ?";
        String[] selectionArgs = new String[] { id };
        return new Pair<String, String[]>(selection, selectionArgs);
    }

    /**
     * Returns all the relationships where rel2 appears. The first pair in the result is the
     * selection string and the second is the array of arguments.
     */
    Pair<String, String[]> getRel2Selection(D2 rel2) {
        if (rel2 == null || getRel2Id(rel2) == null) {
            throw new IllegalArgumentException("obj and id can't be null");
        }
        return getRel2Selection(getRel2Id(rel2));
    }

    /**
     * Check if the relation specified by the parameters exists in the database.
     */
    public boolean isInDB(String id1, String id2) {
        Pair<String, String[]> selection = getSelection(id1, id2);
        // Any matching count above zero counts as present, so duplicate rows still read as one
        // relation.
        return DatabaseUtils.queryNumEntries(_database, getTableName(), selection.first, selection.second) > 0;
    }

    /**
     * Clears the flag on every row of the table, across all relations.
     */
    public int setAllAsNotUpdated() {
        ContentValues values = new ContentValues();
        values.put("_updated", false);
        return _database.update(getTableName(), values, null, null);
    }

    /**
     * Removes the rows still flagged false. Running it after put leaves only the relations that
     * appeared in the latest list.
     */
    public int deleteNotUpdated() {
        String selection = "_updated = ?";
        String[] selectionArgs = new String[] { String.valueOf(SQLiteUtils.booleanToInt(false)) };
        return _database.delete(getTableName(), selection, selectionArgs);
    }

    /**
     * Returns the number of rows changed, which is 0 when the pair is not stored.
     */
    public int setAsUpdated(String id1, String id2, boolean updated) {
        Pair<String, String[]> selection = getSelection(id1, id2);
        ContentValues values = new ContentValues();
        values.put("_updated", updated);
        return _database.update(getTableName(), values, selection.first, selection.second);
    }

    /**
     * Returns the number of relations kept, not the number inserted. For example, a list of 3 with
     * one blank id returns 2. Existing pairs are only re-flagged, so their other columns keep
     * their stored values.
     */
    public int put(List<T> objs) {
        int i = 0;
        for (T obj : objs) {
            // Avoid inserting the empty id
            String id1 = getRel1IdFromObj(obj);
            String id2 = getRel2IdFromObj(obj);
            if (StringUtils.isBlank(id1) || StringUtils.isBlank(id2)) {
                continue;
            }
            // The check runs per object. A pair that appears twice in the list is inserted once,
            // then re-flagged, and counted twice.
            if (!isInDB(id1, id2)) {
                insert(obj);
            } else {
                setAsUpdated(id1, id2, true);
            }
            i++;
        }
        return i;
    }

    //##############################################################################################
    // Create/Insert
    //##############################################################################################

    public long create(T obj) {
        return insert(obj);
    }

    public long insert(T obj) {
        ContentValues values = getContentValues(obj);
        // Returns the new row id, or -1 when SQLiteDatabase.insert fails.
        return _database.insert(getTableName(), null, values);
    }

    //##############################################################################################
    // Delete
    //##############################################################################################

    public int delete(T obj) {
        Pair<String, String[]> selection = getSelection(obj);
        return _database.delete(getTableName(), selection.first, selection.second);
    }

    /**
     * Removes every row for the pair, including duplicates.
     */
    public int delete(D1 rel1, D2 rel2) {
        Pair<String, String[]> selection = getSelection(rel1, rel2);
        return _database.delete(getTableName(), selection.first, selection.second);
    }

    /**
     * Throws IllegalArgumentException when rel1 or its id is null.
     */
    public int deleteAllFromRel1(D1 rel1) {
        Pair<String, String[]> selection = getRel1Selection(rel1);
        return _database.delete(getTableName(), selection.first, selection.second);
    }

    public int deleteAllFromRel2(D2 rel2) {
        Pair<String, String[]> selection = getRel2Selection(rel2);
        return _database.delete(getTableName(), selection.first, selection.second);
    }

    //##############################################################################################
    // Find
    //##############################################################################################

    public T find(T obj) {
        // Only the first match in getOrder() order is returned. Returns null when nothing matches.
        Pair<String, String[]> selection = getSelection(obj);
        Cursor cursor = _database.query(getTableName(), null, selection.first, selection.second,
                null, null, getOrder());
        T returnedObj = null;
        if (cursor.moveToNext()) {
            returnedObj = cursorToObject(cursor);
        }
        cursor.close();

        return returnedObj;
    }

    /**
     * Returns every row for the pair. The list is empty when nothing matches.
     */
    public List<T> find(D1 rel1, D2 rel2) {
        List<T> objects = new ArrayList<T>();

        Pair<String, String[]> selection = getSelection(rel1, rel2);
        Cursor cursor = _database.query(getTableName(), null, selection.first, selection.second,
                null, null, getOrder());
        while (cursor.moveToNext()) {
            T obj = cursorToObject(cursor);
            objects.add(obj);
        }
        cursor.close();
        return objects;
    }

    public List<T> findAllFromRel1(D1 rel1) {
        List<T> objects = new ArrayList<T>();

        Pair<String, String[]> selection = getRel1Selection(rel1);
        Cursor cursor = _database.query(getTableName(), null, selection.first, selection.second,
                null, null, getOrder());
        while (cursor.moveToNext()) {
            T obj = cursorToObject(cursor);
            objects.add(obj);
        }
        cursor.close();
        return objects;
    }

    public List<T> findAllFromRel2(D2 rel2) {
        List<T> objects = new ArrayList<T>();

        Pair<String, String[]> selection = getRel2Selection(rel2);
        Cursor cursor = _database.query(getTableName(), null, selection.first, selection.second,
                null, null, getOrder());
        while (cursor.moveToNext()) {
            T obj = cursorToObject(cursor);
            objects.add(obj);
        }
        cursor.close();
        return objects;
    }
}
