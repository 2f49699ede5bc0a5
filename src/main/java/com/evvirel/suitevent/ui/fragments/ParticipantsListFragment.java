/*
 * Lists the current event's participants in a searchable list and opens a participant's detail
 * screen on tap. onActivityCreated wires up the click listener, the list style, the options menu
 * and the search bar, then starts loader 0 for the event's participants. A valid, successful
 * response replaces the list adapter, and any other result shows the error state.
 */
package com.evvirel.suitevent.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;

import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.android_utils.widgets.ClearableEditText;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.adapters.ParticipantsListAdapter;
import com.evvirel.suitevent.domain.EventParticipant;
import com.evvirel.suitevent.domain.Participant;
import com.evvirel.suitevent.loaders.ParticipantsListLoader;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.ui.activities.ParticipantDetailActivity;
import com.evvirel.suitevent.ui.bases.EventSearcheableListLoaderFragment;
import com.evvirel.suitevent.utils.ListViewStyleUtils;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.List;

public class ParticipantsListFragment extends EventSearcheableListLoaderFragment implements LoaderManager.LoaderCallbacks<RepositoryResponse<BaseResponse<List<EventParticipant>>>>, AdapterView.OnItemClickListener {

    public ParticipantsListFragment() { }

    public static ParticipantsListFragment newInstance() {
        return new ParticipantsListFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The loader starts last, so the list and the search bar are already set up when data
        // arrives, since a cached result can be delivered right away.
        super.onActivityCreated(savedInstanceState);
        getListView().setOnItemClickListener(this);
        ListViewStyleUtils.applyStylesWithoutDivider(getContext(), getListView());
        setHasOptionsMenu(true);
        setSearch();
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<RepositoryResponse<BaseResponse<List<EventParticipant>>>> onCreateLoader(int id, Bundle args) {
        return new ParticipantsListLoader(getContext(), getEventId());
    }

    @Override
    public void onLoadFinished(Loader<RepositoryResponse<BaseResponse<List<EventParticipant>>>> loader, RepositoryResponse<BaseResponse<List<EventParticipant>>> data) {
        // An invalid repository response or an unsuccessful service answer shows the error state.
        // Otherwise the base class chooses between the empty and content states, animating only
        // while the fragment is resumed.
        if(data != null && data.isValid()) {
            if(data.getData().isSuccessAndDataValid()) {
                setDataToView(data.getData().getData());
                if(isResumed()) showEmptyOrContent();
                else showEmptyOrContentNoAnimation();
            } else showError();
        } else showError();
    }

    @Override
    public void onLoaderReset(Loader<RepositoryResponse<BaseResponse<List<EventParticipant>>>> loader) {}

    /**
     * Each load builds a new adapter over the whole list; the divider drawable and height are both
     * cleared so rows sit with no gap between them.
     */
    private void setDataToView(List<EventParticipant> data) {
        setListAdapter(new ParticipantsListAdapter(getContext(), data));
        getListView().setDivider(null);
        getListView().setDividerHeight(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items are cast to EventParticipant, so the adapter must hold only that type. A
        // participant without an id does not open anything.
        Participant participant = ((EventParticipant) getListAdapter().getItem(position)).getParticipant();
        if(participant.getParticipantId() != null)
            startActivity(ParticipantDetailActivity.newIntent(getContext(), participant.getParticipantId()));
    }

    /**
     * Styles the base class's search field with its background, search icon and clear icon, and
     * colors the strip behind it with the master color.
     */
    public void setSearch(){
        ClearableEditText editText = getEditText();
        editText.setBackgroundDrawable(R.drawable.search_bg_round_corners);
        editText.setLeftDrawable(R.mipmap.lupa_icon);
        editText.setClearIcon(R.mipmap.cross_search_bar);
        getSearchBg().setBackgroundColor(DcColor.parseColor(new SharedPreferencesManager(getContext()).getMasterColor()));
    }
}
