/*
 * Maps Sponsor objects to and from rows of the "sponsors" table by overriding the hooks of
 * BaseUniqueSelectionDataSource. The overrides give the table name, the id column and the id
 * value, the sort order, the columns written for a sponsor, and how a cursor row becomes a
 * Sponsor. getContentValues and cursorToObject use the same column names, so a column added to one
 * must be added to the other.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.Sponsor;

/**
 * Sponsor data source
 *
 */
public class SponsorDataSource extends BaseUniqueSelectionDataSource<Sponsor> {

    public SponsorDataSource(SQLiteDatabase database) {
        super(database);
    }

    @Override
    String getObjIdColumnName() {
        return "sponsor_id";
    }

    @Override
    String getObjId(Sponsor obj) {
        return obj.getSponsorId();
    }

    @Override
    String getTableName() {
        return "sponsors";
    }

    @Override
    public String getOrder() {
        // Sponsors sort by position first and then by name, so sponsors with an equal position
        // appear alphabetically.
        return "position ASC, name ASC";
    }

    @Override
    ContentValues getContentValues(Sponsor obj) {
        final ContentValues values = new ContentValues();
        values.put("sponsor_id", obj.getSponsorId());
        values.put("name", obj.getName());
        values.put("web", obj.getWeb());
        values.put("description", obj.getDescription());
        values.put("email", obj.getEmail());
        values.put("phone", obj.getPhone());
        values.put("image_url", obj.getImageURL());
        values.put("image_thumb_url", obj.getImageThumbURL());
        values.put("position", obj.getPosition());
        // Every row written through this method has _updated set to true, whatever its previous
        // value.
        values.put("_updated", true);
        return values;
    }

    @Override
    Sponsor cursorToObject(Cursor cursor) {
        Sponsor sponsor = new Sponsor();
        // _id is read back from the row, but getContentValues never puts it, so a Sponsor only has
        // a local id once it has been loaded from the table.
        sponsor.setId(SQLiteUtils.getInt(cursor, "_id"));
        sponsor.setSponsorId(SQLiteUtils.getString(cursor, "sponsor_id"));
        sponsor.setName(SQLiteUtils.getString(cursor, "name"));
        sponsor.setWeb(SQLiteUtils.getString(cursor, "web"));
        sponsor.setDescription(SQLiteUtils.getString(cursor, "description"));
        sponsor.setEmail(SQLiteUtils.getString(cursor, "email"));
        sponsor.setPhone(SQLiteUtils.getString(cursor, "phone"));
        sponsor.setImageURL(SQLiteUtils.getString(cursor, "image_url"));
        sponsor.setImageThumbURL(SQLiteUtils.getString(cursor, "image_thumb_url"));
        sponsor.setPosition(SQLiteUtils.getInt(cursor, "position"));
        return sponsor;
    }
}
