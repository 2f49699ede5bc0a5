/*
 * Lists the news of the current event. onActivityCreated styles the list, sets the empty image and
 * starts loader 0, which builds a NewsLoader for the id from getEventId(). onLoadFinished turns a
 * valid, successful response into a new NewsListAdapter and shows either the list or the empty
 * state. Any other result shows an error.
 */
package com.evvirel.suitevent.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;

import com.evvirel.suitevent.R;
import com.evvirel.suitevent.adapters.NewsListAdapter;
import com.evvirel.suitevent.domain.News;
import com.evvirel.suitevent.loaders.NewsLoader;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.ui.bases.EventListLoaderFragment;
import com.evvirel.suitevent.utils.ListViewStyleUtils;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.List;

/**
 * Fragmento que muestra la lista de noticias del evento.
 * <p/>
 * {@link NewsListAdapter}
 * {@link EventListLoaderFragment}
 */
public class NewsListFragment extends EventListLoaderFragment implements
        LoaderManager.LoaderCallbacks<RepositoryResponse<BaseResponse<List<News>>>> {


    /**
     * @return instancia de {@link NewsListFragment}
     */
    public static NewsListFragment newInstance() {
        // No arguments are set; the event id comes from getEventId().
        NewsListFragment fragment = new NewsListFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ListViewStyleUtils.applyStyles(getContext(),getListView());
        // initLoader reuses an existing loader with id 0, so a recreated fragment receives the
        // loaded list again instead of starting a new load.
        getLoaderManager().initLoader(0, null, this);
        setEmptyImage(ContextCompat.getDrawable(getContext(), R.drawable.nonews));
    }


    @Override
    public Loader<RepositoryResponse<BaseResponse<List<News>>>> onCreateLoader(int id, Bundle args) {
        // id and args are ignored because this fragment registers only one loader.
        return new NewsLoader(getContext(), getEventId());
    }

    @Override
    public void onLoadFinished(Loader<RepositoryResponse<BaseResponse<List<News>>>> loader, RepositoryResponse<BaseResponse<List<News>>> data) {
        // An invalid repository result or an unsuccessful web service response both end in
        // showError().
        if (data != null && data.isValid()) {
            if (data.getData().isSuccessAndDataValid()) {
                setDataToView(data.getData().getData());
                if (isResumed()) {
                    // An empty list shows the empty view with its image, otherwise the list is
                    // shown. The transition is animated only while the fragment is resumed.
                    showEmptyOrContent();
                } else {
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
    public void onLoaderReset(Loader<RepositoryResponse<BaseResponse<List<News>>>> loader) {
    }


    /**
     * Asignamos los datos.
     *
     * @param data lista de noticias a mostrar
     */
    private void setDataToView(List<News> data) {
        // Each result builds a new adapter that replaces the previous one, instead of updating it.
        setListAdapter(new NewsListAdapter(getContext(), data));
    }

}
