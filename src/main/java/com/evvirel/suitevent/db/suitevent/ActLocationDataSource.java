/*
 * Stores links between acts and locations in acts_locations, each tied to an event. The base
 * many-to-many class reaches the act side through the rel1 accessors (act_id) and the location
 * side through rel2 (location_id). These column names must match the keys that getContentValues
 * writes. One extra query lists the links for a single location within a single event.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.Act;
import com.evvirel.suitevent.domain.ActLocation;
import com.evvirel.suitevent.domain.Location;

import java.util.ArrayList;
import java.util.List;

public class ActLocationDataSource extends BaseManyToManyByEventDataSource<ActLocation, Act, Location> {

    public ActLocationDataSource(SQLiteDatabase database) {
        super(database);
    }

    @Override
    String getTableName() {
        return "acts_locations";
    }

    @Override
    String getEventColumnName() {
        return "event_id";
    }

    /**
     * Takes the act side from a link row, paired with getRel1Id, which takes the same id from a
     * full Act.
     */
    @Override
    String getRel1IdFromObj(ActLocation obj) {
        return obj.getActId();
    }

    @Override
    String getRel2IdFromObj(ActLocation obj) {
        return obj.getLocationId();
    }

    @Override
    String getRel1IdColumnName() {
        return "act_id";
    }

    /**
     * Lets the base class match links against an Act object through its act id.
     */
    @Override
    String getRel1Id(Act rel1) {
        return rel1.getActId();
    }

    @Override
    String getRel2IdColumnName() {
        return "location_id";
    }

    @Override
    String getRel2Id(Location rel2) {
        return rel2.getLocationId();
    }


    /**
     * No sort order is given, so rows come back in whatever order SQLite returns them. An
     * unmatched pair gives an empty list.
     */
    public List<ActLocation> findAllFromLocationAndEvent(String eventId, String locationId) {
        List<ActLocation> objects = new ArrayList<ActLocation>();
        String selection = getEventColumnName() + " = ? AND " + getRel2IdColumnName() + " = ?";
        String[] selectionArgs = {eventId, locationId};
        Cursor cursor = _database.query(getTableName(), null, selection, selectionArgs, null, null, null);
        while (cursor.moveToNext()) {
            objects.add(cursorToObject(cursor));
        }
        cursor.close();
        return objects;
    }



    @Override
    ContentValues getContentValues(ActLocation obj) {
        ContentValues values = new ContentValues();
        values.put("act_location_id", obj.getActLocationId());
        values.put("act_id", obj.getActId());
        values.put("location_id", obj.getLocationId());
        values.put("event_id", obj.getEventId());
        // Every link written here has _updated set to true.
        values.put("_updated", true);
        return values;
    }

    @Override
    ActLocation cursorToObject(Cursor cursor) {
        ActLocation actLocation = new ActLocation();
        // act_location_id is kept separately from the local _id, which only the table supplies.
        actLocation.setId(SQLiteUtils.getInt(cursor, "_id"));
        actLocation.setActLocationId(SQLiteUtils.getString(cursor, "act_location_id"));
        actLocation.setActId(SQLiteUtils.getString(cursor, "act_id"));
        actLocation.setLocationId(SQLiteUtils.getString(cursor, "location_id"));
        actLocation.setEventId(SQLiteUtils.getString(cursor, "event_id"));
        return actLocation;
    }

}
