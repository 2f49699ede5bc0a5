/*
 * Stores links between acts and participants in acts_participants, each tied to an event. The base
 * many-to-many class uses the rel1 accessors for the act side (act_id) and the rel2 accessors for
 * the participant side (participant_id). The column names returned here must match the keys
 * written by getContentValues.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.Act;
import com.evvirel.suitevent.domain.ActParticipant;
import com.evvirel.suitevent.domain.Participant;

public class ActParticipantDataSource extends BaseManyToManyByEventDataSource<ActParticipant, Act, Participant> {

    public ActParticipantDataSource(SQLiteDatabase database) {
        super(database);
    }

    @Override
    String getTableName() {
        return "acts_participants";
    }

    @Override
    String getEventColumnName() {
        return "event_id";
    }

    /**
     * Takes the act id from a link row, paired with getRel1Id, which takes it from an Act.
     */
    @Override
    String getRel1IdFromObj(ActParticipant obj) {
        return obj.getActId();
    }

    @Override
    String getRel2IdFromObj(ActParticipant obj) {
        return obj.getParticipantId();
    }

    @Override
    String getRel1IdColumnName() {
        return "act_id";
    }

    @Override
    String getRel1Id(Act rel1) {
        return rel1.getActId();
    }

    /**
     * Must name the same column as the participant_id key in getContentValues, or lookups by
     * participant would find no rows.
     */
    @Override
    String getRel2IdColumnName() {
        return "participant_id";
    }

    @Override
    String getRel2Id(Participant rel2) {
        return rel2.getParticipantId();
    }

    @Override
    ContentValues getContentValues(ActParticipant obj) {
        ContentValues values = new ContentValues();
        values.put("act_participant_id", obj.getActParticipantId());
        values.put("act_id", obj.getActId());
        values.put("participant_id", obj.getParticipantId());
        values.put("event_id", obj.getEventId());
        // Every link written here has _updated set to true, so it counts as updated.
        values.put("_updated", true);
        return values;
    }

    @Override
    ActParticipant cursorToObject(Cursor cursor) {
        ActParticipant actParticipant = new ActParticipant();
        // _id is read back but never written, so its value always comes from the table.
        actParticipant.setId(SQLiteUtils.getInt(cursor, "_id"));
        actParticipant.setActParticipantId(SQLiteUtils.getString(cursor, "act_participant_id"));
        actParticipant.setActId(SQLiteUtils.getString(cursor, "act_id"));
        actParticipant.setParticipantId(SQLiteUtils.getString(cursor, "participant_id"));
        actParticipant.setEventId(SQLiteUtils.getString(cursor, "event_id"));
        return actParticipant;
    }

}
