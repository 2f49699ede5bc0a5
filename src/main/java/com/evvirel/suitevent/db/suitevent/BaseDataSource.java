package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Holds the database handle shared by every subclass. No data source opens or closes it.
 */
public abstract class BaseDataSource {

    protected SQLiteDatabase _database;

    /**
     * Puts the value using ISODateTime, or null if the value is null.
     */
    void putDateTime(ContentValues contentValues, String key, DateTime value) {
        if (value == null)
            contentValues.putNull(key);
        else {
            // The ISO text includes the offset, so parsing it back gives the same instant.
            DateTimeFormatter fmt = ISODateTimeFormat.dateTime();
            contentValues.put(key, fmt.print(value));
        }
    }

    /**
     * Gets the ISO DateTime stored in the column, or null if the column is null.
     */
    DateTime getDateTime(Cursor cursor, String columnName) {
        String str = SQLiteUtils.getString(cursor, columnName);
        // A non-null value that is not ISO text makes the parser throw IllegalArgumentException.
        return str == null ? null : ISODateTimeFormat.dateTimeParser().parseDateTime(str);
    }

    public BaseDataSource(SQLiteDatabase database) {
        _database = database;
    }
}
