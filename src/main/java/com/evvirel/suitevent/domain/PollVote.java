/*
 * Records which answer the user chose for a poll question within an event.
 * PollQuestion.isUserVoteValid compares its question and answer ids with the question's own.
 */
package com.evvirel.suitevent.domain;

public class PollVote {

    private Integer _id;
    private String _pollQuestionId;
    private String _pollAnswerId;
    private String _eventId;

    /**
     * Delegates with all three ids set to null. Neither constructor sets _id, so it stays null
     * until setId is called.
     */
    public PollVote() {
        this(null, null, null);
    }

    public PollVote(String eventId, String pollQuestionId, String pollAnswerId) {
        this._eventId = eventId;
        this._pollQuestionId = pollQuestionId;
        this._pollAnswerId = pollAnswerId;
    }

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        this._id = id;
    }

    public String getPollQuestionId() {
        return _pollQuestionId;
    }

    public void setPollQuestionId(String pollQuestionId) {
        this._pollQuestionId = pollQuestionId;
    }

    public String getPollAnswerId() {
        return _pollAnswerId;
    }

    public void setPollAnswerId(String pollAnswerId) {
        this._pollAnswerId = pollAnswerId;
    }

    public String getEventId() {
        return _eventId;
    }

    public void setEventId(String eventId) {
        this._eventId = eventId;
    }

}
