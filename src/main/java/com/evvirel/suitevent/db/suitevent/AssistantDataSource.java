/*
 * Maps Assistant objects to rows of the assistants table, keyed by assistant_id within an event.
 * Each assistant holds a name, surnames and a company name, and lists come back sorted by name.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.Assistant;

public class AssistantDataSource extends
		BaseUniqueSelectionByEventDataSource<Assistant> {

	public AssistantDataSource(SQLiteDatabase database) {
		super(database);
	}

	@Override
	String getObjIdColumnName() {
		return "assistant_id";
	}

	@Override
	String getObjId(Assistant obj) {
		return obj.getAssistantId();
	}

	@Override
	String getTableName() {
		return "assistants";
	}

	@Override
	String getEventColumnName() {
		return "event_id";
	}

	@Override
	public String getOrder() {
		// Sorts first by name and then by surnames, so two assistants with the same name are
		// ordered by surname.
		return "name ASC, surnames ASC";
	}

	@Override
	ContentValues getContentValues(Assistant obj) {
		ContentValues values = new ContentValues();
		values.put("assistant_id", obj.getAssistantId());
		values.put("event_id", obj.getEventId());
		values.put("name", obj.getName());
		values.put("surnames", obj.getSurnames());
		// The company name is written to company_name, and cursorToObject reads it back from that
		// column.
		values.put("company_name", obj.getCompanyName());
		// Every write sets the _updated flag on the row to true.
		values.put("_updated", true);
		return values;
	}

	@Override
	Assistant cursorToObject(Cursor cursor) {
		Assistant assistant = new Assistant();
		assistant.setId(SQLiteUtils.getInt(cursor, "_id"));
		assistant.setAssistantId(SQLiteUtils.getString(cursor, "assistant_id"));
		assistant.setEventId(SQLiteUtils.getString(cursor, "event_id"));
		// The setter order does not matter, because each value is read by column name and not by
		// position.
		assistant.setSurnames(SQLiteUtils.getString(cursor, "surnames"));
		assistant.setName(SQLiteUtils.getString(cursor, "name"));
		assistant.setCompanyName(SQLiteUtils.getString(cursor, "company_name"));
		return assistant;
	}
}
