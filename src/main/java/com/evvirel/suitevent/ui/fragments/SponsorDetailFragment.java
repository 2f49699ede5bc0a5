/*
 * Shows one sponsor passed in as a Parcelable argument: an image, web, email and phone text, and
 * an HTML description with an About Us heading, shown in a video-capable web view.
 * onActivityCreated reads the sponsor and either shows the error state or fills the views through
 * setDataToView. configureWebView connects the web view to the video layouts of the host
 * SponsorDetailActivity, so full-screen video forces landscape and leaving it restores portrait.
 * The fragment passes onPause and onResume on to the web view and gives access to it and its
 * chrome client through getters.
 */
package com.evvirel.suitevent.ui.fragments;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvirel.android_utils.app.LoaderFragment;
import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.android_utils.utils.TextViewUtils;
import com.evvirel.android_utils.widgets.ClickableTextView;
import com.evvirel.suitevent.ImageLoader;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.domain.Sponsor;
import com.evvirel.suitevent.ui.activities.SponsorDetailActivity;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebChromeClient;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebView;

/**
 * Fragment to show one sponsor
 */
public class SponsorDetailFragment extends LoaderFragment {

    /**
     * Bundle key used by both newInstance and onActivityCreated.
     */
    private static final String PARAM_SPONSOR = "sponsor";

    /**
     * Create a new Instance of this fragment
     *
     * @return fragment
     */
    public static SponsorDetailFragment newInstance(Sponsor sponsor) {
        SponsorDetailFragment fragment = new SponsorDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAM_SPONSOR, sponsor);
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.image)
    ImageView _image;

    @Bind(R.id.web)
    ClickableTextView _web;

    @Bind(R.id.email)
    ClickableTextView _email;

    @Bind(R.id.phone)
    ClickableTextView _phone;

    @Bind(R.id.txtAboutUs)
    TextView txtAboutUs;


    @Bind(R.id.description)
    VideoEnabledWebView _description;

    /**
     * This field and nonVideoLayout are taken from the host activity in configureWebView and
     * passed to the chrome client.
     */
    private ViewGroup videoLayout;

    private View nonVideoLayout;

    /**
     * Null until configureWebView finds a description to show.
     */
    private VideoEnabledWebChromeClient webChromeClient;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sponsor_detail, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no arguments, or no sponsor inside them, the error state is shown instead of
        // filling the views.
        Sponsor sponsor = getArguments() == null ? null : (Sponsor) getArguments().getParcelable(PARAM_SPONSOR);

        if (sponsor == null) {
            showError();
        } else {
            setDataToView(sponsor);
            // The animated reveal is used only when the fragment is already resumed.
            if (isResumed()) {
                showContent();
            } else {
                showContentNoAnimation();
            }
        }
    }

    private void setDataToView(Sponsor sponsor) {


        ImageLoader.defaultLoad(_image, sponsor.getImageURL());
        // The About Us heading is hidden for a null or empty description, and nothing here makes
        // it visible again.
        if (TextUtils.isEmpty(sponsor.getDescription())) {
            txtAboutUs.setVisibility(View.GONE);
        }
        // configureWebView then decides on its own whether the web view itself is shown.
        configureWebView(_description, sponsor.getDescription());

        // The three contact views are filled whatever their values and, unlike the heading, are
        // never hidden here.
        _web.setText(StringUtils.getString(sponsor.getWeb()));
        _email.setText(StringUtils.getString(sponsor.getEmail()));
        _phone.setText(StringUtils.getString(sponsor.getPhone()));

    }

    @Override
    public void onPause() {
        super.onPause();
        // The web view is paused and resumed together with the fragment, each time after the super
        // call.
        _description.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        _description.onResume();
    }


    private void configureWebView(VideoEnabledWebView webView, String data) {

        // Setup and loading happen only when showOrGoneByString reports the view as shown;
        // otherwise no chrome client is created.
        if (TextViewUtils.showOrGoneByString(webView, data)) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setDefaultFontSize(14);
            webSettings.setFixedFontFamily("Roboto-Regular");


            //Get the current activity
            final SponsorDetailActivity activity = (SponsorDetailActivity) getActivity();

            //Initialize the VideoEnabledWebChromeClient and set event handlers
            videoLayout = activity.getVideoLayout();
            nonVideoLayout = activity.getNonVideoLayout();

            // TEXT_AUTOSIZING is available from KitKat on, so older devices use NORMAL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
            View loadingView = activity.getLayoutInflater().inflate(R.layout.view_loading_video, null);
            // The empty onProgressChanged means progress updates are ignored.
            webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, webView) {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                }
            };
            webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
                @Override
                public void toggledFullscreen(boolean fullscreen) {
                    //Landscape while the video is in full screen, portrait otherwise
                    if (fullscreen) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    // After setting the orientation, the activity is told whether full screen is
                    // on so it can adjust its own views.
                    activity.changeVisibility(fullscreen);
                }
            });
            webView.setWebChromeClient(webChromeClient);

            // The description is loaded as UTF-8 HTML with null base and history URLs.
            webView.loadDataWithBaseURL(null, data, "text/html; charset=UTF-8", "UTF-8", null);
        }
    }

    /**
     * Returns null when no description was loaded, because the client is created only in
     * configureWebView.
     */
    public VideoEnabledWebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public VideoEnabledWebView getWebView() {
        return _description;
    }
}
