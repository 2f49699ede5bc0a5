/*
 * Shows the details of one act session. It reads an act id and a session id from its arguments and
 * starts a loader that returns the event, the act session and its poll questions. From that result
 * it fills the header, description web view, date, time, location and speaker lists and action
 * buttons. Clicks on the share, PDF, poll and direct-message buttons and on list rows open other
 * screens. The agenda toggle and the location adapter both report favourite changes by starting
 * FavouriteIntentService. When the act has a long description, the host must be an
 * ActDetailActivity, because fullscreen video in the web view uses its layouts.
 */
package com.evvirel.suitevent.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.android_utils.utils.TextViewUtils;
import com.evvirel.android_utils.widgets.NestedListView;
import com.evvirel.suitevent.ImageLoader;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.adapters.LocationsSessionListAdapter;
import com.evvirel.suitevent.adapters.ParticipantsListAdapter;
import com.evvirel.suitevent.domain.ActSession;
import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.domain.Participant;
import com.evvirel.suitevent.domain.PollQuestion;
import com.evvirel.suitevent.domain.Session;
import com.evvirel.suitevent.formatters.SuitEventDateFormat;
import com.evvirel.suitevent.listeners.AppBarStateChangeListener;
import com.evvirel.suitevent.listeners.OnFavouriteChangeListener;
import com.evvirel.suitevent.loaders.ActLoader;
import com.evvirel.suitevent.services.FavouriteIntentService;
import com.evvirel.suitevent.tasks.DownloadTask;
import com.evvirel.suitevent.tasks.OnFinishTaskListener;
import com.evvirel.suitevent.ui.activities.ActDetailActivity;
import com.evvirel.suitevent.ui.activities.ActDetailContactActivity;
import com.evvirel.suitevent.ui.activities.LocationDetailActivity;
import com.evvirel.suitevent.ui.activities.ParticipantDetailActivity;
import com.evvirel.suitevent.ui.activities.PollDetailActivity;
import com.evvirel.suitevent.ui.bases.EventLoaderFragment;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebChromeClient;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebView;
import com.evvirel.suitevent.utils.Commons;
import com.evvirel.suitevent.utils.EventConfigUtils;
import com.evvirel.suitevent.utils.ListViewStyleUtils;
import com.evvirel.suitevent.utils.ShareUtils;

import java.io.File;
import java.util.List;

public class ActDetailFragment extends EventLoaderFragment implements
        LoaderManager.LoaderCallbacks<ActLoader.ActLoaderResult>, CompoundButton.OnCheckedChangeListener,
        View.OnClickListener, AdapterView.OnItemClickListener, OnFinishTaskListener<Boolean>, OnFavouriteChangeListener {

    /**
     * Argument keys written by newInstance and read back in onActivityCreated.
     */
    private static final String PARAM_ACT_ID = "act-id";
    private static final String PARAM_SESSION_ID = "session-id";

    @Bind(R.id.app_bar_layout)
    AppBarLayout _appBarLayout;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout _collapsingToolbar;
    @Bind(R.id.header_image)
    ImageView _headerImage;
    @Bind(R.id.header_mask)
    ImageView _headerMask;
    @Bind(R.id.header_mask_2)
    ImageView _headerMask2;
    @Bind(R.id.title)
    TextView _title;
    @Bind(R.id.subTitle)
    TextView _subTitle;
    @Bind(R.id.time)
    TextView _time;
    @Bind(R.id.date)
    TextView _date;
    @Bind(R.id.btn_share)
    ImageView _btnShare;
    @Bind(R.id.btn_add_to_my_agenda_toggle)
    ToggleButton _myAgendaToggleBtn;
    @Bind(R.id.layoutLoad)
    RelativeLayout layoutLoad;
    @Bind(R.id.btn_pdf)
    FrameLayout _btnPdf;
    @Bind(R.id.txtPdfButton)
    TextView txtPdfButton;
    @Bind(R.id.btn_poll)
    FrameLayout _btnPoll;
    @Bind(R.id.txtSurveyButton)
    TextView txtSurveyButton;
    @Bind(R.id.txt_locations_title)
    TextView _txt_locations_title;
    @Bind(R.id.locations_container)
    LinearLayout _locationsContainer;
    @Bind(R.id.txt_ponents_title)
    TextView _txt_ponents_title;
    @Bind(R.id.participants_container)
    LinearLayout _participantsContainer;
    @Bind(R.id.locations_list)
    NestedListView _locationsListView;
    @Bind(R.id.participants_list)
    NestedListView _participantsListView;
    @Bind(R.id.directMessageButton)
    FloatingActionButton directMessageButton;

    @Bind(R.id.description)
    VideoEnabledWebView _description;

    /**
     * Copied from the arguments in onActivityCreated. Both must be non-null for the loader to
     * start, and they are passed unchanged to the loader, the favourite service and the detail
     * screens.
     */
    private String _actId;
    private String _sessionId;

    private ParticipantsListAdapter _participantsAdapter;
    private LocationsSessionListAdapter _locationAdapter;

    /**
     * Set only by onLoadFinished when the result is complete, and null until then, which is why
     * the share click checks it first.
     */
    private ActSession _act;

    private Event _event;

    /**
     * May be null or empty; in either case the poll button is hidden and its click does nothing.
     */
    private List<PollQuestion> _pollQuestions;

    /**
     * Taken from the host activity in configureWebView and handed to the chrome client, which
     * switches between them when a video goes fullscreen.
     */
    private ViewGroup videoLayout;
    private View nonVideoLayout;

    private VideoEnabledWebChromeClient webChromeClient;

    /**
     * Puts both ids into the argument bundle so they survive re-creation of the fragment; if
     * either is null, onActivityCreated shows the error state instead of loading.
     */
    public static ActDetailFragment newInstance(String actId, String sessionId) {
        ActDetailFragment _instance = new ActDetailFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_ACT_ID, actId);
        args.putString(PARAM_SESSION_ID, sessionId);
        _instance.setArguments(args);
        return _instance;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View resultView = inflater.inflate(R.layout.fragment_act_detail, container, false);
        // Fills every @Bind field from the inflated view; this must happen before
        // onActivityCreated touches any of those fields.
        ButterKnife.bind(this, resultView);
        return resultView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Tinting and the app bar listener need the views bound in onCreateContentView. Clearing
        // _act and both adapters afterwards drops data from an earlier view, so clicks and
        // onResume ignore it until the loader delivers again.
        setSurveyButtonColors();
        setDirectMessageButtonColors();
        configureAppBar();
        _act = null;
        _participantsAdapter = null;
        _locationAdapter = null;

        ListViewStyleUtils.applyStylesWithoutDivider(getContext(), _participantsListView);
        ListViewStyleUtils.applyStylesWithoutDivider(getContext(), _locationsListView);
        _actId = (getArguments() == null ? null : getArguments().getString(PARAM_ACT_ID));
        _sessionId = (getArguments() == null ? null : getArguments().getString(PARAM_SESSION_ID));
        if (_actId != null && _sessionId != null) {
            // Loader id 0 is the only loader here. initLoader reuses an existing loader with that
            // id and redelivers its data if it already has some.
            getLoaderManager().initLoader(0, null, this);
        } else {
            showError();
        }
    }

    private void setSurveyButtonColors() {
        // The survey label and its icon are tinted only when the stored tint parses to a value
        // other than -1, and the icon is multiplied by that color. The button background is tinted
        // with the master color in every case, through tintButton.
        int tintColor = DcColor.parseColor(new SharedPreferencesManager(getContext()).getTintColor());
        if (tintColor != -1) {
            txtSurveyButton.setTextColor(tintColor);
            Drawable mDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.survey);
            mDrawable.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.MULTIPLY));
            txtSurveyButton.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null);
        }

        tintButton(_btnPoll, R.drawable.act_detail_survey_button, DcColor.parseColor(
                new SharedPreferencesManager(getContext()).getMasterColor()));
    }

    private void setDirectMessageButtonColors() {
        int tintColor = DcColor.parseColor(new SharedPreferencesManager(getContext()).getTintColor());
        if (tintColor != -1) {
            // SRC_IN replaces the icon's own colors with the tint and keeps its shape.
            directMessageButton.getDrawable().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        }

        // A ColorStateList with a single entry gives the button background the master color.
        // Unlike the icon tint above, it is applied even when parsing returns -1.
        directMessageButton.setBackgroundTintList(
                new ColorStateList(
                        new int[][]{
                                new int[]{0}
                        },
                        new int[]{
                                DcColor.parseColor(
                                        new SharedPreferencesManager(getContext()).getMasterColor()
                                )}
                )
        );
    }

    private void configureAppBar() {
        // On every offset change the two header masks cross-fade. The first takes the listener's
        // alpha and the second takes one minus it, so an alpha of 0.3 gives 0.3 and 0.7.
        _appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, float alpha) {
                _headerMask.setAlpha(alpha);
                _headerMask2.setAlpha(1.0f - alpha);

                ViewGroup.LayoutParams params = _headerMask2.getLayoutParams();
                // Resizes the second mask to cover the app bar below the action bar; for example,
                // a bar bottom of 600 px and an action bar height of 168 px give a height of 432
                // px. This needs an AppCompatActivity host that has a support action bar.
                params.height = _appBarLayout.getBottom() - ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight();
                _headerMask2.setLayoutParams(params);

                Log.d("ALPHA", "mask0->" + _headerMask.getAlpha() + "     mask1->" + _headerMask2.getAlpha());
            }
        });
    }

    /**
     * Multiplies the drawable by color and sets it as the background of v. Any exception, such as
     * a drawable resource that cannot be found, is caught and ignored, and the background stays as
     * it was.
     */
    private void tintButton(View v, int drawable, int color) {
        try {
            Drawable mDrawable = ContextCompat.getDrawable(getContext(), drawable);
            mDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            v.setBackground(mDrawable);
        } catch (Exception e) {

        }
    }

    @Override
    public Loader<ActLoader.ActLoaderResult> onCreateLoader(int id, Bundle args) {
        // The event id comes from the EventLoaderFragment base class; the act id and session id
        // are the two values checked in onActivityCreated.
        return new ActLoader(getContext(), getEventId(), _actId, _sessionId);
    }

    @Override
    public void onLoadFinished(Loader<ActLoader.ActLoaderResult> loader, ActLoader.ActLoaderResult data) {
        // A result counts only when the data, its event and its act session are all present.
        // Otherwise the error state is shown and the earlier field values stay as they were.
        if (data != null && data.getEvent() != null && data.getActSession() != null) {
            _act = data.getActSession();
            _event = data.getEvent();
            _pollQuestions = data.getPollQuestions();
            setDataToView(_event, _act,_pollQuestions);
            // The switch to content is animated only while the fragment is resumed; a result that
            // arrives before that is shown at once.
            if (isResumed()) {
                showContent();
            } else {
                showContentNoAnimation();
            }
        } else {
            showError();
        }

        // Runs in both branches, asking the activity to rebuild its options menu after every load.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onLoaderReset(Loader<ActLoader.ActLoaderResult> loader) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // refresh the locations list
        if (_locationAdapter != null) {
            // Rebinds the location rows each time the fragment comes back to the foreground; the
            // adapter is null until a load has supplied locations.
            _locationAdapter.notifyDataSetChanged();
        }
        // The web view is paused in onPause and resumed here, so its paused state follows the
        // fragment's lifecycle.
        _description.onResume();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The toggle starts the favourite service for this fragment's session. setDataToView
        // registers this listener only after it sets the initial checked state, so the first load
        // does not start the service.
        if (buttonView.getId() == R.id.btn_add_to_my_agenda_toggle) {
            getActivity().startService(FavouriteIntentService.makeIntent(getContext(), _sessionId, isChecked));
        }

        // The location adapter is told the new state for this act whichever button raised the
        // change.
        if (_locationAdapter != null) {
            _locationAdapter.updateFav(_act, isChecked);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                if (_act != null) {
                    // _event is set together with _act in onLoadFinished, so checking _act covers
                    // both.
                    Intent shareIntent = ShareUtils.shareAct(getContext(), _act, _event.getDay_ends_at());
                    startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.msg_share)));
                }
                break;
            case R.id.btn_pdf:
                // The PDF button is visible only when the act has a PDF path, so a click that
                // reaches here means that path is non-empty.
                if (_btnPdf != null) {
                    openOrDownloadPDF();
                }
                break;
            case R.id.btn_poll:
                // Checks the same condition that hides the poll button in setDataToView.
                if (_pollQuestions != null && !_pollQuestions.isEmpty()) {
                    startActivity(PollDetailActivity.newIntent(getContext(), _actId));
                }
                break;
            case R.id.directMessageButton:
                startActivity(ActDetailContactActivity.newIntent(getContext(), _actId, _sessionId));
                break;
        }
    }

    private void openOrDownloadPDF() {
        // The stored file is looked up by act id and PDF path. If it exists it is offered through
        // a chooser, and NO_HISTORY keeps the viewer out of the back stack once the user leaves
        // it.
        if (Commons.existPDFFile(getContext(), _actId, _act.getAct().getPdf())) {
            File pdfFile = new File(Commons.fileDir(getContext()), Commons.getFileName(_actId, _act.getAct().getPdf()));
            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            Intent intent = Intent.createChooser(target, "Open File");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getContext(), getString(R.string.screen_act_pdf_app_not_found), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Otherwise a DownloadTask fetches the file with this fragment as its listener:
            // onBeforeTask shows layoutLoad, and onFinishTask hides it and updates the button
            // label.
            DownloadTask downloadTask = new DownloadTask(getContext(), layoutLoad, this);
            downloadTask.execute(_actId, _act.getAct().getPdf());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are routed by the id of the list they came from; a row with no participant id or no
        // location id opens nothing.
        switch (parent.getId()) {
            case R.id.participants_list:
                Participant participant = _participantsAdapter.getItem(position).getParticipant();
                if (participant.getParticipantId() != null) {
                    startActivity(ParticipantDetailActivity.newIntent(getContext(), participant.getParticipantId()));
                }
                break;
            case R.id.locations_list:
                Session session = _locationAdapter.getItem(position);
                if (session.getLocationId() != null) {
                    startActivity(LocationDetailActivity.newIntent(getContext(), session.getLocationId()));
                }
                break;
        }
    }

    /**
     * Fills every view from a complete load result and creates both list adapters. It is called
     * only from onLoadFinished after the null checks, so act and event are non-null here.
     */
    private void setDataToView(Event event, ActSession act, List<PollQuestion> pollQuestions) {
        ImageLoader.defaultLoad(_headerImage, act.getAct().getImageURL());

        TextViewUtils.setStringOrGone(_title, act.getAct().getTitle());
        TextViewUtils.setStringOrGone(_subTitle, act.getAct().getShortDescription());

        // The selected state is what lets a TextView with marquee ellipsizing scroll its text.
        _title.setSelected(true);
        _subTitle.setSelected(true);

        if (TextUtils.isEmpty(act.getAct().getLongDescription())) {
            _description.setVisibility(View.GONE);
        } else {
            configureWebView(_description, act.getAct().getLongDescription());
        }

        String dateStr = null;
        String timeStr = null;

        // Date and time stay null when the session has no start time. The date comes from
        // getRealActivityDay using the event's day end, and a non-empty time gets an "h" suffix,
        // so 10:30 becomes 10:30h.
        if (act.getSession().getStartsAt() != null) {
            dateStr = SuitEventDateFormat.mediumDate(getContext(), act.getRealActivityDay(_event.getDay_ends_at()));
            timeStr = SuitEventDateFormat.time(getContext(), act.getSession().getStartsAt());

            if (!TextUtils.isEmpty(timeStr)) {
                timeStr += "h";
            }
        }

        // hideTime hides only the time; the date is still set below.
        if (!act.getSession().getHideTime()) {
            TextViewUtils.setStringOrGone(_time, StringUtils.getString(timeStr));
        } else {
            _time.setVisibility(View.GONE);
        }

        TextViewUtils.setStringOrGone(_date, StringUtils.getString(dateStr));

        // Favourite toggle button
        _myAgendaToggleBtn.setChecked(act.getSession().getFavourite() != null && act.getSession().getFavourite());
        // A null favourite value counts as unchecked.
        _myAgendaToggleBtn.setClickable(true);
        _myAgendaToggleBtn.setOnCheckedChangeListener(this);

        // location of session
        if (act.getValidLocations().isEmpty()) {
            _locationsContainer.setVisibility(View.GONE);
        } else {

            // Replaces the layout's section title with the event's configured title for this key
            // only when that title is non-empty.
            setTitle(_txt_locations_title, "PROGRAM");

            _locationsContainer.setVisibility(View.VISIBLE);
            // The adapter gets this fragment as its favourite listener, so a favourite change on a
            // location row calls onFavChange.
            _locationAdapter = new LocationsSessionListAdapter(getContext(), act.getValidLocations(), this);
            _locationsListView.setAdapter(_locationAdapter);
            _locationsListView.setOnItemClickListener(this);
        }

        // participants of session
        if (act.getAct().getEventParticipants() == null || act.getAct().getEventParticipants().isEmpty()) {
            _participantsContainer.setVisibility(View.GONE);
        } else {

            setTitle(_txt_ponents_title, "SPEAKERS");

            _participantsContainer.setVisibility(View.VISIBLE);
            _participantsAdapter = new ParticipantsListAdapter(getContext(), act.getAct().getEventParticipants());
            _participantsListView.setAdapter(_participantsAdapter);
            _participantsListView.setOnItemClickListener(this);
        }

        // A null value for the interaction or share flag counts as false. Click listeners are
        // attached whether or not the view is visible, but a GONE view receives no clicks.
        if (act.getAct().getAllowInteraction() != null && act.getAct().getAllowInteraction()) {
            directMessageButton.setVisibility(View.VISIBLE);
        } else {
            directMessageButton.setVisibility(View.GONE);
        }
        directMessageButton.setOnClickListener(this);

        //show or hide the share button
        if (event.getShareEnabled() != null && event.getShareEnabled()) {
            _btnShare.setVisibility(View.VISIBLE);
        } else {
            _btnShare.setVisibility(View.GONE);
        }
        _btnShare.setOnClickListener(this);

        if (TextUtils.isEmpty(act.getAct().getPdf())) {
            _btnPdf.setVisibility(View.GONE);
        } else {
            _btnPdf.setVisibility(View.VISIBLE);
            setPdfButtonTitle();
        }
        _btnPdf.setOnClickListener(this);

        // Shows the poll button only when there is at least one question, the same check onClick
        // makes.
        if (pollQuestions == null || pollQuestions.isEmpty()) {
            _btnPoll.setVisibility(View.GONE);
        } else {
            _btnPoll.setVisibility(View.VISIBLE);
        }
        _btnPoll.setOnClickListener(this);
    }

    /**
     * Sets the label from whether the PDF is already stored; onFinishTask calls it again after
     * each download.
     */
    private void setPdfButtonTitle() {
        if (Commons.existPDFFile(getContext(), _actId, _act.getAct().getPdf())) {
            txtPdfButton.setText(getString(R.string.screen_act_open_pdf));
        } else {
            txtPdfButton.setText(getString(R.string.screen_act_download_pdf));
        }
    }

    /**
     * button_type picks the configured title for the current event; if no title is configured, the
     * view keeps the text from the layout.
     */
    private void setTitle(TextView txtView, String button_type) {

        EventConfigUtils utils = new EventConfigUtils(getContext(), getEventId());

        String title = utils.getTitle(button_type);
        if (!TextUtils.isEmpty(title)) {
            txtView.setText(title);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        _description.onPause();
    }

    private void configureWebView(VideoEnabledWebView webView, String html) {
        // All web view setup depends on the boolean that showOrGoneByString returns for this html.
        if (TextViewUtils.showOrGoneByString(webView, html)) {
            WebSettings settings = webView.getSettings();
            settings.setDefaultFontSize(14);
            settings.setFixedFontFamily("Roboto-Regular");

            // These casts need an ActDetailActivity host, which provides the layouts that
            // fullscreen video switches between.
            videoLayout = ((ActDetailActivity) getActivity()).getVideoLayout();
            nonVideoLayout = ((ActDetailActivity) getActivity()).getNonVideoLayout();

            // TEXT_AUTOSIZING is used from KitKat on; older versions get NORMAL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }

            View loadingView = getActivity().getLayoutInflater().inflate(R.layout.view_loading_video, null);
            // The anonymous subclass overrides onProgressChanged with an empty body, so progress
            // updates are ignored.
            webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, webView) {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                }
            };
            webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
                @Override
                public void toggledFullscreen(boolean fullscreen) {
                    // Entering fullscreen video forces landscape and leaving it forces portrait,
                    // and then the activity is told to change the visibility of its own views.
                    if (fullscreen) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    ((ActDetailActivity) getActivity()).changeVisibility(fullscreen);

                }
            });
            webView.setWebChromeClient(webChromeClient);
            // Loads the html with no base URL and with UTF-8 given as both the content charset and
            // the encoding.
            webView.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", "UTF-8", null);
        }
    }

    /**
     * Null until configureWebView has run for a non-empty description.
     */
    public VideoEnabledWebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public VideoEnabledWebView getWebView() {
        return _description;
    }

    @Override
    public void onBeforeTask() {
        // Shows the loading overlay when a PDF download begins.
        layoutLoad.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishTask(Boolean data) {
        // Runs whatever the download returned, since the Boolean is not used; the label changes to
        // the open text only if the file is now stored.
        setPdfButtonTitle();
        layoutLoad.setVisibility(View.GONE);
    }

    @Override
    public void onFavChange(Session session) {

        // Updates the header toggle when the changed session is this act's own. Because its
        // listener is already registered, a change of state here also runs onCheckedChanged, which
        // starts the service for _sessionId and updates the adapter.
        if (_act.getSession().getSessionId().equals(session.getSessionId())) {
            _myAgendaToggleBtn.setChecked(session.getFavourite());
        }

        // The service is then started for the changed session in every case, whether or not it was
        // this act's session.
        getActivity().startService(FavouriteIntentService.makeIntent(getContext(), session.getSessionId(), session.getFavourite()));

    }
}
