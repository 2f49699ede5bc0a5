/*
 * Maps menu items to rows of event_menu_items, matched by the id column, with eventId as the event
 * column and config_id linking each item to its config. The inherited find, findAll and
 * findAllByEvent queries are ordered by position ascending through getOrder, and findByConfig also
 * orders by position. EventMenuConfigDataSource drives this class when it writes and reads
 * configs.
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
 * This class represents the operations to perform over an event menu items table
 */
public class EventMenuItemsDataSource extends BaseUniqueSelectionByEventDataSource<EventMenuItem> {

    @Override
    String getEventColumnName() {
        return "eventId";
    }

    public EventMenuItemsDataSource(SQLiteDatabase database) {
        super(database);
    }

    @Override
    String getObjIdColumnName() {
        return "id";
    }

    @Override
    String getObjId(EventMenuItem obj) {
        return String.valueOf(obj.getId());
    }

    @Override
    String getTableName() {
        return "event_menu_items";
    }

    /**
     * This value is passed to the inherited queries as their ORDER BY, qualified with the table
     * name. For example, items at positions 2, 0, 1 come back as 0, 1, 2.
     */
    @Override
    public String getOrder() {
        return "event_menu_items.position ASC";
    }

    /**
     * Selects the items whose config_id equals the config's id, with that id written into the SQL
     * text, and returns them ordered by position. Returns an empty list if the config has none.
     */
    public List<EventMenuItem> findByConfig(EventMenuConfig eventMenuConfig) {
        List<EventMenuItem> result = new ArrayList<>();
        String rawSQl = "SELECT * FROM event_menu_items WHERE config_id = " + eventMenuConfig.getId() + " ORDER BY position";
        Cursor cursor =  _database.rawQuery(rawSQl, null);
        while (cursor.moveToNext()) {
            result.add(cursorToObject(cursor));
        }
        cursor.close();
        return result;
    }

    @Override
    ContentValues getContentValues(EventMenuItem obj) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("id", obj.getId());
        contentValues.put("config_id", obj.getConfigId());
        contentValues.put("eventId", obj.getEventId());
        contentValues.put("active", obj.getActive());
        contentValues.put("itemType", obj.getItemType());
        contentValues.put("title", obj.getTitle());
        contentValues.put("position", obj.getPosition());
        contentValues.put("iconUrl", obj.getIconUrl());
        contentValues.put("web_view_url", obj.getWebViewUrl());
        // _updated is set true so that each put marks the row as refreshed. The config write
        // relies on this before deleteNotUpdated(eventId) removes the item rows that were not
        // re-put.
        contentValues.put("_updated", true);
        return contentValues;
    }

    @Override
    EventMenuItem cursorToObject(Cursor cursor) {
        EventMenuItem result = new EventMenuItem();
        result.set_id(SQLiteUtils.getInt(cursor, "_id"));
        result.setId(SQLiteUtils.getInt(cursor, "id"));
        result.setEventId(SQLiteUtils.getInt(cursor, "eventId"));
        result.setConfigId(SQLiteUtils.getString(cursor, "config_id"));
        result.setActive(SQLiteUtils.getBoolean(cursor, "active"));
        result.setItemType(SQLiteUtils.getString(cursor, "itemType"));
        result.setTitle(SQLiteUtils.getString(cursor, "title"));
        result.setWebViewUrl(SQLiteUtils.getString(cursor, "web_view_url"));
        result.setPosition(SQLiteUtils.getInt(cursor, "position"));
        result.setIconUrl(SQLiteUtils.getString(cursor, "iconUrl"));
        return result;
    }
}
