/*
 * Stores menu configurations in event_menu_config and keeps the matching event_menu_items rows in
 * step with them. Writing a config through getContentValues, and so through put, insert or update,
 * also writes its items via an EventMenuItemsDataSource on the same database. Reading a config
 * through cursorToObject loads its items with findByConfig. Rows are matched by the id column, and
 * eventId is the column the by-event methods filter on.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.EventMenuConfig;
import com.evvirel.suitevent.domain.EventMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the operations to perform over an event menu config table
 */
public class EventMenuConfigDataSource extends BaseUniqueSelectionByEventDataSource<EventMenuConfig> {

    public EventMenuConfigDataSource(SQLiteDatabase database) {
        super(database);
    }

    /**
     * Returns the config with the lowest id for the event, or null when there is none. For
     * example, with configs 7 and 3 stored for event 12, the ORDER BY id query yields 3 first and
     * that one is returned.
     */
    public EventMenuConfig findByEvent(String _eventId) {
        // a null id matches no row
        if (_eventId == null)
            return null;
        List<EventMenuConfig> result = new ArrayList<>();
        String rawSQl = "SELECT * FROM event_menu_config WHERE eventId = ? ORDER BY id";
        Cursor cursor =  _database.rawQuery(rawSQl, new String[]{_eventId});
        while (cursor.moveToNext()) {
            result.add(cursorToObject(cursor));
        }
        cursor.close();
        return result.size()>0? result.get(0): null;
    }

    @Override
    String getObjIdColumnName() {
        return "id";
    }

    @Override
    String getObjId(EventMenuConfig obj) {
        return String.valueOf(obj.getId());
    }

    @Override
    String getTableName() {
        return "event_menu_config";
    }

    @Override
    String getEventColumnName() {
        return "eventId";
    }


    @Override
    ContentValues getContentValues(EventMenuConfig obj) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("id", obj.getId());
        contentValues.put("eventId", obj.getEventId());
        contentValues.put("logoUrl", obj.getLogoUrl());
        contentValues.put("bgImageUrl", obj.getBgImageUrl());
        contentValues.put("bgColor", obj.getBgColor());
        contentValues.put("iconColor", obj.getIconColor());
        contentValues.put("transparentColor", obj.getTransparentColor());
        contentValues.put("twitterUser", obj.getTwitterUser());
        contentValues.put("twitterContent", obj.getTweet());
        // Items are touched only when the config carries a non-empty list, so a null or empty list
        // leaves the event's stored items as they are. Otherwise every item row of the event is
        // marked not updated, and each given item is tied to this config and event and put, which
        // sets its flag again. Rows of that event still unflagged are then deleted, and last the
        // flag is cleared on the event's remaining item rows.
        if(obj.getEventMenuItems()!=null && obj.getEventMenuItems().size()>0){
            EventMenuItemsDataSource emiDS = new EventMenuItemsDataSource(_database);
            emiDS.setAllAsNotUpdated(String.valueOf(obj.getEventId()));
            for (EventMenuItem emi : obj.getEventMenuItems()) {
                emi.setConfigId(String.valueOf(obj.getId()));
                emi.setEventId(obj.getEventId());
                emiDS.put(emi);
            }
            emiDS.deleteNotUpdated(String.valueOf(obj.getEventId()));
            emiDS.setAllAsNotUpdated(String.valueOf(obj.getEventId()));
        }
        contentValues.put("_updated", true);
        return contentValues;
    }

    @Override
    EventMenuConfig cursorToObject(Cursor cursor) {
        EventMenuConfig result = new EventMenuConfig();
        result.set_id(SQLiteUtils.getInt(cursor, "_id"));
        result.setId(SQLiteUtils.getInt(cursor, "id"));
        result.setEventId(SQLiteUtils.getInt(cursor, "eventId"));
        result.setLogoUrl(SQLiteUtils.getString(cursor, "logoUrl"));
        result.setBgImageUrl(SQLiteUtils.getString(cursor, "bgImageUrl"));
        result.setBgColor(SQLiteUtils.getString(cursor, "bgColor"));
        result.setIconColor(SQLiteUtils.getString(cursor, "iconColor"));
        result.setTransparentColor(SQLiteUtils.getString(cursor, "transparentColor"));
        result.setTwitterUser(SQLiteUtils.getString(cursor, "twitterUser"));
        result.setTweet(SQLiteUtils.getString(cursor, "twitterContent"));
        // Each config read runs one more query on event_menu_items, so findAll on this table costs
        // one items query per row.
        EventMenuItemsDataSource emiDS = new EventMenuItemsDataSource(_database);
        result.setEventMenuItems(emiDS.findByConfig(result));
        return result;
    }
}
