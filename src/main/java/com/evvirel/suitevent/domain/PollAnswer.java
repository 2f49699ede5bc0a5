/*
 * Holds one answer option of a poll question as mapped from JSON: its id, display position, title,
 * vote count and owning question id. PollQuestion.isUserVoteValid checks a user's vote against the
 * answer id.
 */
package com.evvirel.suitevent.domain;

import com.google.gson.annotations.SerializedName;

public class PollAnswer {

    @SerializedName("id")
    private String _pollAnswerId;

    @SerializedName("position")
    private Integer _position;

    @SerializedName("title")
    private String _title;

    /**
     * A boxed Integer, so it is null rather than zero when the JSON omits num_of_votes.
     */
    @SerializedName("num_of_votes")
    private Integer _nVotes;

    @SerializedName("question_id")
    private String _pollQuestionId;

    public String getPollAnswerId() {
        return _pollAnswerId;
    }

    public void setPollAnswerId(String pollAnswerId) {
        this._pollAnswerId = pollAnswerId;
    }

    public Integer getPosition() {
        return _position;
    }

    public void setPosition(Integer position) {
        this._position = position;
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        this._title = title;
    }

    public Integer getnVotes() {
        return _nVotes;
    }

    public void setnVotes(Integer nVotes) {
        this._nVotes = nVotes;
    }

    public String getPollQuestionId() {
        return _pollQuestionId;
    }

    public void setPollQuestionId(String pollQuestionId) {
        this._pollQuestionId = pollQuestionId;
    }
}
