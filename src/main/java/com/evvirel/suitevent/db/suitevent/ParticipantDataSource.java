/*
 * Stores participants in the participants table, keyed by participant_id, and lists those who take
 * part in an event's activities. Participants have no event column, so findAllWithActivities
 * reaches the event through acts_participants and acts. It reuses the getOrder clause, which
 * carries the table prefix so that it still works inside the join.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.Participant;

import java.util.ArrayList;
import java.util.List;

public class ParticipantDataSource extends BaseUniqueSelectionDataSource<Participant> {

    //region CONSTRUCTORS

    public ParticipantDataSource(SQLiteDatabase $database) {
        super($database);
    }

    //endregion

    //region FINDERS

    public List<Participant> findAllWithActivities(String eventId) {
        List<Participant> objects = new ArrayList<Participant>();
        String order = getOrder();
        // Joins participants through acts_participants to acts and keeps those linked to an act
        // whose event_id matches. DISTINCT over participants.* removes the repeats, so a
        // participant in two acts of the event appears once. An event with no linked participants
        // gives an empty list.
        String query = "SELECT DISTINCT "+getTableName()+".* FROM " + getTableName() + " "
                + "INNER JOIN acts_participants ON acts_participants.participant_id = " + getTableName() + ".participant_id "
                + "INNER JOIN acts ON acts.act_id = acts_participants.act_id "
                + "WHERE acts.event_id = ? "
                + "ORDER BY " + order;
        // Only the event id comes from outside this class, and it is passed as a bound argument.
        Cursor cursor = _database.rawQuery(query, new String[]{eventId});
        while (cursor.moveToNext()) {
            objects.add(cursorToObject(cursor));
        }
        cursor.close();
        return objects;
    }

    //endregion

    //region UTILS

    @Override
    String getObjIdColumnName() {
        return "participant_id";
    }

    @Override
    String getObjId(Participant $obj) {
        return $obj.getParticipantId();
    }

    @Override
    String getTableName() {
        return "participants";
    }

    @Override
    public String getOrder() {
        // Uses the participants. prefix so the clause remains valid when findAllWithActivities
        // appends it after its joins.
        return "participants.position ASC";
    }

    @Override
    ContentValues getContentValues(Participant $obj) {
        // The written columns mirror those read in cursorToObject, and _updated is set to true on
        // every write.
        ContentValues values = new ContentValues();
        values.put("participant_id", $obj.getParticipantId());
        values.put("name", $obj.getName());
        values.put("description", $obj.getDescription());
        values.put("image_url", $obj.getImageURL());
        values.put("image_thumb_url", $obj.getImageThumbURL());
        values.put("position", $obj.getPosition());
        values.put("email", $obj.getEmail());
        values.put("_updated", true);
        return values;
    }

    @Override
    Participant cursorToObject(Cursor $cursor) {
        Participant $obj = new Participant();
        $obj.setId(SQLiteUtils.getInt($cursor, "_id"));
        $obj.setParticipantId(SQLiteUtils.getString($cursor, "participant_id"));
        $obj.setName(SQLiteUtils.getString($cursor, "name"));
        $obj.setDescription(SQLiteUtils.getString($cursor, "description"));
        $obj.setImageURL(SQLiteUtils.getString($cursor, "image_url"));
        $obj.setImageThumbURL(SQLiteUtils.getString($cursor, "image_thumb_url"));
        $obj.setPosition(SQLiteUtils.getInt($cursor, "position"));
        $obj.setEmail(SQLiteUtils.getString($cursor, "email"));
        return $obj;
    }

    //endregion

}
