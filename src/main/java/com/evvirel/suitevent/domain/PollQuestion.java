/*
 * Holds a poll question from JSON together with its answer options and the vote the current user
 * cast, if any. isUserVoteValid ties these together by checking that the stored PollVote points at
 * this question and at one of its answers.
 */
package com.evvirel.suitevent.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PollQuestion {

    @SerializedName("id")
    private String _pollQuestionId;

    @SerializedName("event_id")
    private String _eventId;

    @SerializedName("model_id")
    private String _modelId;

    @SerializedName("model_type")
    private String _modelType;

    @SerializedName("title")
    private String _title;

    @SerializedName("position")
    private Integer _position;

    @SerializedName("total_votes")
    private Integer _totalVotes;

    /**
     * Read from the JSON key finished. Because it is a Boolean, isClosed can return null when the
     * key is absent.
     */
    @SerializedName("finished")
    private Boolean _closed;

    private PollVote _userVote;

    @SerializedName("answers")
    private List<PollAnswer> _pollAnswers;

    /**
     * Collects the ids of this question's answers, then requires every id involved to be non-null.
     * The vote's question id must equal this question's id ignoring case, and the vote's answer id
     * must appear among the collected ids with exact case. Example: for question q1 with answers
     * a1 and a2, a vote for Q1/a2 is valid and a vote for q1/a3 is not. Without an answers list,
     * no vote can be valid.
     */
    public boolean isUserVoteValid() {
        List<String> pollAnswersIds = new ArrayList<>();
        if (_pollAnswers != null) {
            for (PollAnswer pollAnswer : _pollAnswers) {
                pollAnswersIds.add(pollAnswer.getPollAnswerId());
            }
        }

        return (_pollQuestionId != null &&
                _userVote != null &&
                _userVote.getPollQuestionId() != null &&
                _userVote.getPollAnswerId() != null &&
                _pollQuestionId.equalsIgnoreCase(_userVote.getPollQuestionId()) &&
                pollAnswersIds.contains(_userVote.getPollAnswerId())
        );
    }

    public PollVote getUserVote() {
        return _userVote;
    }

    public void setUserVote(PollVote _userVote) {
        this._userVote = _userVote;
    }

    public String getPollQuestionId() {
        return _pollQuestionId;
    }

    public void setPollQuestionId(String pollQuestionId) {
        this._pollQuestionId = pollQuestionId;
    }

    public String getEventId() {
        return _eventId;
    }

    public void setEventId(String eventId) {
        this._eventId = eventId;
    }

    public String getModelId() {
        return _modelId;
    }

    public void setModelId(String modelId) {
        this._modelId = modelId;
    }

    public String getModelType() {
        return _modelType;
    }

    public void setModelType(String modelType) {
        this._modelType = modelType;
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        this._title = title;
    }

    public Integer getPosition() {
        return _position;
    }

    public void setPosition(Integer position) {
        this._position = position;
    }

    public Integer getTotalVotes() {
        return _totalVotes;
    }

    public void setTotalVotes(Integer totalVotes) {
        this._totalVotes = totalVotes;
    }

    public Boolean isClosed() {
        return _closed;
    }

    public void setClosed(Boolean closed) {
        this._closed = closed;
    }

    public List<PollAnswer> getPollAnswers() {
        return _pollAnswers;
    }

    public void setPollAnswers(List<PollAnswer> pollAnswers) {
        this._pollAnswers = pollAnswers;
    }
}
