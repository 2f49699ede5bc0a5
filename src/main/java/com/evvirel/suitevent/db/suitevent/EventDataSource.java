/*
 * Maps Event objects to rows of the events table and back, on top of the generic put, find, delete
 * and sync-flag operations it inherits. Rows are matched by event_id, which here is both the
 * object id column and the event column. So the by-event methods (findAllByEvent,
 * setAllAsNotUpdated(eventId), deleteNotUpdated(eventId)) touch only the rows holding that one
 * event id. findByAccount is the only query added here, and it filters on account_id.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the operations to perform over an event table
 */
public class EventDataSource extends BaseUniqueSelectionByEventDataSource<Event> {

    public EventDataSource(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Returns every event whose account_id equals the given id, or an empty list when none match.
     * This class does not override getOrder, so the base returns null and the query has no ORDER
     * BY.
     */
    public List<Event> findByAccount(String accountId) {
        List<Event> result = new ArrayList<>();
        String selection = "account_id = ?";
        String[] selectionArgs = {accountId};
        Cursor cursor = _database.query(getTableName(), null, selection, selectionArgs, null, null, getOrder());
        while (cursor.moveToNext()) {
            result.add(cursorToObject(cursor));
        }
        cursor.close();
        return result;
    }

    @Override
    String getObjIdColumnName() {
        return "event_id";
    }

    @Override
    String getObjId(Event obj) {
        return obj.getEventId();
    }

    @Override
    String getTableName() {
        return "events";
    }

    /**
     * This is the same column that getObjIdColumnName returns. A by-event selection on this table
     * therefore picks the same rows that an id selection picks.
     */
    @Override
    String getEventColumnName() {
        return "event_id";
    }

    /**
     * Writes _updated as true, so any put of an event marks its row as refreshed and keeps it from
     * a later deleteNotUpdated(eventId). The locale list goes through SQLiteUtils.putStringList
     * into the single available_locales column.
     */
    @Override
    ContentValues getContentValues(Event obj) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("event_id", obj.getEventId());
        contentValues.put("main_activity_type_id", obj.getMainActTypeId());
        contentValues.put("main_location_id", obj.getMainLocationId());
        contentValues.put("name", obj.getName());
        contentValues.put("status", obj.getStatus());
        contentValues.put("master_color", obj.getMasterColor());
        contentValues.put("tint_color", obj.getTintColor());
        contentValues.put("accent_color", obj.getAccentColor());
        contentValues.put("default_locale", obj.getDefaultLocale());
        contentValues.put("logo_url", obj.getLogoURL());
        contentValues.put("share_enabled", obj.getShareEnabled());
        contentValues.put("enable_advertisement", obj.getAdvertisementEnabled());
        contentValues.put("day_ends_at", obj.getDay_ends_at());
        SQLiteUtils.putStringList(contentValues, "available_locales", obj.getAvailableLocales());
        contentValues.put("_updated", true);
        return contentValues;
    }

    @Override
    Event cursorToObject(Cursor cursor) {
        Event result = new Event();
        // _id is read back here but never put by getContentValues, so it holds whatever the table
        // itself stores for the row.
        result.setId(SQLiteUtils.getInt(cursor, "_id"));
        result.setEventId(SQLiteUtils.getString(cursor, "event_id"));
        result.setMainActTypeId(SQLiteUtils.getString(cursor, "main_activity_type_id"));
        result.setMainLocationId(SQLiteUtils.getString(cursor, "main_location_id"));
        result.setName(SQLiteUtils.getString(cursor, "name"));
        result.setStatus(SQLiteUtils.getString(cursor, "status"));
        result.setMasterColor(SQLiteUtils.getString(cursor, "master_color"));
        result.setTintColor(SQLiteUtils.getString(cursor, "tint_color"));
        result.setAccentColor(SQLiteUtils.getString(cursor, "accent_color"));
        result.setDefaultLocale(SQLiteUtils.getString(cursor, "default_locale"));
        result.setLogo(SQLiteUtils.getString(cursor, "logo_url"));
        result.setShareEnabled(SQLiteUtils.getBoolean(cursor, "share_enabled"));
        result.setAdvertisementEnabled(SQLiteUtils.getBoolean(cursor, "enable_advertisement"));
        result.setDay_ends_at(SQLiteUtils.getString(cursor, "day_ends_at"));
        result.setAvailableLocales(SQLiteUtils.getStringList(cursor, "available_locales"));
        return result;
    }
}
