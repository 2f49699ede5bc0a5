/*
 * Shows the detail of one location of the current event. newInstance stores the location id in the
 * fragment's arguments, and onActivityCreated reads it back and starts the loader only when the id
 * is present. The loader's result is checked at two levels before the inherited setDataToView
 * renders it. configureWebView sets up a video-capable web view for HTML descriptions, using the
 * hosting LocationDetailActivity's layouts for fullscreen video; the fields it assigns are
 * inherited.
 */
package com.evvirel.suitevent.ui.fragments;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evvirel.android_utils.utils.TextViewUtils;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.domain.Location;
import com.evvirel.suitevent.loaders.LocationLoader;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.ui.activities.LocationDetailActivity;
import com.evvirel.suitevent.ui.bases.BaseLocationDetailFragment;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebChromeClient;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebView;
import com.evvirel.suitevent.webservices.BaseResponse;

public class LocationDetailFragment extends BaseLocationDetailFragment implements LoaderManager.LoaderCallbacks<RepositoryResponse<BaseResponse<Location>>> {

    private static final String PARAM_LOCATION_ID = "location-id";


    /**
     * Location id
     */
    private String _locationId;

    public static LocationDetailFragment newInstance(String locationId) {
        LocationDetailFragment fragment = new LocationDetailFragment();
        Bundle args = new Bundle();
        // The id is kept in the arguments Bundle so it survives the fragment being recreated by
        // the system.
        args.putString(PARAM_LOCATION_ID, locationId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A missing arguments Bundle or id shows the error state and never starts the loader, so
        // onCreateLoader always sees a non-null _locationId.
        _locationId = getArguments() == null? null : getArguments().getString(PARAM_LOCATION_ID);
        if(_locationId == null){
            showError();
        }else{
            getLoaderManager().initLoader(0, null, this);
        }

    }

    public void configureWebView(final VideoEnabledWebView wbv, String description) {

        // Does nothing beyond hiding the view when showOrGoneByString reports the description as
        // not shown.
        if(TextViewUtils.showOrGoneByString(wbv, description)){
            WebSettings settings = wbv.getSettings();
            settings.setDefaultFontSize(14);
            settings.setFixedFontFamily("Roboto-Regular");

            // The host must be a LocationDetailActivity or this cast throws; it provides the video
            // and non-video layouts that the chrome client swaps in fullscreen.
            final LocationDetailActivity activity = (LocationDetailActivity) getActivity();

            // Get the video layout and root view of main layout of the activity.
            videoLayout = activity.getVideoLayout();
            nonVideoLayout = activity.getNonVideoLayout();

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                wbv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                wbv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
            // Get loading view
            final View loadingView = activity.getLayoutInflater().inflate(R.layout.view_loading_video,null);

            // Create web chrome client with video feature.
            this.webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, wbv) {
                // Progress callbacks do nothing here and the base handling is not called.
                @Override
                public void onProgressChanged(WebView view, int progress) {
                }
            };

            webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {

                @Override
                public void toggledFullscreen(boolean fullscreen) {
                    // Landscape while in fullscreen, portrait otherwise
                    if (fullscreen) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                    activity.changeVisibility(fullscreen);
                }
            });

            wbv.setWebChromeClient(this.webChromeClient);

            // The HTML is loaded with a null base URL, so relative URLs resolve against
            // about:blank.
            wbv.loadDataWithBaseURL(null, description, "text/html; charset=UTF-8","UTF-8", null);
        }
    }
    @Override
    public Loader<RepositoryResponse<BaseResponse<Location>>> onCreateLoader(int id, Bundle args) {
        // The loader is keyed by both the event id and the location id read in onActivityCreated.
        return new LocationLoader(getContext(), getEventId(), _locationId);
    }

    @Override
    public void onLoadFinished(Loader<RepositoryResponse<BaseResponse<Location>>> loader, RepositoryResponse<BaseResponse<Location>> data) {
        // First the repository response must be valid, then the web-service body must report
        // success with valid data; either failure shows the error state, and only after both
        // checks is the Location unwrapped.
        if (data == null || !data.isValid()) {
            showError();
            return;
        }
        if (!data.getData().isSuccessAndDataValid()) {
            showError();
            return;
        }
        setDataToView(data.getData().getData());
        // The reveal is animated only while the fragment is resumed.
        if(isResumed()){
            showContent();
        }
        else{
            showContentNoAnimation();
        }
    }

    @Override
    public void onLoaderReset(Loader<RepositoryResponse<BaseResponse<Location>>> loader) {

    }

}
