/*
 * Shows one participant of an event: a header image, a name, an HTML description in a
 * video-capable WebView, a direct-message button and one list of act sessions per group.
 * onActivityCreated colors the header and button from stored preferences and hooks up the app bar
 * resizing. It then reads the participant id from the arguments and starts loader 0, or shows the
 * error state when no id was given. When ParticipantLoader delivers a valid, successful response,
 * setDataToView fills the views and builds the lists, and each row opens the act's detail screen.
 * The WebView's chrome client works with the hosting ParticipantDetailActivity to switch between
 * the normal layout and the full-screen video layout.
 */
package com.evvirel.suitevent.ui.fragments;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.suitevent.utils.Commons;
import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.android_utils.utils.TextViewUtils;
import com.evvirel.android_utils.widgets.NestedListView;
import com.evvirel.suitevent.ImageLoader;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.adapters.ActsListAdapter;
import com.evvirel.suitevent.db.SuitEventDbManager;
import com.evvirel.suitevent.db.suitevent.EventDataSource;
import com.evvirel.suitevent.domain.ActSession;
import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.domain.Participant;
import com.evvirel.suitevent.listeners.AppBarStateChangeListener;
import com.evvirel.suitevent.loaders.ParticipantLoader;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.ui.activities.ActDetailActivity;
import com.evvirel.suitevent.ui.activities.ParticipantDetailActivity;
import com.evvirel.suitevent.ui.activities.ParticipantDetailContactActivity;
import com.evvirel.suitevent.ui.bases.EventLoaderFragment;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebChromeClient;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebView;
import com.evvirel.suitevent.utils.EventConfigUtils;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.ArrayList;

/**
 * The fragment is its own loader callback and its own click listener; the click handler reacts
 * only to the direct-message button.
 */
public class ParticipantDetailFragment extends EventLoaderFragment implements LoaderManager.LoaderCallbacks<RepositoryResponse<BaseResponse<Participant>>>, View.OnClickListener {
    /**
     * These fields stay null until onCreateContentView binds them, so every method below that
     * touches a view depends on that call having run first.
     */
    @Bind(R.id.header_image)
    ImageView _headerImage;
    @Bind(R.id.title)
    TextView _title;
    @Bind(R.id.subTitle)
    TextView _subTitle;
    @Bind(R.id.description)
    VideoEnabledWebView _description;
    @Bind(R.id.directMessageButton)
    FloatingActionButton _directMessageButton;
    @Bind(R.id.rowHeader)
    RelativeLayout rowHeader;
    @Bind(R.id.topBGleft)
    RelativeLayout topBGleft;
    @Bind(R.id.topBGright)
    RelativeLayout topBGright;
    @Bind(R.id.imgHolder)
    RelativeLayout imgHolder;
    @Bind(R.id.app_bar_layout)
    AppBarLayout _appBarLayout;
    @Bind(R.id.lists_container)
    LinearLayout lists_container;

    private ActsListAdapter _adapter;
    private LayoutInflater layoutInflater;

    /**
     * Argument key under which newInstance stores the id that onActivityCreated later reads back.
     */
    private final static String PARAM_PARTICIPANT_ID = "participant-id";
    private String _participantId;

    /**
     * Set only after a successful load; setDataToView reads its interaction flag from here.
     */
    private Participant _participant;

    /**
     * Created in configureWebView only when the description is shown; otherwise it stays null, and
     * getWebChromeClient returns that null.
     */
    private VideoEnabledWebChromeClient webChromeClient;

    /**
     * Both layouts come from the hosting activity and are handed to the chrome client, which swaps
     * between them for full-screen video.
     */
    private View nonVideoLayout;
    private ViewGroup videoLayout;

    /**
     * Passing the id through the arguments Bundle, rather than through a constructor, lets the
     * framework recreate the fragment with the same id.
     */
    public static ParticipantDetailFragment newInstance(String participantId) {
        ParticipantDetailFragment fragment = new ParticipantDetailFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_PARTICIPANT_ID, participantId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is kept because setLists inflates one extra view per act group after
        // loading has finished.
        layoutInflater = inflater;
        View view = layoutInflater.inflate(R.layout.fragment_participant_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setDirectMessageButtonColors();
        configureAppBar();
        _directMessageButton.setBackgroundTintList(new ColorStateList(
                new int[][]{new int[]{0}},
                new int[]{DcColor.parseColor(new SharedPreferencesManager(getContext()).getMasterColor())}));
        _participant = null;
        _participantId = ((getArguments() == null) ? null : getArguments().getString(PARAM_PARTICIPANT_ID));
        // onCreateLoader reads the participant id from the field set just above, so that
        // assignment must come first. initLoader reuses an existing loader with id 0, for example
        // after rotation, and redelivers its result.
        if(_participantId == null) showError();
        else getLoaderManager().initLoader(0, null, this);
    }

    /**
     * Tints the icon with the tint color through SRC_IN, which keeps the icon's shape and replaces
     * its color. The filter is skipped when parseColor returns -1. The button background then
     * takes the master color.
     */
    private void setDirectMessageButtonColors() {
        int color = DcColor.parseColor(new SharedPreferencesManager(getContext()).getTintColor());
        if (color != -1){
            _directMessageButton.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        _directMessageButton.setBackgroundTintList(new ColorStateList(
                new int[][]{new int[]{0}},
                new int[]{DcColor.parseColor(new SharedPreferencesManager(getContext()).getMasterColor())}));
    }

    /**
     * Both top background strips take the master color. The listener then resizes the header row
     * and the image every time the app bar's offset changes, so both shrink as the bar collapses.
     */
    private void configureAppBar() {
        topBGleft.setBackgroundColor(DcColor.parseColor(new SharedPreferencesManager(getContext()).getMasterColor()));
        topBGright.setBackgroundColor(DcColor.parseColor(new SharedPreferencesManager(getContext()).getMasterColor()));
        _appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, float linearOffset) {
                // Leave 20 dp of margin for the image
                int margin = 20;

                // Set rowHeader's height to be at the bottom of the toolbar
                ViewGroup.LayoutParams params = rowHeader.getLayoutParams();
                // Uses the app bar's current bottom minus the support action bar height, so the
                // host must be an AppCompatActivity with a support action bar set.
                params.height = _appBarLayout.getBottom() - ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight();
                rowHeader.setLayoutParams(params);

                // Define the image's size
                DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
                params = imgHolder.getLayoutParams();

                // Set image's height to the rowHeader's height minus the margin
                // and the corresponding width for the given ratio
                int currentLayoutHeight = _appBarLayout.getBottom() - ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight();

                // For example, with density 2.0, a bottom of 600 px and an action bar of 112 px,
                // the height is 488 - 40 = 448 px and the width is (int)(0.78363 * 448) = 351 px.
                // The width follows the height, so the image keeps a fixed proportion.
                params.height = currentLayoutHeight - (int)(margin * displayMetrics.density);
                params.width = (int) (0.78363 * params.height);
                imgHolder.setLayoutParams(params);
            }
        });

    }

    @Override
    public Loader<RepositoryResponse<BaseResponse<Participant>>> onCreateLoader(int id, Bundle args) {
        // Built from the id read in onActivityCreated and the event id from the base class; the
        // loader manager calls this only when no loader 0 exists yet.
        return new ParticipantLoader(getContext(), _participantId, getEventId());
    }

    @Override
    public void onLoadFinished(Loader<RepositoryResponse<BaseResponse<Participant>>> loader, RepositoryResponse<BaseResponse<Participant>> data) {
        // An invalid repository response and an unsuccessful service answer both end in the error
        // state; content appears only when both checks pass. isResumed picks the animated
        // transition for a visible fragment and the plain one otherwise, for example when the
        // result arrives during a restore.
        if(data != null && data.isValid()) {
            if(data.getData().isSuccessAndDataValid()) {
                _participant = data.getData().getData();
                setDataToView(_participant);
                if(isResumed()) showContent();
                else showContentNoAnimation();
            } else showError();
        } else showError();
    }

    @Override
    public void onLoaderReset(Loader<RepositoryResponse<BaseResponse<Participant>>> loader) {}

    private void setDataToView(Participant data) {
        ImageLoader.defaultLoad(_headerImage, data.getImageURL());
        TextViewUtils.setStringOrGone(_title, StringUtils.getString(data.getName()));
        TextViewUtils.setStringOrGone(_subTitle, "");
        configureWebView(_description, data.getDescription());

        // The button takes clicks only for participants marked as having interaction. Even then it
        // is hidden when no network is available, and that check runs once here, not on later
        // network changes.
        if(_participant.getHasInteraction()){

            _directMessageButton.setOnClickListener(this);

            if(!Commons.isNetworkAvailable(getContext())){
                _directMessageButton.setVisibility(View.GONE);
            }

        }else{
            _directMessageButton.setVisibility(View.GONE);
        }

        ArrayList<ArrayList<ActSession>> listOfActByType = data.getListOfActsByType();
        setLists(listOfActByType);
    }

    private void setLists(ArrayList<ArrayList<ActSession>> listOfActByType) {

        for (final ArrayList<ActSession> actList : listOfActByType){

            View v = layoutInflater.inflate(R.layout.view_participant_detail_list, null);
            TextView titleView = (TextView) v.findViewById(R.id.txtActivitiesTitle);

            // Only the first session's act type decides the heading, so each inner list must hold
            // at least one entry. A main act type gets the PROGRAM title and any other type gets
            // OTHER_ACTIVITIES. getEvent queries the database on every pass of this loop.
            if(getEvent().isMainActTypeId(actList.get(0).getAct().getActTypeId())){
                setTitle(titleView, "PROGRAM");
            }else{
                setTitle(titleView, "OTHER_ACTIVITIES");
            }
            // A new final adapter per group lets each click listener below read items from its own
            // list.
            final ActsListAdapter adapter = new ActsListAdapter(getContext(),actList);

            ((NestedListView) v.findViewById(R.id.speech_list)).setAdapter(adapter);
            ((NestedListView) v.findViewById(R.id.speech_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Only a session with both an act id and a session id opens ActDetailActivity;
                    // a tap on any other session does nothing.
                    ActSession actSession = adapter.getItem(position);

                    if (actSession.getAct().getActId() != null &&
                            actSession.getSession().getSessionId() != null) {

                        startActivity(ActDetailActivity.newIntent(getContext(),
                                actSession.getAct().getActId(),
                                actSession.getSession().getSessionId(), ""));
                    }
                }
            });

            lists_container.addView(v);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView together with the fragment stops its media and scripts while the
        // screen is hidden; onResume below restarts them.
        _description.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        _description.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.directMessageButton:
                startActivity(ParticipantDetailContactActivity.newIntent(getContext(), _participantId));
                break;
        }
        
    }

    /**
     * Opens the database through the shared manager and looks up the current event by id on every
     * call.
     */
    private Event getEvent(){
        SQLiteDatabase db = SuitEventDbManager.getInstance().open();
        EventDataSource eds = new EventDataSource(db);

        return eds.find(getEventId());
    }

    /**
     * Keeps the layout's own heading text when the configured title for that key is null or empty.
     */
    private void setTitle(TextView txtView, String button_type){
        EventConfigUtils utils = new EventConfigUtils(getContext(), getEventId());
        String title = utils.getTitle(button_type);


        if(!TextUtils.isEmpty(title)){
            txtView.setText(title);
        }
    }

    /**
     * Everything runs only when showOrGoneByString returns true, so the chrome client and the
     * video layouts are set up only for a description that is shown.
     */
    private void configureWebView(final VideoEnabledWebView webView, String html) {
        if(TextViewUtils.showOrGoneByString(webView, html)) {
            WebSettings settings = webView.getSettings();
            settings.setDefaultFontSize(14);
            settings.setFixedFontFamily("Roboto-Regular");
            // The cast requires the host to be ParticipantDetailActivity; any other activity makes
            // it throw ClassCastException.
            final ParticipantDetailActivity activity = (ParticipantDetailActivity) getActivity();

            videoLayout = activity.getVideoLayout();
            nonVideoLayout = activity.getNonVideoLayout();

            // TEXT_AUTOSIZING exists only from KitKat onward, so older versions fall back to
            // NORMAL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            }
            else {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }

            final View loadingView = activity.getLayoutInflater().inflate(R.layout.view_loading_video, null);
            webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, webView)
            {
                // The empty override makes progress updates do nothing in this client.
                @Override
                public void onProgressChanged(WebView view, int progress)
                {
                }
            };
            webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback()
            {
                @Override
                public void toggledFullscreen(boolean fullscreen)
                {
                    // Landscape while a video is in full screen, portrait otherwise
                    if (fullscreen)
                    {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    else
                    {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    // The activity is told the new full-screen state after the orientation
                    // request, so it can show or hide its own parts.
                    activity.changeVisibility(fullscreen);
                }
            });
            webView.setWebChromeClient(webChromeClient);

            // With a null base URL the page loads as about:blank, so relative links in the HTML
            // have no base to resolve against.
            webView.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", "UTF-8", null);
        }

    }

    /**
     * Returns null until configureWebView has set up a shown description.
     */
    public VideoEnabledWebChromeClient getWebChromeClient(){
        return this.webChromeClient;
    }

    public VideoEnabledWebView getWebView(){
        return this._description;
    }

}
