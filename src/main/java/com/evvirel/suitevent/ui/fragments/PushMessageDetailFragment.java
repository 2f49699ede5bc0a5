/*
 * Displays one push message passed in as a Parcelable argument: a title, an optional sent date and
 * an HTML body in a video-capable web view. onActivityCreated reads the message, starts
 * ReadPushMessageIntentService with the message id and true, then fills the views and reveals the
 * content. configureWebView connects the web view to the video and non-video layouts of the host
 * PushMessageDetailActivity, so full-screen video switches the screen orientation and the
 * activity's visibility. onPause and onResume are passed on to the web view, and two getters give
 * the host access to the web view and its chrome client.
 */
package com.evvirel.suitevent.ui.fragments;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvirel.android_utils.app.LoaderFragment;
import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.android_utils.utils.TextViewUtils;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.domain.PushMessage;
import com.evvirel.suitevent.formatters.SuitEventDateFormat;
import com.evvirel.suitevent.services.ReadPushMessageIntentService;
import com.evvirel.suitevent.ui.activities.PushMessageDetailActivity;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebChromeClient;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebView;

/**
 * Fragment to show one PushMessage
 */
public class PushMessageDetailFragment extends LoaderFragment {

    /**
     * Bundle key shared by newInstance and onActivityCreated.
     */
    private static final String PARAM_PUSH_MESSAGE = "push_message";

    /**
     * Create a new Instance of this fragment
     *
     * @return fragment
     */
    public static PushMessageDetailFragment newInstance(PushMessage pushMessage) {
        PushMessageDetailFragment fragment = new PushMessageDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAM_PUSH_MESSAGE, pushMessage);
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.title)
    TextView _title;

    @Bind(R.id.date)
    TextView _date;

@Bind(R.id.description)
VideoEnabledWebView _description;

    /**
     * This field and nonVideoLayout are taken from the host activity in configureWebView and
     * handed to the chrome client.
     */
    private ViewGroup videoLayout;

    private View nonVideoLayout;

    /**
     * Stays null unless configureWebView's visibility check passes, so getWebChromeClient can
     * return null.
     */
    private VideoEnabledWebChromeClient webChromeClient;


    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_push_message_detail, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // A missing arguments bundle and a missing message inside it both lead to the error state.
        PushMessage pushMessage = getArguments() == null ? null : (PushMessage) getArguments().getParcelable(PARAM_PUSH_MESSAGE);

        if (pushMessage == null) {
            showError();
        } else {
            // The service is started with the message id and true before the views are filled.
            getActivity().startService(ReadPushMessageIntentService.makeIntent(getContext(), pushMessage.getPushMessageId(), true));
            setDataToView(pushMessage);
            // The animated reveal is used only when the fragment is already resumed; otherwise the
            // content appears at once.
            if (isResumed()) {
                showContent();
            } else {
                showContentNoAnimation();
            }

        }
    }

    private void setDataToView(PushMessage pushMessage) {
        _title.setText(StringUtils.getString(pushMessage.getTitle()));

        WebSettings webSettings = _description.getSettings();
        webSettings.setDefaultFontSize(14);
        webSettings.setFixedFontFamily("Roboto-Regular");
        configureWebView(_description, pushMessage.getDescription());

        // With no sent time, date stays null and still goes through StringUtils.getString to
        // setStringOrGone, which decides whether the date view is hidden.
        String date = null;
        if (pushMessage.getSentAt() != null) {
            date = SuitEventDateFormat.programActivityData(getContext(), pushMessage.getSentAt());
        }


        TextViewUtils.setStringOrGone(_date, StringUtils.getString(date));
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


    /**
     * The web view is set up and loaded only when showOrGoneByString reports it as shown;
     * otherwise the method does nothing more and no chrome client is created.
     */
    private void configureWebView(VideoEnabledWebView _web, String data){

        if(TextViewUtils.showOrGoneByString(_web,data)) {
            WebSettings webSettings = _web.getSettings();
            webSettings.setDefaultFontSize(14);
            webSettings.setFixedFontFamily("Roboto-Regular");


            //Get the current activity
            final PushMessageDetailActivity activity = (PushMessageDetailActivity) getActivity();

            //Initialize the VideoEnabledWebChromeClient and set event handlers
            videoLayout = activity.getVideoLayout();
            nonVideoLayout = activity.getNonVideoLayout();

            // TEXT_AUTOSIZING exists only from KitKat on, so older versions use NORMAL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                _web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                _web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }

            // Inflated without a parent and passed to the chrome client together with both layouts
            // and the web view.
            View loadingView = activity.getLayoutInflater().inflate(R.layout.view_loading_video, null);
            // onProgressChanged is overridden with an empty body, so progress updates have no
            // effect here.
            webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, _web) {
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
                    // on so it can change the visibility of its own views.
                    activity.changeVisibility(fullscreen);
                }
            });
            _web.setWebChromeClient(webChromeClient);

            // The body is loaded as UTF-8 HTML with null base and history URLs.
            _web.loadDataWithBaseURL(null, data, "text/html; charset=UTF-8", "UTF-8", null);
        }
    }

    /**
     * Lets the host reach the chrome client; this is null until configureWebView has created one.
     */
    public VideoEnabledWebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public VideoEnabledWebView getWebView() {
        return _description;
    }
}
