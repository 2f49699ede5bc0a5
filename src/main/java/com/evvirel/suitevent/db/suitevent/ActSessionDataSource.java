/*
 * Reads and writes event sessions in the actsession table, turning each row into a Session and
 * each Session back into column values. All three finders filter by event plus one more column and
 * sort by start time, then location. Every row read that has a location id causes one more lookup
 * through LocationDataSource, so each returned Session also carries its Location when that lookup
 * finds one. Updates leave the favourite column untouched unless the caller asks for it to be
 * written.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.Location;
import com.evvirel.suitevent.domain.Session;

import java.util.ArrayList;
import java.util.List;

public class ActSessionDataSource extends
		BaseUniqueSelectionByEventDataSource<Session> {

	public ActSessionDataSource(SQLiteDatabase database) {
		super(database);
	}

	/**
	 * Returns an empty list when nothing matches; the cursor is read to the end and closed before
	 * the list is returned.
	 */
	public List<Session> findByAct(String eventId, String actId) {
		List<Session> objects = new ArrayList<Session>();
		String selection = getEventColumnName() + " = ? AND act_id = ?";
		String[] selectionArgs = { eventId, actId };
		Cursor cursor = _database.query(getTableName(), null, selection,
				selectionArgs, null, null, getOrder());
		while (cursor.moveToNext()) {
			objects.add(cursorToObject(cursor));
		}
		cursor.close();
		return objects;
	}

	public List<Session> findByFavourite(String eventId, boolean favourite) {
		List<Session> sessions = new ArrayList<Session>();
		String selection = getEventColumnName() + " = ? AND favourite = ? ";
		// The flag goes in as the text of SQLiteUtils.booleanToInt, so it is compared in the same
		// integer form that cursorToObject tests against SQLiteUtils.TRUE.
		String[] selectionArgs = { eventId, String.valueOf(SQLiteUtils.booleanToInt(favourite))};
		Cursor cursor = _database.query(getTableName(), null, selection,
				selectionArgs, null, null, getOrder());
		while (cursor.moveToNext()) {
			sessions.add(cursorToObject(cursor));
		}
		cursor.close();
		return sessions;
	}

	public List<Session> findByLocation(String eventId, String locationId) {
		List<Session> sessions = new ArrayList<Session>();
		// For eventId "e1" and locationId "L2", this runs event_id = ? AND location_id = ? with
		// args {"e1", "L2"}.
		String selection = getEventColumnName() + " = ? AND location_id = ? ";
		String[] selectionArgs = { eventId, locationId };
		Cursor cursor = _database.query(getTableName(), null, selection,
				selectionArgs, null, null, getOrder());
		while (cursor.moveToNext()) {
			sessions.add(cursorToObject(cursor));
		}
		cursor.close();
		return sessions;
	}

	@Override
	public int update(Session obj) {
		// The plain update keeps whatever favourite value is already stored.
		return update(obj, false);
	}

	public int update(Session obj, boolean updateFavouriteColumn) {
		ContentValues values = getContentValues(obj);
		// Dropping the key means the UPDATE never names the favourite column, so the stored value
		// survives even though getContentValues filled it in.
		if (!updateFavouriteColumn) {
			values.remove("favourite");
		}
		Pair<String, String[]> selection = getSelection(obj);
		return _database.update(getTableName(), values, selection.first,
				selection.second);
	}

	@Override
	String getObjIdColumnName() {
		return "session_id";
	}

	@Override
	String getObjId(Session obj) {
		return obj.getSessionId();
	}

	@Override
	String getTableName() {
		return "actsession";
	}

	@Override
	String getEventColumnName() {
		return "event_id";
	}

	@Override
	public String getOrder() {
		// start_at holds ISO strings written by putDateTime, so this sort compares those strings
		// as text; sessions that start together are then ordered by location id.
		return "start_at ASC,location_id ASC";
	}

	@Override
	ContentValues getContentValues(Session obj) {
		ContentValues values = new ContentValues();
		values.put("act_id", obj.getActId());
		values.put("event_id", obj.getEventId());
		values.put("session_id", obj.getSessionId());
		// A null start or end time is stored as SQL NULL, not as an empty string.
		putDateTime(values, "start_at", obj.getStartsAt());
		putDateTime(values, "ends_at", obj.getEndsAt());
		values.put("location_id", obj.getLocationId());
		values.put("hide_time", obj.getHideTime());		
		values.put("favourite", obj.getFavourite());
		// Every write through these values sets the row's _updated flag to true.
		values.put("_updated", true);
		return values;
	}

	@Override
	Session cursorToObject(Cursor cursor) {
		Session item = new Session();
		item.set_id(SQLiteUtils.getInt(cursor, "_id"));
		item.setActId(SQLiteUtils.getString(cursor, "act_id"));
		item.setEventId(SQLiteUtils.getString(cursor, "event_id"));
		item.setSessionId(SQLiteUtils.getString(cursor, "session_id"));
		item.setStartsAt(getDateTime(cursor, "start_at"));
		item.setEndsAt(getDateTime(cursor, "ends_at"));
		item.setLocationId(SQLiteUtils.getString(cursor, "location_id"));
		// Both flags are true only when the stored integer equals SQLiteUtils.TRUE; any other
		// value, including a missing one, reads as false.
		item.setHideTime(SQLiteUtils.getInt(cursor, "hide_time") == SQLiteUtils.TRUE);
		item.setFavourite(SQLiteUtils.getInt(cursor, "favourite") == SQLiteUtils.TRUE);

        // A null or empty location id skips the lookup, so the Session's location stays unset.
        if (!TextUtils.isEmpty(item.getLocationId())) {
            // A new LocationDataSource on the same database is built for every such row, so a list
            // of n sessions with locations costs n extra finds.
            LocationDataSource lds = new LocationDataSource(_database);
            Location l = lds.find(item.getLocationId());
            // If no matching Location is found, the Session is still returned without one.
            if (l != null)
                item.setLocation(l);
        }

		return item;
	}
}
