/*
 * Maps an event's news items to and from rows of the news table, for the per-event parent data
 * source. Besides the table and column names, it supplies an order of published_at descending,
 * which puts the newest items first wherever that order is applied. The publish time goes through
 * the parent's putDateTime and getDateTime helpers, so writing and reading use the same stored
 * form.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.News;

public class NewsDataSource extends BaseUniqueSelectionByEventDataSource<News> {

    //region CONSTRUCTORS

    public NewsDataSource(SQLiteDatabase $database) {
        super($database);
    }

    //endregion

    //region UTILS

    @Override
    String getObjIdColumnName() {
        return "news_id";
    }

    @Override
    String getEventColumnName() {
        return "event_id";
    }

    @Override
    String getObjId(News $obj) {
        return $obj.getNewsId();
    }

    @Override
    String getTableName() {
        return "news";
    }

    @Override
    public String getOrder() {
        return "published_at DESC";
    }

    @Override
    ContentValues getContentValues(News $obj) {
        ContentValues values = new ContentValues();
        values.put("news_id", $obj.getNewsId());
        values.put("event_id", $obj.getEventId());
        values.put("title", $obj.getTitle());
        values.put("description", $obj.getDescription());
        values.put("image_url", $obj.getImageURL());
        values.put("image_thumb_url", $obj.getImageThumbURL());
        // published_at goes through putDateTime rather than values.put, so it is stored in the
        // form that getDateTime reads back in cursorToObject; the other fields are stored as plain
        // values.
        putDateTime(values, "published_at", $obj.getPublishedAt());
        // Every written row is marked with _updated set to true, and cursorToObject does not read
        // this flag back.
        values.put("_updated", true);
        return values;
    }

    @Override
    News cursorToObject(Cursor $cursor) {
        News $obj = new News();
        $obj.setId(SQLiteUtils.getInt($cursor, "_id"));
        $obj.setNewsId(SQLiteUtils.getString($cursor, "news_id"));
        $obj.setEventId(SQLiteUtils.getString($cursor, "event_id"));
        $obj.setTitle(SQLiteUtils.getString($cursor, "title"));
        $obj.setDescription(SQLiteUtils.getString($cursor, "description"));
        $obj.setImageURL(SQLiteUtils.getString($cursor, "image_url"));
        $obj.setImageThumbURL(SQLiteUtils.getString($cursor, "image_thumb_url"));
        $obj.setPublishedAt(getDateTime($cursor, "published_at"));
        return $obj;
    }

    //endregion

}
