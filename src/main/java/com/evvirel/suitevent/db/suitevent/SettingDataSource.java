/*
 * Keeps key-value settings in the settings table. Each setting is identified by a permalink enum
 * and an optional event id, so the same permalink can have one global row and one row per event.
 * The finders build a probe Setting and pass it to the parent's find. That lookup matches the
 * permalink plus the event id through getSelection, and a null event id matches only the global
 * row.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.Setting;

public class SettingDataSource extends BaseModelDataSource<Setting> {

    //region CONSTRUCTORS

    public SettingDataSource(SQLiteDatabase $database) {
        super($database);
    }

    //endregion

    //region FINDERS

    public Setting find(Setting.PERMALINK permalink) {
        return find(new Setting(permalink));
    }

    public Setting find(String eventId, Setting.PERMALINK permalink) {
        return find(new Setting(eventId, permalink));
    }

    public Setting findForLocale() {
        // Looks up the LOCALE setting through the single-argument find.
        return find(Setting.PERMALINK.LOCALE);
    }

    //endregion

    //region UTILS

    @Override
    String getTableName() {
        return "settings";
    }

    @Override
    Pair<String, String[]> getSelection(Setting $obj) {
        // Rows are identified only by permalink and event, so a null object or permalink cannot
        // select a row and is rejected before any SQL is built.
        if ($obj == null|| $obj.getPermalink() == null)
            throw new IllegalArgumentException("obj and permalink can't be null");
        String selection = "permalink = ? " + "AND ";
        // A null event id needs IS NULL, because event_id = NULL never matches in SQL, and the
        // argument array then has one slot instead of two. For example, LOCALE with no event gives
        // ("permalink = ? AND event_id IS NULL", ["LOCALE"]).
        if ($obj.getEventId() == null)
            selection += "event_id IS NULL";
        else
            selection += "event_id = ?";
        String[] selectionArgs = $obj.getEventId() == null ? new String[1] : new String[2];
        selectionArgs[0]= $obj.getPermalink().toString();
        if ($obj.getEventId() != null)
            selectionArgs[1]= $obj.getEventId();
        return new Pair<String, String[]>(selection, selectionArgs);
    }

    @Override
    ContentValues getContentValues(Setting $obj) {
        ContentValues values = new ContentValues();
        values.put("event_id", $obj.getEventId());
        // The enum is stored under its toString name and read back with valueOf, so the two must
        // agree; a stored name with no matching constant makes valueOf throw. Unlike the other
        // data sources, no _updated column is written here.
        values.put("permalink", $obj.getPermalink().toString());
        values.put("data_1", $obj.getData1());
        return values;
    }

    @Override
    Setting cursorToObject(Cursor $cursor) {
        Setting $obj = new Setting();
        $obj.setId(SQLiteUtils.getInt($cursor, "_id"));
        $obj.setEventId(SQLiteUtils.getString($cursor, "event_id"));
        $obj.setData1(SQLiteUtils.getString($cursor, "data_1"));
        String permalinkStr = SQLiteUtils.getString($cursor, "permalink");
        $obj.setPermalink(Setting.PERMALINK.valueOf(permalinkStr));
        return $obj;
    }

    //endregion
}
