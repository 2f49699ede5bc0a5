/*
 * Lists the current event's locations and opens a location's detail screen on tap.
 * onActivityCreated attaches the click listener, styles the list and starts the loader.
 * onLoadFinished validates the nested response, hands the list to a LocationsListAdapter and then
 * lets the base class show either the empty view or the list.
 */
package com.evvirel.suitevent.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;

import com.evvirel.suitevent.adapters.LocationsListAdapter;
import com.evvirel.suitevent.domain.Location;
import com.evvirel.suitevent.loaders.LocationsListLoader;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.ui.activities.LocationDetailActivity;
import com.evvirel.suitevent.ui.bases.EventListLoaderFragment;
import com.evvirel.suitevent.utils.ListViewStyleUtils;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.List;

public class LocationsListFragment extends EventListLoaderFragment implements LoaderManager.LoaderCallbacks<RepositoryResponse<BaseResponse<List<Location>>>>, AdapterView.OnItemClickListener {

    public static LocationsListFragment newInstance() {
        return new LocationsListFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setOnItemClickListener(this);
        ListViewStyleUtils.applyStylesWithoutDivider(getContext(), getListView());
        // The listener and styling are set before initLoader because a loader that already holds
        // data can deliver its result right away.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<RepositoryResponse<BaseResponse<List<Location>>>> onCreateLoader(int id, Bundle args) {
        return new LocationsListLoader(getContext(), getEventId());
    }

    @Override
    public void onLoadFinished(Loader<RepositoryResponse<BaseResponse<List<Location>>>> loader, RepositoryResponse<BaseResponse<List<Location>>> data) {
        // Both the repository wrapper and the web-service body must be valid before the list is
        // read.
        if (data == null || !data.isValid()) {
            showError();
            return;
        }
        if (!data.getData().isSuccessAndDataValid()) {
            showError();
            return;
        }
        setDataToView(data.getData().getData());
        if (isResumed()) {
            showEmptyOrContent();
        } else {
            showEmptyOrContentNoAnimation();
        }
    }

    @Override
    public void onLoaderReset(Loader<RepositoryResponse<BaseResponse<List<Location>>>> loader) {

    }


    private void setDataToView(List<Location> data) {
        setListAdapter(new LocationsListAdapter(getContext(), data));
        // A null divider together with zero height leaves rows without separators.
        getListView().setDivider(null);
        getListView().setDividerHeight(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item at the tapped position is a Location; a row whose location has no id
        // opens nothing.
        Location location = (Location) getListAdapter().getItem(position);
        if(location.getLocationId() != null){
            startActivity(LocationDetailActivity.newIntent(getContext(), location.getLocationId()));
        }
    }

}
