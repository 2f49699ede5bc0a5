/*
 * Maps the App object to rows of the app table, keyed by app_id. Unlike the other sources here, it
 * extends the unique-selection base without an event column, so app rows are not scoped to an
 * event.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.App;

public class AppDataSource extends BaseUniqueSelectionDataSource<App> {

    public AppDataSource(SQLiteDatabase database) {
        super(database);
    }

    @Override
    String getObjIdColumnName() {
        return "app_id";
    }

    @Override
    String getObjId(App obj) {
        // The integer app id is turned into text because the key methods deal in String ids; app 7
        // gives "7".
        return String.valueOf(obj.getAppId());
    }

    @Override
    String getTableName() {
        return "app";
    }

    @Override
    ContentValues getContentValues(App obj) {
        ContentValues values = new ContentValues();
        // The column is written from the app id, and cursorToObject reads it back with getInt.
        values.put("app_id", obj.getAppId());
        values.put("name", obj.getName());
        values.put("description", obj.getDescription());
        // multievent and active are stored as the getters return them, and cursorToObject reads
        // both back as strings.
        values.put("multievent", obj.getMultievent());
        values.put("active", obj.getActive());
        values.put("icon_url", obj.getIcon_url());
        values.put("img_url", obj.getImg_url());
        values.put("bg_color", obj.getBg_color());

        // The minimum Android version and its message are written to min_version_android and
        // version_android_msg, and read back from the same two columns.
        values.put("min_version_android", obj.getMinVersion());
        values.put("version_android_msg", obj.getMinVersionMsg());

        // Every write sets the _updated flag on the row to true.
        values.put("_updated", true);
        return values;
    }

    @Override
    App cursorToObject(Cursor cursor) {
        App app = new App();

        // _id is the local row id, kept apart from the app_id key.
        app.set_id(SQLiteUtils.getInt(cursor, "_id"));
        app.setAppId(SQLiteUtils.getInt(cursor, "app_id"));
        app.setName(SQLiteUtils.getString(cursor, "name"));
        app.setDescription(SQLiteUtils.getString(cursor, "description"));
        app.setMultievent(SQLiteUtils.getString(cursor, "multievent"));
        app.setActive(SQLiteUtils.getString(cursor, "active"));
        app.setIcon_url(SQLiteUtils.getString(cursor, "icon_url"));
        app.setImg_url(SQLiteUtils.getString(cursor, "img_url"));
        app.setBg_color(SQLiteUtils.getString(cursor, "bg_color"));

        app.setMinVersion(SQLiteUtils.getString(cursor, "min_version_android"));
        app.setMinVersionMsg(SQLiteUtils.getString(cursor, "version_android_msg"));

        return app;
    }
}
