package com.evvirel.android_utils.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Pair;

import com.evvirel.android_utils.join.Joiner;
import com.evvirel.android_utils.join.StringJoinator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Helper methods for Content Provider related ops
 */
public class SQLiteUtils {
	/** Hide constructor */
	private SQLiteUtils () {
		// Thrown so that even reflective instantiation fails.
		throw new AssertionError();
	}

	/**
	 * Contains SQLLite syntax constants
	 */
	public static class Syntax {
		/** Comma separator (useful for concatenate lists) */
		public static final String COMMA_SEP 			= ",";
		/** Create table initial sentence */
		public static final String CREATE_TABLE			= "CREATE TABLE ";

		public static final String ASCENDENT			= "ASC";
		public static final String DESCENDENT			= "DESC";
		public static final String AUTOINCREMENT		= "AUTOINCREMENT";
		public static final String IS_NULL				= "IS NULL";
		public static final String IS_NOT_NULL			= "IS NOT NULL";
		public static final String PRIMARY_KEY			= "PRIMARY KEY";
	}

	public static class Types {
		public static final String BLOB					= "BLOB";
		public static final String INTEGER				= "INTEGER";
		public static final String REAL					= "REAL";
		public static final String TEXT					= "TEXT";
		public static final String NULL					= "NULL";
	}

	/**
	 * SQLite has no boolean type, so booleans are stored as these integers.
	 */
	public static final int FALSE = 0;
	public static final int TRUE = 1;

    /**
     * Copies the raw database file to the root of external storage as
     * "bk__v<version>_<yyyy.MM.dd.HH.mm.ss>_<name>". For example, version 3 of "app.db" becomes
     * "bk__v3_<timestamp>_app.db". Returns (false, null) when storage is not writable or the file
     * does not exist. I/O errors are thrown, not reported in the pair.
     */
    public static Pair<Boolean, String> exportDatabase(SQLiteOpenHelper mSQLiteHelper) throws IOException {
        File sd = Environment.getExternalStorageDirectory();
        boolean result = false;
        SQLiteDatabase db;
        File currentDB = null, backupDB = null;
        String backupDBPath = null;
        if (sd.canWrite()) {
            db = mSQLiteHelper.getReadableDatabase();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
            String currentTimeStamp = sdf.format(new Date());
            String currentDBPath = db.getPath();
            backupDBPath = "bk__" + "v" + db.getVersion() + "_" +  currentTimeStamp +"_"
                    + mSQLiteHelper.getDatabaseName();
            // Closed before the file copy, so callers must reopen the database through the helper
            // afterwards.
            db.close();
            currentDB = new File(currentDBPath);
            backupDB = new File(sd, backupDBPath);
            if (currentDB.exists()) {
                try (FileChannel src = new FileInputStream(currentDB).getChannel();
                     FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                    // Copies src.size() bytes into the destination, starting at position 0.
                    dst.transferFrom(src, 0, src.size());
                }
                result = true;
            }
        }

        //If nothing was exported return (false, null), in other case return (true, backup path)
        return result && currentDB != null && backupDB != null ? new Pair<Boolean, String>(Boolean.TRUE, backupDB.getAbsolutePath()) : new Pair<Boolean, String>(Boolean.FALSE, null);
    }

    /**
     * Convert Integer to Boolean. 1 == true and any other value == false.
     * @param value Value we want to convert in Boolean
     * @return Value casted to Boolean
     */
    public static Boolean intToBoolean(Integer value) {
        // Only exactly 1 maps to true. Values such as 0, 2 or -1 map to false, and null stays
        // null.
        return (value == null) ? null : (value == TRUE);
    }

    /**
     * Convert Boolean to Integer. FALSE == 0 and TRUE == 1.
     * @param value Value we want to convert in Integer
     * @return Value casted to Integer
     */
    public static Integer booleanToInt(Boolean value) {
        // Null stays null so the column can be written as SQL NULL.
        return (value == null) ? null : (value ? TRUE : FALSE);
    }


    /**
	 * Wrapper for getting INT in cursor
	 * @param cursor Cursor from query
	 * @param columnName Column name in data base
	 * @return the integer at 'columnName'
	 */
	public static Integer getInt(Cursor cursor, String columnName) {
		// getColumnIndexOrThrow throws IllegalArgumentException for an unknown column. SQL NULL
		// gives null, not the primitive 0.
		return cursor.isNull(cursor.getColumnIndexOrThrow(columnName)) ? null : cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
	}
	
	/**
	 * Wrapper for getting String in cursor
     * @param cursor Cursor from query
     * @param columnName Column name in data base
	 * @return the string at 'columnName'
	 */
	public static String getString(Cursor cursor, String columnName) {
		return cursor.isNull(cursor.getColumnIndexOrThrow(columnName)) ? null : cursor.getString(cursor.getColumnIndexOrThrow(columnName));
	}

    /**
     * Wrapper for getting Boolean in cursor based on a interger. 1 = TRUE and any other value = FALSE
     * @param cursor Cursor from query
     * @param columnName Column name in the data base
     * @return The boolean value based on the interger value at 'columnName'
     */
    public static Boolean getBoolean(Cursor cursor, String columnName) {
        // Uses the same rule as intToBoolean: only 1 is true.
        return cursor.isNull(cursor.getColumnIndexOrThrow(columnName)) ? null : intToBoolean(cursor.getInt(cursor.getColumnIndexOrThrow(columnName)));
    }

	/**
	 * Wrapper for getting Double in cursor
	 * @param cursor Cursor to query
	 * @param columnName Column that's will be read
	 * @return A Double value if not null and in other case a null value
	 */
	public static Double getDouble(Cursor cursor, String columnName) {
		return cursor.isNull(cursor.getColumnIndexOrThrow(columnName)) ? null : cursor.getDouble(cursor.getColumnIndexOrThrow(columnName));
	}

	/**
	 * Wrapper for getting Float in cursor
	 * @param cursor Cursor to query
	 * @param columnName Column that's will be read
	 * @return A Float value if not null and in other case a null value
	 */
	public static Float getFloat(Cursor cursor, String columnName) {
		return cursor.isNull(cursor.getColumnIndexOrThrow(columnName)) ? null : cursor.getFloat(cursor.getColumnIndexOrThrow(columnName));
	}

	/**
	 * Wrapper for getting String of comma separated List in cursor
	 * @param cursor Cursor to query
	 * @param columnName Column that's will be read
	 * @return The list of comma separated values, or null if cursor does not have any value
	 */
	public static List<String> getStringList(Cursor cursor, String columnName) {
		String result = getString(cursor, columnName);
		// Splits on commas and trims the whitespace around them: "a , b,c" gives [a, b, c].
		// Trailing empty items are dropped, so "a,b," gives [a, b]. An empty string gives [""].
		// The list is fixed-size.
		return (result == null) ? null : Arrays.asList(result.split("\\s*,\\s*"));
	}

	/**
	 * Wrapper for putting String List in contentValues
	 * @param cv Content values to insert
	 * @param columnName Column name where you want to insert
	 * @param parts List of string you want to insert in the data base
	 */
	public static void putStringList(ContentValues cv, String columnName, List<String> parts) {
		if (parts == null) {
            cv.putNull(columnName);
        } else {
            // Joined with "," and no spaces, and null elements are skipped. Reading back with
            // getStringList drops those nulls and splits any value that contains a comma.
            Joiner<String> joiner = new Joiner<String>(",", new StringJoinator());
            String result = joiner.join(parts);
            cv.put(columnName, result);
        }
	}

    /**
     * Check if the selection is a null value and in this case change the clause "=" for "IS NULL"
     * @param selection Column name where we want to search
     * @param value Value we have to search
     * @return If value is null return "selection + 'IS NULL'" in other case return just selection + ' = ? '
     */
    public static String getStringOrNullSelection(String selection, String value) {
        // When value is null there is no "?" placeholder, so the caller must leave value out of
        // the selection args. ("name", null) gives "name IS NULL", and ("name", "x") gives "name =
        // ? ".
        return value == null ? selection + " " + Syntax.IS_NULL : selection + " = ? ";
    }

    /**
     * Create a string based on: column target, column type and default value
     * @param targetColumn Column target
     * @param columnType Column type
     * @param defaultValue If we need to set up a default value
     * @return The right constraint
     */
    public static String makeColumn(String targetColumn, String columnType, String defaultValue) {
        // A null or empty defaultValue adds nothing. Otherwise it is inserted verbatim, so text
        // defaults need their own quotes. ("age", "INTEGER", "0") gives "age INTEGER default 0".
        return targetColumn + " " + columnType + (TextUtils.isEmpty(defaultValue) ? "" : " default " + defaultValue);
    }

    /**
     * Create a string based on: column target andcolumn type
     * @param targetColumn Column target
     * @param columnType Column type
     * @return The right constraint
     */
    public static String makeColumn(String targetColumn, String columnType) {
        return makeColumn(targetColumn, columnType, null);
    }

    /**
     * Generates the creation template(key autoincrement and tail format)
     * @param tableName Table name we want to create
     * @param columnDefinition1..n The columns that the table have
     * @return The script that we will use to create a table
     */
    public static String makeCreateScript(String tableName, String... columnDefinition) {
        // Always adds the _id column.
        return makeCreateScript(tableName, true, columnDefinition);
    }

    /**
     * Generates the creation template(key autoincrement and tail format)
     * @param tableName Table name we want to create
     * @param generateId if true, a column "_id" will be added automatically
     * @param columnDefinition1..n The columns that the table have
     * @return The script that we will use to create a table
     */
    public static String makeCreateScript(String tableName, boolean generateId, String... columnDefinition) {

        // With "if not exists", running this on an existing table changes nothing, so schema
        // changes need their own statements. ("t", true, "a TEXT") gives "create table if not
        // exists t ( _id INTEGER PRIMARY KEY AUTOINCREMENT, a TEXT);".
        StringBuilder sb = new StringBuilder();
        sb.append("create table ");
        sb.append("if not exists ");
        sb.append(tableName).append(" ( ");

        if (generateId) {
            /** Default Primary key that will be generated automatically */
            sb.append(BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
        }

        /** Add the rest of the columns that the developer need */
        if (columnDefinition != null) {
            for (int i = 0; i < columnDefinition.length; i++) {
                sb.append(generateId || i > 0 ? ", " : "").append(columnDefinition[i]);
            }
        }

        sb.append(");");

        return sb.toString();
    }
}
