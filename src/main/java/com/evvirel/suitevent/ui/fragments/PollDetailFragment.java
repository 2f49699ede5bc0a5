/*
 * Shows the poll questions of one act as a vertical stack of PollView widgets and lets the user
 * vote on them. The act id arrives in the argument bundle built by newInstance; onActivityCreated
 * reads it and starts loader 0, and setDataToView turns the loaded list into one PollView per
 * question. A tapped answer starts a VotePollAnswerAsyncTask with this fragment as listener, which
 * shows the progress dialog first and then either redraws from the returned questions or reloads
 * the list on failure. The dialog is created in onActivityCreated, so the task callbacks depend on
 * that having run first.
 */
package com.evvirel.suitevent.ui.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.domain.PollQuestion;
import com.evvirel.suitevent.loaders.PollQuestionsListLoader;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.tasks.OnFinishTaskListener;
import com.evvirel.suitevent.tasks.VotePollAnswerAsyncTask;
import com.evvirel.suitevent.ui.bases.EventLoaderFragment;
import com.evvirel.suitevent.ui.widgets.PollView;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.List;

/**
 * Fragment which loads, shows and updates the List of poll questions
 */
public class PollDetailFragment extends EventLoaderFragment
        implements
        LoaderManager.LoaderCallbacks<RepositoryResponse<BaseResponse<List<PollQuestion>>>>,
        PollView.OnPollClickListener, OnFinishTaskListener<VotePollAnswerAsyncTask.Result> {

    /**
     * Argument key under which newInstance stores the act id and onActivityCreated reads it back.
     */
    private static final String PARAM_ACT_ID = "act-id";

    /**
     * Create a new Instance of this fragment
     *
     * @return fragment
     */
    public static PollDetailFragment newInstance(String actId) {
        PollDetailFragment fragment = new PollDetailFragment();
        // The act id travels in the arguments bundle, which Android keeps when it recreates the
        // fragment.
        Bundle args = new Bundle();
        args.putString(PARAM_ACT_ID, actId);
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.poll_container)
    LinearLayout _pollContainer;

    /**
     * Act id read from the arguments; when it is blank no loader is started and the error state is
     * shown.
     */
    private String _actId;

    private ProgressDialog _progressDialog;

    /**
     * Holds the list from the last successful load; a successful vote redraws from the task's own
     * list and leaves this field as it is.
     */
    private List<PollQuestion> _pollQuestions;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_poll_detail, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Non-cancelable, so the back key cannot close it while an answer is being sent;
        // onBeforeTask shows it and onFinishTask dismisses it.
        _progressDialog = new ProgressDialog(getContext());
        _progressDialog.setTitle(R.string.msg_sending_with_dots);
        _progressDialog.setMessage(getString(R.string.msg_sending_answer));
        _progressDialog.setCancelable(false);

        _actId = getArguments() == null ? null : getArguments().getString(PARAM_ACT_ID);
        // Without a usable act id the loader is never started, so the fragment stays in the error
        // state.
        if (StringUtils.isBlank(_actId)) {
            showError();
        } else {
            // Loader id 0 is the same id that onFinishTask passes to restartLoader to reload this
            // list.
            getLoaderManager().initLoader(0, null, this);
        }
    }

    @Override
    public Loader<RepositoryResponse<BaseResponse<List<PollQuestion>>>> onCreateLoader(int id, Bundle args) {
        // The loading state is shown whenever a loader is created, including the reload that
        // restartLoader triggers after a failed vote.
        showLoading();
        return new PollQuestionsListLoader(getContext(), _actId);
    }

    @Override
    public void onLoadFinished(Loader<RepositoryResponse<BaseResponse<List<PollQuestion>>>> loader, RepositoryResponse<BaseResponse<List<PollQuestion>>> data) {
        // Three cases show the error state: no result, an invalid repository response, or a
        // web-service response that is not successful with valid data. The order of the checks
        // keeps getData() from being called on a null result.
        if (data == null || !data.isValid() || !data.getData().isSuccessAndDataValid()) {
            showError();
        } else {
            _pollQuestions = data.getData().getData();
            setDataToView(_pollQuestions);
            // The animated reveal is used only when the fragment is already resumed; a result that
            // arrives earlier is shown without animation.
            if (isResumed()) {
                showContent();
            } else {
                showContentNoAnimation();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<RepositoryResponse<BaseResponse<List<PollQuestion>>>> loader) {
        //left Empty
    }

    private void setDataToView(List<PollQuestion> pollQuestions) {
        // Each question gets a 1-based position label: with 3 questions, the second view shows
        // poll_question_x_of_y formatted with 2 and 3.
        int size = pollQuestions.size();
        int index = 0;
        // Old views are removed first, so a redraw after voting or reloading replaces the
        // questions instead of adding a second copy below them.
        _pollContainer.removeAllViews();
        for (PollQuestion pollQuestion : pollQuestions) {
            index++;
            PollView pollView = new PollView(getContext());
            pollView.setPollQuestion(pollQuestion);
            pollView.setInfoText(getString(R.string.poll_question_x_of_y, index, size));
            // Every PollView reports answer taps back to onPollAnswerClick on this fragment.
            pollView.setOnPollClickListener(this);
            _pollContainer.addView(pollView);
        }
    }

    @Override
    public void onPollAnswerClick(PollView pollView, String answer) {
        PollQuestion pollQuestion = pollView.getPollQuestion();
        // A vote is sent only for a question that is still open and has no valid vote from the
        // user; all other taps are ignored.
        if (!pollQuestion.isClosed() && !pollQuestion.isUserVoteValid()) {
            // The event id comes from the base class and the act id from the arguments.
            VotePollAnswerAsyncTask.Param param = new VotePollAnswerAsyncTask.Param(getEventId(), _actId, pollQuestion.getPollQuestionId(), answer);
            VotePollAnswerAsyncTask task = new VotePollAnswerAsyncTask(getContext(), this);
            task.execute(param);
        }
    }

    @Override
    public void onBeforeTask() {
        _progressDialog.show();
    }

    @Override
    public void onFinishTask(VotePollAnswerAsyncTask.Result result) {
        _progressDialog.dismiss();

        // A missing vote response, a missing question list or an unsuccessful vote shows a short
        // toast and restarts loader 0. That goes back through onCreateLoader, which shows the
        // loading state again.
        if (result.voteResp == null || result.pollQuestions == null || !result.voteResp.isSuccessValid()) {
            Toast.makeText(getContext(), R.string.msg_answer_could_not_be_send, Toast.LENGTH_SHORT).show();
            getLoaderManager().restartLoader(0, null, this);
        } else {
            // On success the views are rebuilt from the question list that came back with the
            // vote.
            setDataToView(result.pollQuestions);
        }
    }

}
