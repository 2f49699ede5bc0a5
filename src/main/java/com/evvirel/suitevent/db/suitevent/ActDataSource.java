/*
 * Stores each event's acts in the acts table, keyed by act_id within an event, and adds queries by
 * act type and by favourite flag. Every query sorts by start time and then by title. Each row read
 * back also loads that act's sessions through an ActSessionDataSource on the same database and
 * keeps only the sessions that report themselves valid. The two update variants let an act be
 * overwritten while the favourite flag already stored in its row is kept.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.Act;
import com.evvirel.suitevent.domain.Session;

import java.util.ArrayList;
import java.util.List;

public class ActDataSource extends BaseUniqueSelectionByEventDataSource<Act> {

    public ActDataSource(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Returns an empty list when nothing matches; the cursor is closed only after every row has
     * been read.
     */
    public List<Act> findByActType(String eventId, String actTypeId) {
        List<Act> objects = new ArrayList<Act>();
        String selection = getEventColumnName() + " = ? AND act_type_id = ?";
        String[] selectionArgs = {eventId, actTypeId};
        Cursor cursor = _database.query(getTableName(), null, selection, selectionArgs, null, null, getOrder());
        while (cursor.moveToNext()) {
            objects.add(cursorToObject(cursor));
        }
        cursor.close();
        return objects;
    }

    /**
     * Builds one placeholder per type id so the values are bound rather than concatenated. For
     * eventId "e" and ids ["a","b"], the selection becomes "event_id = ? AND act_type_id IN(?,?)"
     * with arguments ["e","a","b"].
     */
    public List<Act> findByActTypes(String eventId, List<String> actTypeIdList) {
        List<Act> objects = new ArrayList<Act>();
        // An empty type list returns an empty result without running any query.
        if(actTypeIdList.size() > 0) {
            String selection = getEventColumnName() + " = ? AND act_type_id IN(";
            for(int i=0; i<actTypeIdList.size();i++) {
                if(i>0){
                    selection = selection + ",";
                }
                selection = selection + "?";
            }
            selection = selection + ")";
            // Slot 0 holds the event id for the first placeholder, so each type id shifts one
            // position to the right.
            String[] selectionArgs = new String[actTypeIdList.size()+1];
            selectionArgs[0] = eventId;
            for(int i=0; i<actTypeIdList.size();i++) {
                selectionArgs[i+1] = actTypeIdList.get(i);
            }
            Cursor cursor = _database.query(getTableName(), null, selection, selectionArgs, null, null, getOrder());
            while (cursor.moveToNext()) {
                objects.add(cursorToObject(cursor));
            }
            cursor.close();
        }
        return objects;
    }

    public List<Act> findByFavourite(String eventId, boolean favourite){
        List<Act> acts = new ArrayList<Act>();
        String selection = getEventColumnName() + " = ? AND favourite = ? ";
        // Selection arguments are text, so the flag is passed as the string form of
        // SQLiteUtils.booleanToInt.
        String[] selectionArgs = {eventId, String.valueOf(SQLiteUtils.booleanToInt(favourite))};
        Cursor cursor = _database.query(getTableName(), null, selection, selectionArgs, null, null, getOrder());
        while (cursor.moveToNext()) {
            acts.add(cursorToObject(cursor));
        }
        cursor.close();
        return acts;
    }

    /**
     * The inherited single-argument update never overwrites the stored favourite column.
     */
    @Override
    public int update(Act obj) {
        return update(obj, false);
    }

    public int update(Act obj, boolean updateFavouriteColumn) {
        ContentValues values = getContentValues(obj);
        // Removing favourite from the values leaves the flag already stored in the row unchanged,
        // unless the caller passes true.
        if(!updateFavouriteColumn) {
            values.remove("favourite");
        }
        // The row to change is chosen by the base class's selection for this act.
        Pair<String, String[]> selection = getSelection(obj);
        return _database.update(getTableName(), values, selection.first, selection.second);
    }

    @Override
    String getObjIdColumnName() {
        return "act_id";
    }


    @Override
    String getObjId(Act obj) {
        return obj.getActId();
    }

    @Override
    String getTableName() {
        return "acts";
    }

    @Override
    String getEventColumnName() {
        return "event_id";
    }

    @Override
    public String getOrder() {
        return "start_at ASC,title ASC";
    }

    @Override
    ContentValues getContentValues(Act obj) {
        ContentValues values = new ContentValues();
        values.put("act_id", obj.getActId());
        values.put("event_id", obj.getEventId());
        values.put("act_type_id", obj.getActTypeId());
        values.put("title", obj.getTitle());
        values.put("image_url", obj.getImageURL());
        values.put("image_thumb_url", obj.getImageThumbURL());
        values.put("long_description", obj.getLongDescription());
        values.put("short_description", obj.getShortDescription());
        values.put("allow_interaction", obj.getAllowInteraction());
        values.put("favourite", obj.isFavourite());
        // putDateTime and getDateTime come from the base class, and both must use the same stored
        // format for start_at and ends_at.
        putDateTime(values, "start_at", obj.getStartAt());
        putDateTime(values, "ends_at", obj.getEndsAt());
        values.put("pdf_url", obj.getPdf());
        values.put("_updated", true);
        return values;
    }

    @Override
    Act cursorToObject(Cursor cursor) {
        Act act = new Act();
        act.setId(SQLiteUtils.getInt(cursor, "_id"));
        act.setActId(SQLiteUtils.getString(cursor, "act_id"));
        act.setEventId(SQLiteUtils.getString(cursor, "event_id"));
        act.setActTypeId(SQLiteUtils.getString(cursor, "act_type_id"));
        act.setTitle(SQLiteUtils.getString(cursor, "title"));
        act.setImageURL(SQLiteUtils.getString(cursor, "image_url"));
        act.setImageThumbURL(SQLiteUtils.getString(cursor, "image_thumb_url"));
        act.setLongDescription(SQLiteUtils.getString(cursor, "long_description"));
        act.setShortDescription(SQLiteUtils.getString(cursor, "short_description"));
        act.setAllowInteraction(SQLiteUtils.getBoolean(cursor, "allow_interaction"));
        act.setFavourite(SQLiteUtils.getBoolean(cursor, "favourite"));
        act.setStartAt(getDateTime(cursor, "start_at"));
        act.setEndsAt(getDateTime(cursor, "ends_at"));
        act.setPdf(SQLiteUtils.getString(cursor, "pdf_url"));
        // Runs one extra query for every act row, so reading many acts issues as many session
        // queries.
        ActSessionDataSource asds = new ActSessionDataSource(_database);
        List<Session> sessions = asds.findByAct(act.getEventId(), act.getActId());
        // A null session list becomes an empty one, so an act read here never has null sessions.
        if (sessions != null) {
            List<Session> validSesions = new ArrayList<>();
            for(Session session : sessions) {
                if(session.isValid()){
                    validSesions.add(session);
                }
            }
            act.setActSessions(validSesions);
        } else {
            act.setActSessions(new ArrayList<Session>());
        }
        return act;
    }

}
