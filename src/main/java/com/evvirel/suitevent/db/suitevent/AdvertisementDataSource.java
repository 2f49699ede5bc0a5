/*
 * Maps Advertisement objects to rows of the advertisements table, keyed by advertisement_id within
 * an event. Each advertisement holds a name, a link URL, an image URL and a position, and lists
 * come back sorted by position.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.Advertisement;

public class AdvertisementDataSource extends
        BaseUniqueSelectionByEventDataSource<Advertisement> {

	public AdvertisementDataSource(SQLiteDatabase database) {
		super(database);
	}

	@Override
	String getObjIdColumnName() {
		return "advertisement_id";
	}

	@Override
	String getObjId(Advertisement obj) {
		return obj.getAdvertisementId();
	}

	@Override
	public String getOrder() {
		// Advertisements sharing a position are returned in no set order, since there is no second
		// sort key.
		return "position ASC";
	}

	@Override
	String getTableName() {
		return "advertisements";
	}

	@Override
	String getEventColumnName() {
		return "event_id";
	}

	@Override
	ContentValues getContentValues(Advertisement obj) {
		ContentValues values = new ContentValues();
		values.put("advertisement_id", obj.getAdvertisementId());
		values.put("event_id", obj.getEventId());
        values.put("name", obj.getName());
        // The link and image URLs are stored as they are, in link_url and image_url, and getString
        // reads them back the same way.
        values.put("link_url", obj.getLinkURL());
        values.put("image_url", obj.getImageURL());
		values.put("position", obj.getPosition());

		// Every write sets the _updated flag on the row to true.
		values.put("_updated", true);
		return values;
	}

	@Override
    Advertisement cursorToObject(Cursor cursor) {
        Advertisement item = new Advertisement();
		// The _id column is the local row id; advertisement_id is the key this class gives for
		// matching rows.
		item.setId(SQLiteUtils.getInt(cursor, "_id"));
		item.setAdvertisementId(SQLiteUtils.getString(cursor, "advertisement_id"));
		item.setEventId(SQLiteUtils.getString(cursor, "event_id"));
        item.setName(SQLiteUtils.getString(cursor, "name"));
        item.setLinkURL(SQLiteUtils.getString(cursor, "link_url"));
        item.setImageURL(SQLiteUtils.getString(cursor, "image_url"));
		item.setPosition(SQLiteUtils.getInt(cursor, "position"));
		return item;
	}
}
