/*
 * Stores an event's push messages in push_messages, supplies an order of newest sent_at first, and
 * keeps a read flag for each message. The flag lives in the same row as the message content, so
 * update is overridden. The plain update keeps the stored read state, and only update(obj, true)
 * also writes the object's flag. The parent's getSelection finds the row to change.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.suitevent.domain.PushMessage;

public class PushMessagesDataSource extends BaseUniqueSelectionByEventDataSource<PushMessage> {

    public PushMessagesDataSource(SQLiteDatabase $database) {
        super($database);
    }

    @Override
    public int update(PushMessage pushMessage) {
        // Sends the inherited update through the two-argument form with updateRead set to false,
        // so refreshing a message's content leaves its stored read flag as it was.
        return update(pushMessage, false);
    }

    public int update(PushMessage $obj, boolean updateRead) {
        // Starts from the full column set and drops read unless updateRead is true. For example, a
        // message stored as read and updated from an object whose flag is false stays read.
        // Returns the row count from SQLiteDatabase.update.
        ContentValues values = getContentValues($obj);

        if (!updateRead)
            values.remove("read");

        // The parent's selection supplies both the WHERE clause and its bound arguments for this
        // message.
        Pair<String, String[]> selection = getSelection($obj);
        return _database.update(getTableName(), values, selection.first, selection.second);
    }

    //region UTILS

    @Override
    String getObjIdColumnName() {
        return "push_message_id";
    }

    @Override
    String getEventColumnName() {
        return "event_id";
    }

    @Override
    String getObjId(PushMessage $obj) {
        return $obj.getPushMessageId();
    }

    @Override
    String getTableName() {
        return "push_messages";
    }

    @Override
    public String getOrder() {
        return "sent_at DESC";
    }

    @Override
    ContentValues getContentValues(PushMessage $obj) {
        ContentValues values = new ContentValues();
        values.put("push_message_id", $obj.getPushMessageId());
        values.put("event_id", $obj.getEventId());
        values.put("title", $obj.getTitle());
        values.put("description", $obj.getDescription());
        putDateTime(values, "sent_at", $obj.getSentAt());
        // read is written on insert and by update(obj, true); update(obj, false) removes this key
        // before writing.
        values.put("read", $obj.isRead());
        values.put("_updated", true);
        return values;
    }

    @Override
    PushMessage cursorToObject(Cursor $cursor) {
        PushMessage $obj = new PushMessage();
        $obj.setId(SQLiteUtils.getInt($cursor, "_id"));
        $obj.setPushMessageId(SQLiteUtils.getString($cursor, "push_message_id"));
        $obj.setEventId(SQLiteUtils.getString($cursor, "event_id"));
        $obj.setTitle(SQLiteUtils.getString($cursor, "title"));
        $obj.setDescription(SQLiteUtils.getString($cursor, "description"));
        $obj.setSentAt(getDateTime($cursor, "sent_at"));
        $obj.setRead(SQLiteUtils.getBoolean($cursor, "read"));
        return $obj;
    }

    //endregion

}
