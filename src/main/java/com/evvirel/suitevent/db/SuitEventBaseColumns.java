package com.evvirel.suitevent.db;

import android.provider.BaseColumns;

/**
 * Columns shared by every table of SuitEventContract. The _id column comes from BaseColumns and is
 * added by SQLiteUtils.makeCreateScript.
 */
public interface SuitEventBaseColumns extends BaseColumns {
}
