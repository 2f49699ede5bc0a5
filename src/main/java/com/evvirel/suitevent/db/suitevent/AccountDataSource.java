/*
 * Maps Account objects to rows of the accounts table and back, with account_id as the key column
 * that the base class uses for its unique selection.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.Account;

public class AccountDataSource extends BaseUniqueSelectionDataSource<Account> {

    public AccountDataSource(SQLiteDatabase database) {
        super(database);
    }

    @Override
    String getObjIdColumnName() {
        return "account_id";
    }

    @Override
    String getObjId(Account obj) {
        return obj.getAccountId();
    }

    @Override
    String getTableName() {
        return "accounts";
    }

    @Override
    ContentValues getContentValues(Account obj) {
        ContentValues values = new ContentValues();
        values.put("account_id", obj.getAccountId());
        values.put("name", obj.getName());
        // Every row written through these values has _updated set to true, so a freshly written
        // account counts as updated.
        values.put("_updated", true);
        return values;
    }

    @Override
    Account cursorToObject(Cursor cursor) {
        Account account = new Account();
        // _id is read here but never written by getContentValues, so its value always comes from
        // the table itself.
        account.setId(SQLiteUtils.getInt(cursor, "_id"));
        account.setAccountId(SQLiteUtils.getString(cursor, "account_id"));
        account.setName(SQLiteUtils.getString(cursor, "name"));
        return account;
    }

}
