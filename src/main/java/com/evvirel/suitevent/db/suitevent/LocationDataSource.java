/*
 * Persists locations in the locations table and finds the ones where an event's activities take
 * place. Location rows have no event column, so this class extends the base keyed only on
 * location_id rather than the per-event one. The link to an event runs through the acts_locations
 * join table and acts. getOrder is an override, and findAllWithActivities also appends it to its
 * raw join query, which is why it names its columns with the table prefix.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationDataSource extends BaseUniqueSelectionDataSource<Location> {

    public LocationDataSource(SQLiteDatabase $database) {
        super($database);
    }

    @Override
    String getObjIdColumnName() {
        return "location_id";
    }

    @Override
    String getObjId(Location $obj) {
        return $obj.getLocationId();
    }

    @Override
    String getTableName() {
        return "locations";
    }

    @Override
    public String getOrder() {
        // Columns carry the locations. prefix so the clause stays unambiguous when it is appended
        // after the joins in findAllWithActivities; locations with the same position are then
        // ordered by title.
        return "locations.position ASC, locations.title ASC";
    }

    //region FINDERS

    public List<Location> findAllWithActivities(String eventId) {
        List<Location> objects = new ArrayList<Location>();
        String order = getOrder();
        // Walks from locations to acts_locations to acts and keeps the locations linked to at
        // least one act of the given event. DISTINCT over locations.* collapses the repeats that
        // the join produces when one location hosts several acts, so three acts in one room give
        // one row, not three.
        String query = "SELECT DISTINCT "+getTableName()+".* FROM " + getTableName() + " "
                + "INNER JOIN acts_locations ON acts_locations.location_id = " + getTableName() + ".location_id "
                + "INNER JOIN acts ON acts.act_id = acts_locations.act_id "
                + "WHERE acts.event_id = ? "
                + "ORDER BY " + order;
        // The event id is bound as a parameter, while the table name and order clause come from
        // this class's own constants.
        Cursor cursor = _database.rawQuery(query, new String[]{eventId});
        // An event with no linked locations yields an empty list, not null.
        while (cursor.moveToNext()) {
            objects.add(cursorToObject(cursor));
        }
        cursor.close();
        return objects;
    }

    //endregion

    @Override
    ContentValues getContentValues(Location $obj) {
        // Every written row gets _updated set to true. The POI latitude and longitude are read
        // back with getDouble, and position with getInt.
        ContentValues values = new ContentValues();
        values.put("location_id", $obj.getLocationId());
        values.put("title", $obj.getTitle());
        values.put("address", $obj.getAddress());
        values.put("description", $obj.getDescription());
        values.put("image_url", $obj.getImageURL());
        values.put("image_thumb_url", $obj.getImageThumbURL());
        values.put("position", $obj.getPosition());
        values.put("poi_latitude", $obj.getPoiLatitude());
        values.put("poi_longitude", $obj.getPoiLongitude());
        values.put("poi_description", $obj.getPoiDescription());
        values.put("poi_title", $obj.getPoiTitle());
        values.put("_updated", true);
        return values;
    }

    @Override
    Location cursorToObject(Cursor $cursor) {
        Location $obj = new Location();
        $obj.setId(SQLiteUtils.getInt($cursor, "_id"));
        $obj.setLocationId(SQLiteUtils.getString($cursor, "location_id"));
        $obj.setTitle(SQLiteUtils.getString($cursor, "title"));
        $obj.setAddress(SQLiteUtils.getString($cursor, "address"));
        $obj.setDescription(SQLiteUtils.getString($cursor, "description"));
        $obj.setImageURL(SQLiteUtils.getString($cursor, "image_url"));
        $obj.setImageThumbURL(SQLiteUtils.getString($cursor, "image_thumb_url"));
        $obj.setPosition(SQLiteUtils.getInt($cursor, "position"));
        $obj.setPoiLatitude(SQLiteUtils.getDouble($cursor, "poi_latitude"));
        $obj.setPoiLongitude(SQLiteUtils.getDouble($cursor, "poi_longitude"));
        $obj.setPoiDescription(SQLiteUtils.getString($cursor, "poi_description"));
        $obj.setPoiTitle(SQLiteUtils.getString($cursor, "poi_title"));
        return $obj;
    }

}
