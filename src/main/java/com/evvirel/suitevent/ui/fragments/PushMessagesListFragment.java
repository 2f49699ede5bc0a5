/*
 * Lists the push messages of the current event and opens a detail screen when one is tapped.
 * onActivityCreated prepares the list view and starts loader 0 for the event id, and
 * onLoadFinished passes the messages to setDataToView. setDataToView builds the adapter and, if
 * the host PushMessagesListActivity holds a pending message id, opens that message once and clears
 * the id. Opened messages are flagged as read in memory, and onResume refreshes the adapter so the
 * rows show that change when the user comes back.
 */
package com.evvirel.suitevent.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;

import com.evvirel.suitevent.R;
import com.evvirel.suitevent.adapters.PushMessagesListAdapter;
import com.evvirel.suitevent.domain.PushMessage;
import com.evvirel.suitevent.loaders.PushMessagesListLoader;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.ui.activities.PushMessageDetailActivity;
import com.evvirel.suitevent.ui.activities.PushMessagesListActivity;
import com.evvirel.suitevent.ui.bases.EventListLoaderFragment;
import com.evvirel.suitevent.utils.ListViewStyleUtils;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.List;

/**
 * Fragment which loads, shows and updates the List of push messages
 */
public class PushMessagesListFragment extends EventListLoaderFragment
        implements LoaderManager.LoaderCallbacks<RepositoryResponse<BaseResponse<List<PushMessage>>>>, AdapterView.OnItemClickListener {

    /**
     * Create a new Instance of this fragment
     *
     * @return fragment
     */
    public static PushMessagesListFragment newInstance() {
        PushMessagesListFragment fragment = new PushMessagesListFragment();
        return fragment;
    }


    private PushMessagesListAdapter _adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Cleared here, so onResume only refreshes once setDataToView has built an adapter for the
        // new data.
        _adapter = null;
        getListView().setOnItemClickListener(this);
        ListViewStyleUtils.applyStyles(getContext(), getListView());
        setEmptyImage(ContextCompat.getDrawable(getContext(), R.mipmap.no_message_icon));
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (_adapter != null) {
            // Redraws the rows, so a message marked read before its detail screen opened shows as
            // read on return.
            _adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Loader<RepositoryResponse<BaseResponse<List<PushMessage>>>> onCreateLoader(int id, Bundle bundle) {
        return new PushMessagesListLoader(getContext(), getEventId());
    }

    @Override
    public void onLoadFinished(Loader<RepositoryResponse<BaseResponse<List<PushMessage>>>> loader,
                               RepositoryResponse<BaseResponse<List<PushMessage>>> dataResponse) {
        // A missing, invalid or unsuccessful response shows the error state instead of the list.
        if (dataResponse == null || !dataResponse.isValid() || !dataResponse.getData().isSuccessAndDataValid()) {
            showError();
        } else {
            setDataToView(dataResponse.getData().getData());
            if (isResumed()) {
                // Chooses the empty or the content state from the data just given to the adapter,
                // animating only when resumed.
                showEmptyOrContent();
            } else {
                showEmptyOrContentNoAnimation();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<RepositoryResponse<BaseResponse<List<PushMessage>>>> loader) {
        //left Empty
    }

    /**
     * A new adapter is created for every delivered list and replaces the previous one.
     */
    private void setDataToView(List<PushMessage> data) {
        _adapter = new PushMessagesListAdapter(getContext(), data);
        setListAdapter(_adapter);

        // An idMessage of -1 means no message is waiting to be opened. Otherwise the matching
        // message is marked read and opened, and the id is set back to -1 so later loads do not
        // open it again. If no item has that id, the id stays set and is tried again on the next
        // load.
        if (((PushMessagesListActivity) getActivity()).idMessage != -1) {
            PushMessage pushMessage = _adapter.getItemWithID(((PushMessagesListActivity) getActivity()).idMessage);
            if (pushMessage != null) {
                pushMessage.setRead(true);
                startActivity(PushMessageDetailActivity.newIntent(getContext(), pushMessage));
                ((PushMessagesListActivity) getActivity()).idMessage = -1;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // The message is marked read before its detail screen starts, and onResume then redraws
        // its row.
        PushMessage pushMessage = _adapter.getItem(pos);
        pushMessage.setRead(true);
        startActivity(PushMessageDetailActivity.newIntent(getContext(), pushMessage));
    }
}
