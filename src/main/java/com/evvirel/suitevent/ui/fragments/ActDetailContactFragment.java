/*
 * Shows the detail screen for one act session: a header that cross-fades as the app bar collapses,
 * a toggle that adds the session to the user's agenda, a share button and a form that sends a
 * direct message to the act's participants. newInstance stores the act and session ids as
 * arguments. onActivityCreated builds the message command and progress dialog, then starts loader
 * 0, whose result fills the views through setDataToView. setDataToView also attaches the toggle,
 * share and send listeners, so no action can start before data exists. A send reports back through
 * onBeforeTask and onFinishTask, which show and then dismiss the progress dialog.
 */
package com.evvirel.suitevent.ui.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.android_utils.utils.TextViewUtils;
import com.evvirel.suitevent.ImageLoader;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.domain.ActSession;
import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.domain.PushMessage;
import com.evvirel.suitevent.formatters.SuitEventDateFormat;
import com.evvirel.suitevent.listeners.AppBarStateChangeListener;
import com.evvirel.suitevent.loaders.ActLoader;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.services.FavouriteIntentService;
import com.evvirel.suitevent.tasks.OnFinishTaskListener;
import com.evvirel.suitevent.ui.DirectMessageCommand;
import com.evvirel.suitevent.ui.DirectMessageViewBuilder;
import com.evvirel.suitevent.ui.bases.EventLoaderFragment;
import com.evvirel.suitevent.utils.ShareUtils;
import com.evvirel.suitevent.webservices.BaseResponse;

public class ActDetailContactFragment extends EventLoaderFragment implements
        LoaderManager.LoaderCallbacks<ActLoader.ActLoaderResult>,
        CompoundButton.OnCheckedChangeListener,
        View.OnClickListener,
        OnFinishTaskListener<RepositoryResponse<BaseResponse<PushMessage>>> {


    /**
     * Argument keys shared by newInstance, which writes them, and onActivityCreated, which reads
     * them back.
     */
    private static final String PARAM_ACT_ID = "act-id";
    private static final String PARAM_SESSION_ID = "session-id";


    /**
     * Either id may be null. A null act id makes the screen show its error state instead of
     * loading.
     */
    public static ActDetailContactFragment newInstance(String actId, String sessionId) {
        ActDetailContactFragment fragment = new ActDetailContactFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_ACT_ID, actId);
        args.putString(PARAM_SESSION_ID, sessionId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bound widget fields are filled by ButterKnife.bind in onCreateContentView and must not
     * be used before that call.
     */
    @Bind(R.id.app_bar_layout)
    AppBarLayout _appBarLayout;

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

    @Bind(R.id.direct_message_form_container)
    LinearLayout _directMessageFormContainer;
    @Bind(R.id.direct_message_send_btn)
    FrameLayout _directMessageButton;
    @Bind(R.id.direct_message_send_btn_txt)
    TextView _direct_message_send_btn_txt;

    @Bind(R.id.direct_message_name)
    EditText _directMessageName;

    @Bind(R.id.direct_message_question)
    EditText _directMessageQuestion;

    /**
     * Both ids are read from the arguments in onActivityCreated, before the loader that needs them
     * is created.
     */
    private String _actId;
    private String _sessionId;

    /**
     * _event and _act are only ever assigned together in onLoadFinished, so a non-null _act means
     * _event is also set.
     */
    private Event _event;
    private ActSession _act;

    /**
     * Created in onActivityCreated, shown when a send starts, dismissed when it finishes and again
     * when the view is destroyed.
     */
    private ProgressDialog _progressDialog;
    private DirectMessageCommand _directMessageCommand;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_act_detail_contact, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come after binding, because the command is handed the name and question fields
        // themselves.
        _directMessageCommand = new DirectMessageCommand(getContext(), getEventId(), _directMessageName, _directMessageQuestion);
        setSendButtonColors();
        configureAppBar();
        //init data
        _act = null;

        _progressDialog = DirectMessageViewBuilder.buildSendProgress(getContext());

        // A missing arguments bundle is treated the same as a missing id.
        _actId = getArguments() == null ? null : getArguments().getString(PARAM_ACT_ID);
        _sessionId = getArguments() == null ? null : getArguments().getString(PARAM_SESSION_ID);
        if (_actId == null) {
            showError();
        } else {
            // initLoader with id 0 reuses an existing loader of that id when the fragment is
            // recreated, so its last result is delivered again instead of loading anew.
            getLoaderManager().initLoader(0, null, this);
        }
    }


    private void setSendButtonColors() {
        //set tint color
        int tintColor = DcColor.parseColor(new SharedPreferencesManager(getContext()).getTintColor());
        // When parseColor returns -1 the text keeps the color from its layout; the master color
        // below is applied without such a check.
        if (tintColor != -1) {
            _direct_message_send_btn_txt.setTextColor(tintColor);
        }
        //set Master color
        tintButton(_directMessageButton, R.drawable.act_detail_survey_button,
                DcColor.parseColor(new SharedPreferencesManager(getContext()).getMasterColor()));
    }

    private void configureAppBar() {
        _appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, float fractionTotal) {
                // The two masks cross-fade with the collapse fraction: at 0.25 the first mask is
                // at alpha 0.25 and the second at 0.75.
                _headerMask.setAlpha(fractionTotal);
                _headerMask2.setAlpha(1 - fractionTotal);
                ViewGroup.LayoutParams params = _headerMask2.getLayoutParams();
                // Makes the second mask cover the header below the toolbar. This requires the host
                // activity to be an AppCompatActivity with a support action bar.
                params.height = _appBarLayout.getBottom() - ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight();
                _headerMask2.setLayoutParams(params);
                Log.d("ALPHA", "mask0->" + _headerMask.getAlpha() + "     mask1->" + _headerMask2.getAlpha());
            }
        });
    }

    /**
     * Loads the drawable, multiplies its pixels by the given color and sets it as the view's
     * background. Any exception is swallowed, so the view then keeps its previous background.
     */
    private void tintButton(View view, int drawableId, int color) {
        try {
            Drawable mDrawable = ContextCompat.getDrawable(getContext(), drawableId);
            mDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            view.setBackground(mDrawable);
        } catch (Exception e) {
        }
    }

    // loader callbacks
    @Override
    public Loader<ActLoader.ActLoaderResult> onCreateLoader(int id, Bundle args) {
        return new ActLoader(getContext(), getEventId(), _actId, _sessionId);
    }

    @Override
    public void onLoadFinished(Loader<ActLoader.ActLoaderResult> loader, ActLoader.ActLoaderResult data) {
        // A result missing either the event or the session counts as a failure.
        if (data == null || data.getEvent() == null || data.getActSession() == null) {
            showError();
        } else {
            _act = data.getActSession();
            _event = data.getEvent();
            setDataToView(_act);
            // Animates only when the screen is already visible; a result that arrives before
            // resume, such as one redelivered after recreation, is shown at once.
            if (isResumed()) {
                showContent();
            } else {
                showContentNoAnimation();
            }
        }
    }


    @Override
    public void onLoaderReset(Loader<ActLoader.ActLoaderResult> loader) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.btn_add_to_my_agenda_toggle) {
            // The service receives the session id and the new checked state.
            getActivity().startService(FavouriteIntentService.makeIntent(getContext(), _sessionId, isChecked));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share:
                // _event is set together with _act, so it is available here for the end-of-day
                // value.
                if (_act != null) {
                    Intent share = ShareUtils.shareAct(getContext(), _act, _event.getDay_ends_at());
                    startActivity(Intent.createChooser(share, getResources().getString(R.string.msg_share)));
                }
                break;
            case R.id.direct_message_send_btn:
                // With no participants list, the click does nothing.
                if (_act != null && _act.getAct().getParticipants() != null) {
                    _directMessageCommand.attemptSendDirectMessage(_act.getAct().getParticipants(), this);
                }
                break;
        }
    }

    @Override
    public void onBeforeTask() {
        _progressDialog.show();
        // Hides the keyboard so it does not cover the progress dialog.
        hideSoftKeyboard();
    }

    @Override
    public void onFinishTask(RepositoryResponse<BaseResponse<PushMessage>> data) {
        // An answer arriving after the user has left the screen has nothing left to show.
        if (!isAdded())
            return;
        // Covers a failed request; the inner check below covers a server reply that reports
        // failure. Both show the same toast.
        if (data == null || !data.isValid()) {
            Toast.makeText(getContext(), R.string.msg_message_could_not_be_send, Toast.LENGTH_SHORT).show();
        } else {
            if (data.getData().isSuccessAndDataValid()) {
                _directMessageFormContainer.setVisibility(View.GONE);
                _direct_message_send_btn_txt.setText(getString(R.string.msg_message_sent));
                tintButton(_directMessageButton, R.drawable.act_detail_survey_button, ContextCompat.getColor(getContext(), R.color.green_ok));
                // Removing the listener after success prevents the same message from being sent
                // twice.
                _directMessageButton.setOnClickListener(null);

                _directMessageCommand.clearDirectMessageFieldsAndFocus();
            } else {
                Toast.makeText(getContext(), R.string.msg_message_could_not_be_send, Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after both failure and success, so the dialog never stays open once an answer is
        // handled.
        _progressDialog.dismiss();
    }


    private void setDataToView(ActSession act) {
        ImageLoader.defaultLoad(_headerImage, act.getAct().getImageURL());
        TextViewUtils.setStringOrGone(_title, act.getAct().getTitle());
        TextViewUtils.setStringOrGone(_subTitle, act.getAct().getShortDescription());
        _title.setSelected(true); // needed
        _subTitle.setSelected(true); // needed
        String dateStr = null;
        String timeStr = null;
        // Date and time are only computed when the session has a start. For example a start time
        // formatted as "10:30" is shown as "10:30h".
        if (act.getSession().getStartsAt() != null) {
            dateStr = SuitEventDateFormat.mediumDate(getContext(), act.getRealActivityDay(_event.getDay_ends_at()));
            timeStr = SuitEventDateFormat.time(getContext(), act.getSession().getStartsAt());
            if (!TextUtils.isEmpty(timeStr)) {
                timeStr = timeStr + "h";
            }
        }
        // The session's hide-time flag hides the time even when one was computed.
        if (!act.getSession().getHideTime()) {
            TextViewUtils.setStringOrGone(_time, StringUtils.getString(timeStr));
        } else {
            _time.setVisibility(View.GONE);
        }
        TextViewUtils.setStringOrGone(_date, StringUtils.getString(dateStr));
        // A null favourite counts as unchecked. The listener is attached only after setChecked, so
        // showing the stored state does not start the service.
        _myAgendaToggleBtn.setChecked(act.getSession().getFavourite() != null && act.getSession().getFavourite());
        _myAgendaToggleBtn.setClickable(true); // needed
        _myAgendaToggleBtn.setOnCheckedChangeListener(this);

        // A null share flag hides the button.
        if (_event.getShareEnabled() != null && _event.getShareEnabled()) {
            _btnShare.setVisibility(View.VISIBLE);
        } else {
            _btnShare.setVisibility(View.GONE);
        }
        _btnShare.setOnClickListener(this);

        // The send button only becomes active once the act, and with it the participants list, is
        // loaded.
        _directMessageButton.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a dialog still showing from an unfinished send, so it does not outlive the
        // fragment's view.
        _progressDialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
