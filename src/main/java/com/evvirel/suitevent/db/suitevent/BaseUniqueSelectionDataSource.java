package com.evvirel.suitevent.db.suitevent;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends from {@link BaseModelDataSource} adding some methods by id.
 */
abstract public class BaseUniqueSelectionDataSource<T> extends BaseModelDataSource<T>{

    public BaseUniqueSelectionDataSource(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Column compared by getSelection(String); it holds the object's own id, not the local _id.
     */
    abstract String getObjIdColumnName();

    /**
     * Must return a non-null id for any object passed to put, update, delete, find or isInDB,
     * otherwise getSelection(T) throws.
     */
    abstract String getObjId(T obj);

    /**
     * Returns the {@link T} that we want to find.
     *
     * @param id of the obj to find
     * @return the {@link T} we found, <b>null</b> if the obj id don't exist in the table
     */
    public T find(String id) {
        T result = null;
        // If several rows share the id, only the first one in getOrder's order is returned.
        final Pair<String, String[]> selection = getSelection(id);
        Cursor cursor = _database.query(getTableName(), null, selection.first, selection.second, null, null, getOrder());
        if (cursor.moveToNext()) {
            result = cursorToObject(cursor);
        }
        cursor.close();
        return result;
    }

    /**
     * Returns the {@link T}s that we are searching for
     *
     * @param listId of the objects that we are searching
     * @return the list of {@link T}, <b>empty</b> if none of the given ids can be found, the size
     * can be lower than the listId size
     */
    public List<T> find(List<String> listId){
        List<T> result = new ArrayList<>();
        // An empty list is skipped, because "IN()" with no values is not valid SQL.
        if(listId.size() > 0){
            // One placeholder per id, e.g. three ids on events give "event_id IN(?,?,?)". Results
            // follow getOrder, not listId order, and a duplicated id still returns its row once.
            String selection = getObjIdColumnName() + " IN(";
            for(int i = 0; i < listId.size(); i++){
                if(i > 0)
                    selection += ",";
                selection += "?";
            }
            selection += ")";
            String[] selectionArgs = new String[listId.size()];
            for(int i = 0; i < listId.size(); i++){
                selectionArgs[i] = listId.get(i);
            }
            Cursor cursor = _database.query(getTableName(), null, selection, selectionArgs, null, null, getOrder());
            while (cursor.moveToNext()) {
                result.add(cursorToObject(cursor));
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Obtain the {@link Pair<String, String[]>} to perform a selection depending on the
     * constraints in current table.
     *
     * @param id to search
     * @return a {@link Pair<String, String[]>} to perform a selection by a certain object
     */
    Pair<String, String[]> getSelection(String id) {
        final String selection = getObjIdColumnName() + " = ?";
        final String[] extraArgs = {id};
        return new Pair<>(selection, extraArgs);
    }

    @Override
    Pair<String, String[]> getSelection(T obj) {
        // Fails fast with IllegalArgumentException so that the inherited operations never run with
        // a null id.
        if(obj == null || getObjId(obj) == null)
            throw new IllegalArgumentException("obj and id can't be null");
        return getSelection(getObjId(obj));
    }
}
