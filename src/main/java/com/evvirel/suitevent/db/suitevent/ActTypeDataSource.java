/*
 * Maps ActType objects to rows of the act_types table, keyed by act_type_id and scoped by
 * event_id. It defines no sort order of its own, so queries use whatever order the parent class
 * gives.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.ActType;

public class ActTypeDataSource extends
		BaseUniqueSelectionByEventDataSource<ActType> {

	public ActTypeDataSource(SQLiteDatabase database) {
		super(database);
	}

	@Override
	String getObjIdColumnName() {
		return "act_type_id";
	}

	@Override
	String getObjId(ActType obj) {
		return obj.getActTypeId();
	}

	@Override
	String getTableName() {
		return "act_types";
	}

	@Override
	String getEventColumnName() {
		return "event_id";
	}

	@Override
	ContentValues getContentValues(ActType obj) {
		ContentValues values = new ContentValues();
		values.put("act_type_id", obj.getActTypeId());
		values.put("event_id", obj.getEventId());
		// The name is stored under the title column, and cursorToObject reads it back from that
		// column.
		values.put("title", obj.getName());
		// Stored as an integer and read back with getInt.
		values.put("position", obj.getPosition());
		values.put("_updated", true);
		return values;
	}

	@Override
	ActType cursorToObject(Cursor cursor) {
		ActType actType = new ActType();
		// The local row id comes from the table's _id column, not from act_type_id.
		actType.setId(SQLiteUtils.getInt(cursor, "_id"));
		actType.setActTypeId(SQLiteUtils.getString(cursor, "act_type_id"));
		actType.setEventId(SQLiteUtils.getString(cursor, "event_id"));
		actType.setName(SQLiteUtils.getString(cursor, "title"));
		actType.setPosition(SQLiteUtils.getInt(cursor, "position"));
		return actType;
	}
}
