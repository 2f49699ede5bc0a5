/*
 * Maps Version rows of the "versions" table, one record per event that holds the last-update time
 * of each kind of event data. It overrides the event-scoped base hooks and adds findByEventId to
 * fetch that record directly. Each timestamp is written with putDateTime and read back with
 * getDateTime under the same column name, so the two helpers must agree on the stored format.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.Version;

public class VersionDataSource extends BaseUniqueSelectionByEventDataSource<Version> {

    public VersionDataSource(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Returns the version for an event, or null when no row has that event_id. The query has no
     * ORDER BY, so if several rows share the event only the first one the cursor yields is
     * returned. The cursor is closed before returning.
     */
    public Version findByEventId(String eventId) {

        // The event id is bound as a query argument instead of being joined into the SQL text.
        final String selection = "event_id = ?";
        final String[] selectionArgs = { eventId };

        // A null column list selects every column, which cursorToObject needs because it reads all
        // the timestamp columns.
        Cursor cursor = _database.query(getTableName(), null, selection, selectionArgs, null, null, null);
        Version version = null;
        // A fresh cursor sits before the first row, so one moveToNext reaches the first match or
        // returns false when nothing matched.
        if (cursor.moveToNext()) {
            version = cursorToObject(cursor);
        }
        cursor.close();

        return version;
    }

    @Override
    String getObjIdColumnName() {
        return "version_id";
    }

    @Override
    String getEventColumnName() {
        return "event_id";
    }

    @Override
    String getObjId(Version obj) {
        return obj.getVersionId();
    }

    @Override
    String getTableName() {
        return "versions";
    }

    @Override
    ContentValues getContentValues(Version obj) {
        final ContentValues values = new ContentValues();
        values.put("version_id", obj.getVersionId());
        values.put("event_id", obj.getEventId());
        // Timestamps pass through the inherited putDateTime helper rather than values.put, because
        // ContentValues has no overload for a DateTime.
        putDateTime(values, "events_last_update", obj.getEventsLastUpdate());
        putDateTime(values, "push_messages_last_update", obj.getPushMessagesLastUpdate());
        putDateTime(values, "news_last_update", obj.getNewsLastUpdate());
        putDateTime(values, "organizers_last_update", obj.getOrganizersLastUpdate());
        putDateTime(values, "information_last_update", obj.getInformationLastUpdate());
        putDateTime(values, "sponsors_last_update", obj.getSponsorsLastUpdate());
        putDateTime(values, "sponsor_types_last_update", obj.getSponsorTypesLastUpdate());
        putDateTime(values, "locations_last_update", obj.getLocationsLastUpdate());
        putDateTime(values, "participants_last_update", obj.getParticipantsLastUpdate());
        putDateTime(values, "acts_last_update", obj.getActsLastUpdate());
        putDateTime(values, "act_types_last_update", obj.getActTypesLastUpdate());
        putDateTime(values, "assistants_last_update", obj.getAssistantsLastUpdate());
        putDateTime(values, "advertisement_last_update", obj.getAdvertisementLastUpdate());
        // Each write sets _updated to true.
        values.put("_updated", true);
        return values;
    }

    @Override
    Version cursorToObject(Cursor cursor) {
        Version version = new Version();
        version.setId(SQLiteUtils.getInt(cursor, "_id"));
        version.setVersionId(SQLiteUtils.getString(cursor, "version_id"));
        version.setEventId(SQLiteUtils.getString(cursor, "event_id"));
        // Every column written by getContentValues is read back here through getDateTime under the
        // same name, so renaming a column means changing both methods.
        version.setEventsLastUpdate(getDateTime(cursor, "events_last_update"));
        version.setPushMessagesLastUpdate(getDateTime(cursor, "push_messages_last_update"));
        version.setNewsLastUpdate(getDateTime(cursor, "news_last_update"));
        version.setOrganizersLastUpdate(getDateTime(cursor, "organizers_last_update"));
        version.setInformationLastUpdate(getDateTime(cursor, "information_last_update"));
        version.setSponsorsLastUpdate(getDateTime(cursor, "sponsors_last_update"));
        version.setSponsorTypesLastUpdate(getDateTime(cursor, "sponsor_types_last_update"));
        version.setLocationsLastUpdate(getDateTime(cursor, "locations_last_update"));
        version.setParticipantsLastUpdate(getDateTime(cursor, "participants_last_update"));
        version.setActsLastUpdate(getDateTime(cursor, "acts_last_update"));
        version.setActTypesLastUpdate(getDateTime(cursor, "act_types_last_update"));
        version.setAssistantsLastUpdate(getDateTime(cursor, "assistants_last_update"));
        version.setAdvertisementLastUpdate(getDateTime(cursor, "advertisement_last_update"));
        return version;
    }
}
