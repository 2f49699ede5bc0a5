/*
 * Shows one participant's photo and name, plus a form for sending that participant a direct
 * message. The participant id arrives in the fragment arguments, a loader fetches the participant,
 * and onLoadFinished fills the header and shows the content or an error. The send button's click
 * listener is attached only after a successful load. A click hands a one-element participant list
 * to DirectMessageCommand, which reports back through onBeforeTask and onFinishTask. The app bar's
 * offset listener keeps the header row and image holder sized to the visible part of the app bar
 * as it collapses.
 */
package com.evvirel.suitevent.ui.fragments;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.android_utils.utils.TextViewUtils;
import com.evvirel.suitevent.ImageLoader;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.domain.Participant;
import com.evvirel.suitevent.domain.PushMessage;
import com.evvirel.suitevent.listeners.AppBarStateChangeListener;
import com.evvirel.suitevent.loaders.ParticipantLoader;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.tasks.OnFinishTaskListener;
import com.evvirel.suitevent.ui.DirectMessageCommand;
import com.evvirel.suitevent.ui.DirectMessageViewBuilder;
import com.evvirel.suitevent.ui.bases.EventLoaderFragment;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.ArrayList;

public class ParticipantDetailContactFragment extends EventLoaderFragment implements LoaderManager.LoaderCallbacks<RepositoryResponse<BaseResponse<Participant>>>, View.OnClickListener, OnFinishTaskListener<RepositoryResponse<BaseResponse<PushMessage>>> {

    private static final String PARAM_ACT_ID = "act-id";
    /**
     * Argument key: newInstance writes the participant id under it and onActivityCreated reads it
     * back.
     */
    private static final String PARAM_PARTICIPANT_ID = "participant-id";

    @Bind(R.id.rowHeader) RelativeLayout rowHeader;
    @Bind(R.id.topBGleft) RelativeLayout topBGleft;
    @Bind(R.id.topBGright) RelativeLayout topBGright;
    @Bind(R.id.imgHolder) RelativeLayout imgHolder;
    @Bind(R.id.app_bar_layout) AppBarLayout _appBarLayout;
    @Bind(R.id.header_image) ImageView _headerImage;
    @Bind(R.id.title) TextView _title;
    @Bind(R.id.subTitle) TextView _subTitle;
    @Bind(R.id.direct_message_form_container) LinearLayout _directMessageFormContainer;
    @Bind(R.id.direct_message_send_btn) FrameLayout _directMessageButton;
    @Bind(R.id.direct_message_send_btn_txt) TextView _direct_message_send_btn_txt;
    @Bind(R.id.direct_message_name) EditText _directMessageName;
    @Bind(R.id.direct_message_question) EditText _directMessageQuestion;

    /**
     * Stays null until a load succeeds. onClick checks it so that nothing is sent before the
     * participant is known.
     */
    private Participant _participant;
    private DirectMessageCommand _directMessageCommand;
    /**
     * Shown by onBeforeTask. Dismissed by onFinishTask and by onDestroyView.
     */
    private ProgressDialog _progressDialog;
    private String _participantId;

    public ParticipantDetailContactFragment() {
    }

    /**
     * The id goes into the arguments Bundle rather than a field, so it is still there when the
     * framework re-creates the fragment.
     */
    public static ParticipantDetailContactFragment newInstance(String participantId) {
        ParticipantDetailContactFragment fragment = new ParticipantDetailContactFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_PARTICIPANT_ID, participantId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_participant_detail_contact, container, false);
        // Fills every @Bind field. It must run before onActivityCreated, which uses the bound
        // views and passes the two EditTexts to DirectMessageCommand.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here because it needs the context, the event id and the already bound name and
        // question fields.
        _directMessageCommand = new DirectMessageCommand(getContext(),getEventId(),_directMessageName,_directMessageQuestion);

        //Colors
        setSendButtonColors();
        configureAppBar();

        //Progress
        _progressDialog = DirectMessageViewBuilder.buildSendProgress(getContext());

        //Initialization
        _participant = null;

        // Missing arguments and a missing id key both lead to the error state, and no loader is
        // started.
        _participantId = getArguments() == null ? null : getArguments().getString(PARAM_PARTICIPANT_ID);
        if (_participantId == null) {
            showError();
        } else {
            // Loader id 0 with this fragment as callbacks. initLoader reuses an existing loader
            // with that id, so re-creation does not start a second fetch.
            getLoaderManager().initLoader(0, null, this);
        }
    }

    private void setSendButtonColors() {
        // The button text color only changes when the parsed tint is not -1. Otherwise the
        // layout's own text color stays.
        int tintColor = DcColor.parseColor(new SharedPreferencesManager(getContext()).getTintColor());
        if (tintColor !=-1){
            _direct_message_send_btn_txt.setTextColor(tintColor);
        }
        tintButton(_directMessageButton, R.drawable.act_detail_survey_button, DcColor.parseColor(new SharedPreferencesManager(getContext()).getMasterColor()));
    }

    private void configureAppBar() {
        // Both header background blocks get the same master color as the send button.
        topBGleft.setBackgroundColor(DcColor.parseColor(new SharedPreferencesManager(getContext()).getMasterColor()));
        topBGright.setBackgroundColor(DcColor.parseColor(new SharedPreferencesManager(getContext()).getMasterColor()));

        _appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, float opened) {
                // align header to appBar visible area
                ViewGroup.LayoutParams rowHeaderParams = rowHeader.getLayoutParams();
                // The header row takes the part of the app bar below the action bar. For example,
                // with the app bar's bottom at 500 px and an action bar 112 px high, the row is
                // 388 px.
                rowHeaderParams.height = (_appBarLayout.getBottom()-((AppCompatActivity)getActivity()).getSupportActionBar().getHeight());
                rowHeader.setLayoutParams(rowHeaderParams);

                // resize image holder by dp
                DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();

                // height of the header image
                ViewGroup.LayoutParams params = imgHolder.getLayoutParams();
                int currentLayoutHeight = (_appBarLayout.getBottom()-((AppCompatActivity)getActivity()).getSupportActionBar().getHeight());
                // amount of dp to drop the image on the real state
                float magicAlignNumber = 20.0f;
                // The 20 dp offset is turned into pixels with the screen density. With density 2.0
                // and the 388 px height above, that gives 388 - 40 = 348 px.
                params.height = currentLayoutHeight - (int) (magicAlignNumber * displayMetrics.density);
                // fix the width maintaining proportions
                params.width = (int)(0.78363 * params.height);
                imgHolder.setLayoutParams(params);
            }
        });
    }

    /**
     * MULTIPLY multiplies the drawable's pixels by the color, so its white areas take the color
     * and darker areas stay dark. If loading or filtering throws, the exception is dropped and the
     * view keeps its earlier background.
     */
    private void tintButton(View v, int drawable, int color){
        try{
            Drawable mDrawable = ContextCompat.getDrawable(getContext(), drawable);
            mDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            v.setBackground(mDrawable);
        }catch (Exception e){}
    }

    @Override
    public Loader<RepositoryResponse<BaseResponse<Participant>>> onCreateLoader(int id, Bundle args) {
        // Uses the _participantId stored in onActivityCreated before initLoader was called.
        return new ParticipantLoader(getContext(), _participantId, getEventId());
    }

    @Override
    public void onLoadFinished(Loader<RepositoryResponse<BaseResponse<Participant>>> loader, RepositoryResponse<BaseResponse<Participant>> data) {
        // There are three outcomes. A null or invalid repository response shows the error. A valid
        // response whose payload is not successful also shows the error. Only a successful payload
        // fills the view.
        if (data != null && data.isValid()) {
            if (data.getData().isSuccessAndDataValid()) {
                //Success
                _participant = data.getData().getData();
                setDataToView(_participant);
                // While the fragment is resumed the content appears with animation. Results
                // delivered while it is not resumed are shown without animation.
                if (isResumed()) {
                    showContent();
                } else {
                    showContentNoAnimation();
                }
            } else {
                showError();
            }
        } else {
            showError();
        }
    }

    @Override
    public void onLoaderReset(Loader<RepositoryResponse<BaseResponse<Participant>>> loader) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.direct_message_send_btn:
                // A click that arrives before a successful load does nothing. DirectMessageCommand
                // takes a list, so the single participant is wrapped in one.
                if (_participant != null) {
                    ArrayList<Participant> participants = new ArrayList<Participant>();
                    participants.add(_participant);
                    _directMessageCommand.attemptSendDirectMessage(participants, this);
                }
                break;
        }
    }

    @Override
    public void onBeforeTask() {
        // Hides the soft keyboard while the progress dialog covers the form during the send.
        _progressDialog.show();
        hideSoftKeyboard();
    }

    @Override
    public void onFinishTask(RepositoryResponse<BaseResponse<PushMessage>> data) {
        // An answer arriving after the user has left the screen has nothing left to show.
        if (!isAdded())
            return;
        if (data != null && data.isValid()) {
            if (data.getData().isSuccessAndDataValid()) {
                //Success send
                _directMessageFormContainer.setVisibility(View.GONE);
                _direct_message_send_btn_txt.setText(getString(R.string.msg_message_sent));

                tintButton(_directMessageButton, R.drawable.act_detail_survey_button, ContextCompat.getColor(getContext(),R.color.green_ok));
                _directMessageButton.setOnClickListener(null);

                // Clears the name and question fields only after a successful send. On failure the
                // text stays so the user can retry.
                _directMessageCommand.clearDirectMessageFieldsAndFocus();
            }else{
                //Error send
                Toast.makeText(getContext(), R.string.msg_message_could_not_be_send, Toast.LENGTH_SHORT).show();
            }
        }else{
            //Error send
            Toast.makeText(getContext(), R.string.msg_message_could_not_be_send, Toast.LENGTH_SHORT).show();
        }
        // Reached after both the success path and the toast paths.
        _progressDialog.dismiss();
    }


    private void setDataToView(Participant participant) {
        ImageLoader.defaultLoad(_headerImage, participant.getImageURL());
        TextViewUtils.setStringOrGone(_title, participant.getName());
        // The only place the send listener is attached, which ties sending to a successful load.
        _directMessageButton.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the progress dialog from outliving the view it was shown over.
        _progressDialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
