/*
 * Shows the main location of the current event. On activity creation it starts loader 0, which
 * builds an EventLoader for the id from getEventId(). When the result arrives, onLoadFinished
 * shows the event's main location, an empty message when the event has none, or an error when the
 * response is not valid. configureWebView renders an HTML string in a video-capable web view. It
 * takes the video containers from the hosting MainLocationActivity and switches the screen
 * orientation when video goes fullscreen.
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
import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.domain.Location;
import com.evvirel.suitevent.loaders.EventLoader;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.ui.activities.MainLocationActivity;
import com.evvirel.suitevent.ui.bases.BaseLocationDetailFragment;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebChromeClient;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebView;
import com.evvirel.suitevent.webservices.BaseResponse;

/**
 * Fragmento de localizacion principal del evento.
 */
public class MainLocationFragment extends BaseLocationDetailFragment implements LoaderManager.LoaderCallbacks<RepositoryResponse<BaseResponse<Event>>> {

    /**
     * @return Instancia de {@link MainLocationFragment}
     */
    public static MainLocationFragment newInstance() {
        // No arguments bundle is set, so the loader's event id comes from getEventId() and not
        // from this fragment's arguments.
        MainLocationFragment fragment = new MainLocationFragment();
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader with id 0 reuses an existing loader with that id, so a recreated fragment
        // gets the loaded result again instead of starting a new load.
        getLoaderManager().initLoader(0, null, this);
    }


    @Override
    public Loader<RepositoryResponse<BaseResponse<Event>>> onCreateLoader(int id, Bundle args) {
        // id and args are ignored because this fragment registers only one loader.
        return new EventLoader(getActivity(), getEventId());
    }

    @Override
    public void onLoadFinished(Loader<RepositoryResponse<BaseResponse<Event>>> loader, RepositoryResponse<BaseResponse<Event>> data) {
        // Results can arrive after the fragment has left its activity; in that case the view is
        // not touched.
        if (isAdded()) {
            // Both layers must pass: the repository result must be valid and the web service
            // response must report success with valid data. If either fails, showError() runs.
            if (data != null && data.isValid()) {
                if (data.getData().isSuccessAndDataValid()) {
                    Location dataLocation = data.getData().getData().getMainLocation();
                    // An event that loads but has no main location is an empty state with its own
                    // message, not an error.
                    if (dataLocation == null) {
                        setEmptyText(R.string.msg_empty_main_location);
                        // The animated transition is used only while the fragment is resumed; a
                        // result delivered earlier switches state instantly.
                        if (isResumed()) {
                            showEmpty();
                        } else {
                            showEmptyNoAnimation();
                        }
                    } else {
                        setDataToView(dataLocation);
                        if (isResumed()) {
                            showContent();
                        } else {
                            showContentNoAnimation();
                        }
                    }
                } else {
                    showError();
                }
            } else {
                showError();
            }
        }
    }

    /**
     * The fragment keeps no reference to the loader's data, so there is nothing to release.
     */
    @Override
    public void onLoaderReset(Loader<RepositoryResponse<BaseResponse<Event>>> loader) {
    }

    /**
     * Permite configurar el visor web.
     *
     * @param webView webView
     */
    @SuppressWarnings("unchecked")
    public void configureWebView(final VideoEnabledWebView webView, String schedule) {
        //Si es null no entra a configurar la vista web.
        if (TextViewUtils.showOrGoneByString(webView, schedule)) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setDefaultFontSize(14);
            webSettings.setFixedFontFamily("Roboto-Regular");
            // The cast requires the host to be MainLocationActivity; any other activity throws
            // ClassCastException here.
            final MainLocationActivity activity = (MainLocationActivity) getActivity();
            //inicializamos los contenedores de video
            videoLayout = activity.getVideoLayout();
            // These two containers are handed to the chrome client, which swaps between the normal
            // layout and the fullscreen video layout.
            nonVideoLayout = activity.getNonVideoLayout();
            // TEXT_AUTOSIZING exists only from API 19 (KITKAT); older devices fall back to NORMAL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
            // The view is inflated with no parent and passed to the chrome client as its loading
            // view.
            View loadingView = activity.getLayoutInflater().inflate(R.layout.view_loading_video, null);
            // The anonymous subclass overrides onProgressChanged with an empty body, so page
            // progress is ignored.
            webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, webView) {
                public void onProgressChanged(WebView view, int progress) {
                }
            };
            //Asignamos funcionalidad al pantalla completa
            webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
                @Override
                public void toggledFullscreen(boolean fullscreen) {
                    // Entering fullscreen forces landscape and leaving it forces portrait. After
                    // that the activity changes the visibility of its own views to match.
                    if (fullscreen) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    activity.changeVisibility(fullscreen);
                }
            });
            webView.setWebChromeClient(webChromeClient);
            // A null base URL gives relative links in the HTML no base. The string is loaded as
            // UTF-8 HTML.
            webView.loadDataWithBaseURL(null, schedule, "text/html; charset=UTF-8", "UTF-8", null);
        }
    }
}
