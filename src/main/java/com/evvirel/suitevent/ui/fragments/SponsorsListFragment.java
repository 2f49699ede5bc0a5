/*
 * Shows the current event's sponsors in a sectioned list that is filled by a background loader.
 * onActivityCreated sets up click handling and list styling, then starts loader 0. onCreateLoader
 * builds that loader for the fragment's event id, and onLoadFinished checks the result before it
 * swaps in a new adapter. Tapping a row that is not a section header opens the detail screen for
 * that sponsor.
 */
package com.evvirel.suitevent.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;

import com.evvirel.suitevent.adapters.EventSponsorsWithHeaderListAdapter;
import com.evvirel.suitevent.domain.EventSponsor;
import com.evvirel.suitevent.loaders.EventSponsorsListLoader;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.ui.activities.SponsorDetailActivity;
import com.evvirel.suitevent.ui.bases.EventListLoaderFragment;
import com.evvirel.suitevent.utils.ListViewStyleUtils;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SponsorsListFragment extends EventListLoaderFragment implements LoaderManager.LoaderCallbacks<RepositoryResponse<BaseResponse<List<EventSponsor>>>>, AdapterView.OnItemClickListener {

    private EventSponsorsWithHeaderListAdapter _adapter;

    public static SponsorsListFragment newInstance() {
        return new SponsorsListFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list view exists by this point, so the click listener can be attached here.
        getListView().setOnItemClickListener(this);

        ListViewStyleUtils.applyStylesWithoutDivider(getContext(), getListView());

        // This empty adapter only keeps _adapter non-null before the first result arrives. It is
        // never attached to the list; setDataToView does that.
        _adapter = new EventSponsorsWithHeaderListAdapter(getContext(), new ArrayList<EventSponsor>());

        // The loader takes no arguments because onCreateLoader reads the event id itself.
        // initLoader reuses a loader that already has id 0, so a recreated fragment gets the last
        // result again instead of starting a new load.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<RepositoryResponse<BaseResponse<List<EventSponsor>>>> onCreateLoader(int id, Bundle args) {
        return new EventSponsorsListLoader(getContext(), getEventId());
    }

    @Override
    public void onLoadFinished(Loader<RepositoryResponse<BaseResponse<List<EventSponsor>>>> loader, RepositoryResponse<BaseResponse<List<EventSponsor>>> data) {
        // There are two levels of validity: the repository wrapper, then the web service's own
        // success-and-data check. A failure at either level shows the error state.
        if (data != null && data.isValid()) {
            if (data.getData().isSuccessAndDataValid()) {
                setDataToView(data.getData().getData());
                // The switch is animated only while the fragment is resumed. A result that arrives
                // earlier is shown directly.
                if (isResumed()) showEmptyOrContent();
                else showEmptyOrContentNoAnimation();
            } else {
                showError();
            }
        } else {
            //invalid
            showError();
        }
    }

    /**
     * Nothing is released on reset, so the list keeps showing the last adapter's data.
     */
    @Override
    public void onLoaderReset(Loader<RepositoryResponse<BaseResponse<List<EventSponsor>>>> loader) {

    }

    private void setDataToView(List<EventSponsor> data) {
        // A fresh adapter is built for each result, which keeps _adapter and getListAdapter()
        // pointing to the same object for onItemClick.
        _adapter = new EventSponsorsWithHeaderListAdapter(getContext(), data);

        setListAdapter(_adapter);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Section positions are skipped because only item rows hold an EventSponsor, which the
        // cast below relies on.
        if (!_adapter.isSection(position)) {
            EventSponsor eventSponsor = (EventSponsor) getListAdapter().getItem(position);

            // Entries with no nested sponsor do nothing when tapped.
            if (eventSponsor != null && eventSponsor.getSponsor() != null) {
                startActivity(SponsorDetailActivity.newIntent(getContext(), eventSponsor.getSponsor()));
            }
        }
    }
}
