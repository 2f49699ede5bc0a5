/*
 * Maps organizers to and from rows of the organizers table. Rows are identified by organizer_id
 * and have no event column, so this class extends the plain unique-selection base rather than the
 * per-event one. It supplies only the names, the identity value and the conversions between
 * Organizer objects and rows; the parent issues the SQL.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.Organizer;

public class OrganizerDataSource extends BaseUniqueSelectionDataSource<Organizer> {

    //region CONSTRUCTORS

    public OrganizerDataSource(SQLiteDatabase $database) {
        super($database);
    }

    //endregion

    //region UTILS

    @Override
    String getObjIdColumnName() {
        return "organizer_id";
    }

    @Override
    String getObjId(Organizer $obj) {
        return $obj.getOrganizerId();
    }

    @Override
    String getTableName() {
        return "organizers";
    }

    @Override
    ContentValues getContentValues(Organizer $obj) {
        ContentValues values = new ContentValues();
        // The stored columns are exactly those read back in cursorToObject, with _updated set to
        // true on every write; position is read back as an int.
        values.put("organizer_id", $obj.getOrganizerId());
        values.put("name", $obj.getName());
        values.put("image_url", $obj.getImageURL());
        values.put("image_thumb_url", $obj.getImageThumbURL());
        values.put("position", $obj.getPosition());
        values.put("_updated", true);
        return values;
    }

    @Override
    Organizer cursorToObject(Cursor $cursor) {
        Organizer $obj = new Organizer();
        $obj.setId(SQLiteUtils.getInt($cursor, "_id"));
        $obj.setOrganizerId(SQLiteUtils.getString($cursor, "organizer_id"));
        $obj.setName(SQLiteUtils.getString($cursor, "name"));
        $obj.setImageURL(SQLiteUtils.getString($cursor, "image_url"));
        $obj.setImageThumbURL(SQLiteUtils.getString($cursor, "image_thumb_url"));
        $obj.setPosition(SQLiteUtils.getInt($cursor, "position"));
        return $obj;
    }

    //endregion

}
