/*
 * Syncs an event's push messages into the local SQLite store and then reads them back: loadData
 * clears the updated flags, writes the messages fetched by NetRepo, deletes any left unflagged,
 * and finally returns DbRepo's getPushMessages for the event. Because that read happens after the
 * try block, a failure during the sync is only logged, and the caller still gets whatever the
 * database holds.
 */
package com.evvirel.suitevent.loaders;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evvirel.suitevent.db.SuitEventDbManager;
import com.evvirel.suitevent.db.helpers.RepoModelDbHelper;
import com.evvirel.suitevent.db.suitevent.PushMessagesDataSource;
import com.evvirel.suitevent.domain.PushMessage;
import com.evvirel.suitevent.repositories.DbRepo;
import com.evvirel.suitevent.repositories.NetRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.List;

public class PushMessagesListLoader extends BaseLoader<RepositoryResponse<BaseResponse<List<PushMessage>>>> {

    private String _eventId;

    public PushMessagesListLoader(Context context, String eventId) {
        super(context);
        _eventId = eventId;
    }

    @Override
    public RepositoryResponse<BaseResponse<List<PushMessage>>> loadData() {
        SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
        NetRepo netRepo = new NetRepo(getContext());
        SQLiteDatabase database = dbManager.open();
        try {
            // If the NetRepo fetch or the write throws, control jumps to the catch before
            // deleteNotUpdated runs, so no stored message is removed on that pass.
            PushMessagesDataSource pmds = new PushMessagesDataSource(database);
            //Prepare updated flag to see what to delete
            pmds.setAllAsNotUpdated(_eventId);

            //Put (update) new push messages from server
            new RepoModelDbHelper<>(pmds).putList(netRepo.getPushMessages(_eventId));

            //delete them if not updated
            pmds.deleteNotUpdated(_eventId);

            //reset flags for next time
            pmds.setAllAsNotUpdated(_eventId);
        }
        catch (Exception e) {
            // String.valueOf turns a missing exception message into the text "null" rather than
            // passing null to Log.e.
            Log.e("PushMessagesListLoader", String.valueOf(e.getLocalizedMessage()));
        }

        // Runs whether or not the sync succeeded, so the returned list reflects the database after
        // whichever steps completed.
        return new DbRepo(getContext()).getPushMessages(_eventId);
    }

}
