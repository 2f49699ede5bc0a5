/*
 * Casts a poll vote off the UI thread and returns the vote response with the act's refreshed
 * questions. When all four ids in the first Param are non-blank, the answer id is sent through
 * NetRepo. A successful vote is recorded in the local PollVoteDataSource, and the act's questions
 * are fetched again. Context and listener are held weakly, so callbacks are skipped once the
 * listener is collected. The run is padded through ElapsedTime.sleepTheDifference with 650 ms.
 */
package com.evvirel.suitevent.tasks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.evvirel.android_utils.ElapsedTime;
import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.suitevent.db.SuitEventDbManager;
import com.evvirel.suitevent.db.suitevent.PollVoteDataSource;
import com.evvirel.suitevent.domain.PollQuestion;
import com.evvirel.suitevent.repositories.NetRepo;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.lang.ref.WeakReference;
import java.util.List;

public class VotePollAnswerAsyncTask extends AsyncTask<VotePollAnswerAsyncTask.Param, String, VotePollAnswerAsyncTask.Result> {

    private WeakReference<Context> _context;
    private WeakReference<OnFinishTaskListener<Result>> _onFinishTaskListener;

    public VotePollAnswerAsyncTask(Context context, OnFinishTaskListener<Result> onFinishTaskListener) {
        super();
        _context = new WeakReference<>(context);
        _onFinishTaskListener = new WeakReference<>(onFinishTaskListener);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (_onFinishTaskListener.get() != null) {
            _onFinishTaskListener.get().onBeforeTask();
        }
    }

    @Override
    protected Result doInBackground(Param... params) {

        Result result = new Result();

        //to control the time of the process, in order to avoid glitches in the interface.
        ElapsedTime elapsedTime = new ElapsedTime();
        elapsedTime.start();

        // If any id is blank no request is made, and the listener gets a Result with both fields
        // null, still after the padding.
        if (params != null && params.length > 0 &&
           !StringUtils.isBlank(params[0].eventId) && !StringUtils.isBlank(params[0].actId) &&
           !StringUtils.isBlank(params[0].questionId) && !StringUtils.isBlank(params[0].answerId)) {

            Param param = params[0];

            NetRepo netRepo = new NetRepo(_context.get());
            RepositoryResponse<BaseResponse<PollQuestion>> resp = netRepo.createVote(param.answerId);
            // Only a valid, successful vote is stored locally, keyed by event, question and answer
            // id.
            if (resp != null && resp.isValid() && resp.getData().isSuccessAndDataValid()) {
                SuitEventDbManager dbManager = SuitEventDbManager.getInstance();
                SQLiteDatabase database = dbManager.open();
                PollVoteDataSource pvds = new PollVoteDataSource(database);
                pvds.create(param.eventId, param.questionId, param.answerId);
                dbManager.close();
            }

            // Questions are fetched whatever the vote outcome, so the listener sees the current
            // poll state either way.
            RepositoryResponse<BaseResponse<List<PollQuestion>>> questionsResp = netRepo.getQuestions(param.actId);

            // The vote body is kept even when it reports failure, letting the listener inspect it.
            result.voteResp = resp.getData();
            if (questionsResp.isValid())
                result.pollQuestions = questionsResp.getData().getData();
        }

        elapsedTime.stop();
        try {
            elapsedTime.sleepTheDifference(650L);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        if (_onFinishTaskListener.get()!=null) {
            _onFinishTaskListener.get().onFinishTask(result);
        }
    }


    /**
     * Plain holder for the four ids; only params[0] is read.
     */
    public static class Param{
        public String eventId;
        public String actId;
        public String questionId;
        public String answerId;

        public Param(String eventId, String actId, String questionId, String answerId) {
            this.eventId = eventId;
            this.actId = actId;
            this.questionId = questionId;
            this.answerId = answerId;
        }
    }

    /**
     * Non-static inner class, so each instance keeps a reference to its task; fields stay null
     * unless filled.
     */
    public class Result{
        public BaseResponse<PollQuestion> voteResp = null;
        public List<PollQuestion> pollQuestions = null;
    }

}
