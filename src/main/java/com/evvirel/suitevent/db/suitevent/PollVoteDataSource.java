/*
 * Records votes in the poll_votes table as links between a poll question and one of its answers
 * within an event. It plugs into a many-to-many per-event base, where the first side is the
 * question and the second side is the answer, and supplies the column names and id getters for
 * both. findFirstVote checks whether any of a question's answers already has a vote, using a
 * single query that matches the question id together with all of its answer ids. create inserts a
 * new vote built from three plain ids.
 */
package com.evvirel.suitevent.db.suitevent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvirel.android_utils.utils.SQLiteUtils;
import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.suitevent.domain.PollAnswer;
import com.evvirel.suitevent.domain.PollQuestion;
import com.evvirel.suitevent.domain.PollVote;

import java.util.ArrayList;
import java.util.List;

public class PollVoteDataSource extends BaseManyToManyByEventDataSource<PollVote, PollQuestion, PollAnswer> {

    public PollVoteDataSource(SQLiteDatabase $database) {
        super($database);
    }

    //region FINDERS


    public PollVote findFirstVote(PollQuestion pollQuestion) {
        // Builds one query from the question id plus an IN list of its answer ids. The args are
        // kept in the same order as the placeholders: the question id first, then one entry for
        // each non-blank answer id.
        PollVote result = null;
        List<String> args = new ArrayList<>();
        args.add(getRel1Id(pollQuestion));
        String rel2Ids = "";
        if (pollQuestion.getPollAnswers() != null) {
            for (PollAnswer pollAnswer : pollQuestion.getPollAnswers()) {
                // Blank answer ids are skipped and add neither a placeholder nor an argument. For
                // example, answers with ids "a", "" and "b" give "?,?" and the args [question id,
                // "a", "b"].
                if (!StringUtils.isBlank(pollAnswer.getPollAnswerId())) {
                    // Puts a comma before every placeholder except the first, so the list never
                    // starts or ends with a separator.
                    if (rel2Ids.length() > 0)
                        rel2Ids += ",";
                    // one bound placeholder per answer id
                    rel2Ids += "?";
                    args.add(pollAnswer.getPollAnswerId());
                }
            }
        }
        // If the question has no answers, or all of their ids are blank, rel2Ids stays empty and
        // the clause ends in IN ().
        String selection = getRel1IdColumnName() + " = ? AND " + getRel2IdColumnName()
                + " IN (" + rel2Ids + ")";
        String[] selectionArgs = args.toArray(new String[0]);
        Cursor cursor = _database.query(getTableName(), null, selection,
                selectionArgs, null, null, null);

        // All matching rows are read, but only the first one is returned. No ORDER BY is given, so
        // "first" is whatever row SQLite returns first, and the result is null when nothing
        // matches.
        List<PollVote> votes = new ArrayList<>();
        while (cursor.moveToNext()) {
            votes.add(cursorToObject(cursor));
        }
        cursor.close();

        if (votes.size() > 0)
            result = votes.get(0);

        return result;
    }
    

    //endregion

    //region UTILS
    public long create(String eventId, String pollQuestionId, String pollAnswerId) {
        // Wraps the three ids in a new PollVote and returns the long result of the parent's
        // insert.
        return insert(new PollVote(eventId, pollQuestionId, pollAnswerId));
    }

    @Override
    String getTableName() {
        return "poll_votes";
    }

    @Override
    String getEventColumnName() {
        return "event_id";
    }

    @Override
    String getRel1IdFromObj(PollVote voto) {
        return voto.getPollQuestionId();
    }

    @Override
    String getRel2IdFromObj(PollVote voto) {
        return voto.getPollAnswerId();
    }

    @Override
    String getRel1IdColumnName() {
        return "poll_question_id";
    }

    @Override
    String getRel1Id(PollQuestion rel1) {
        return rel1.getPollQuestionId();
    }

    @Override
    String getRel2IdColumnName() {
        return "poll_answer_id";
    }

    @Override
    String getRel2Id(PollAnswer rel2) {
        return rel2.getPollAnswerId();
    }

    @Override
    ContentValues getContentValues(PollVote $obj) {
        ContentValues values = new ContentValues();
        // No _id is written, and every written row gets _updated set to true.
        values.put("event_id", $obj.getEventId());
        values.put("poll_question_id", $obj.getPollQuestionId());
        values.put("poll_answer_id", $obj.getPollAnswerId());
        values.put("_updated", true);
        return values;
    }

    @Override
    PollVote cursorToObject(Cursor $cursor) {
        PollVote $obj = new PollVote();
        $obj.setId(SQLiteUtils.getInt($cursor, "_id"));
        $obj.setEventId(SQLiteUtils.getString($cursor, "event_id"));
        $obj.setPollQuestionId(SQLiteUtils.getString($cursor, "poll_question_id"));
        $obj.setPollAnswerId(SQLiteUtils.getString($cursor, "poll_answer_id"));
        return $obj;
    }

    //endregion

}
