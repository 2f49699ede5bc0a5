/*
 * Lists an event's assistants in alphabetical order. onActivityCreated styles the list and starts
 * the loader with initLoader, so an existing load is reused rather than repeated. onLoadFinished
 * shows the sorted list only when both the repository response and the wrapped web response are
 * valid, and shows the error state otherwise.
 */
package com.evvirel.suitevent.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.evvirel.suitevent.adapters.AssistantsWithHeaderListAdapter;
import com.evvirel.suitevent.domain.Assistant;
import com.evvirel.suitevent.loaders.AssistantsListLoader;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.ui.bases.EventListLoaderFragment;
import com.evvirel.suitevent.utils.DiacriticsUtil;
import com.evvirel.suitevent.utils.ListViewStyleUtils;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AssistantsListFragment extends EventListLoaderFragment implements LoaderManager.LoaderCallbacks<RepositoryResponse<BaseResponse<List<Assistant>>>> {

    public static AssistantsListFragment newInstance() {
        return new AssistantsListFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ListViewStyleUtils.applyStyles(getContext(), getListView());

        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<RepositoryResponse<BaseResponse<List<Assistant>>>> onCreateLoader(int id, Bundle args) {
        return new AssistantsListLoader(getContext(), getEventId());
    }

    @Override
    public void onLoadFinished(Loader<RepositoryResponse<BaseResponse<List<Assistant>>>> loader, RepositoryResponse<BaseResponse<List<Assistant>>> data) {
        if (data != null && data.isValid()) {
            if(data.getData().isSuccessAndDataValid()) {
                setDataToView(data.getData().getData());
                // Animates the change only while the fragment is resumed.
                if(this.isResumed()) {
                    showEmptyOrContent();
                }else {
                    showEmptyOrContentNoAnimation();
                }
            } else {
                showError();
            }
        } else {
            showError();
        }
    }

    @Override
    public void onLoaderReset(Loader<RepositoryResponse<BaseResponse<List<Assistant>>>> loader) {
    }

    private void setDataToView(List<Assistant> data) {
        // Sorts the loaded list in place by full name, ignoring accents and case. For example,
        // "Álvaro" compares as "alvaro", so it comes after "alberto".
        Collections.sort(data, new Comparator<Assistant> (){
            @Override
            public int compare(Assistant lhs, Assistant rhs) {
                String name1=DiacriticsUtil.removeAccents(lhs.getFullName()).toLowerCase();
                String name2=DiacriticsUtil.removeAccents(rhs.getFullName()).toLowerCase();
                return name1.compareTo(name2);
            }
        });
        // The adapter receives the list already sorted.
        setListAdapter(new AssistantsWithHeaderListAdapter(getContext(), data));
    }

}
