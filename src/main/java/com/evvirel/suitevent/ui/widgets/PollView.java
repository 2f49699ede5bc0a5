/*
 * Compound view that shows a poll question, an info line and one table row per answer. setup
 * inflates the layout, binds the fields and renders once. After that, refreshView rebuilds the
 * whole answer table whenever the question, the user's vote or the closed state changes. While the
 * poll is open and unvoted, rows show a checkbox and an empty bar. Once the user has voted or the
 * poll is closed, rows show percentages, filled bars and an icon on the chosen answer. Tapping a
 * row only reports the answer id to the listener; the caller records the vote with setUserVote.
 */
package com.evvirel.suitevent.ui.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.domain.PollAnswer;
import com.evvirel.suitevent.domain.PollQuestion;
import com.evvirel.suitevent.domain.PollVote;

public class PollView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "PollView";
    private OnPollClickListener _listener;
    private LayoutInflater _inflater;
    private PollQuestion _pollQuestion;
    private RadioGroup _radioGroup;
    /**
     * The info text is kept so that each refreshView can apply it again.
     */
    private String _infoText;
    @Bind(R.id.info_text)
    TextView _infoTextView;
    @Bind(R.id.question)
    TextView _questionTextView;
    @Bind(R.id.poll_container)
    LinearLayout _pollContainer;


    public PollView(Context context) {
        this(context, null);
    }

    public PollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    public void setOnPollClickListener(OnPollClickListener listener) {
        this._listener = listener;
    }

    public void setRadioButtonsEnabled(boolean enable) {
        // This does nothing while no radio group exists.
        if (_radioGroup != null) {
            for (int i = 0; i < _radioGroup.getChildCount(); i++) {
                _radioGroup.getChildAt(i).setEnabled(enable);
            }
        }
    }

    @SuppressWarnings("unused")
    public void setInfoText(String text) {
        _infoText = text;
        _infoTextView.setText(StringUtils.getString(_infoText));
    }

    public void setPollQuestion(PollQuestion pollQuestion) {
        _pollQuestion = pollQuestion;
        refreshView();
    }

    public PollQuestion getPollQuestion() {
        return _pollQuestion;
    }

    public void setUserVote(String pollAnswerId) {
        // A question must already be set. The vote is built from the question's event id, its
        // question id and the given answer id, then the table is redrawn.
        _pollQuestion.setUserVote(new PollVote(_pollQuestion.getEventId(), _pollQuestion.getPollQuestionId(), pollAnswerId));
        refreshView();
    }

    @SuppressWarnings("unused")
    public void setClosed(boolean closed) {
        // This needs a question already set; changing the closed state switches rows between the
        // checkbox and results layouts.
        _pollQuestion.setClosed(closed);
        refreshView();
    }

    public void refreshView() {
        _infoTextView.setText(StringUtils.getString(_infoText));

        String value = "";
        if (_pollQuestion != null) {
            value = StringUtils.getString(_pollQuestion.getTitle());
        }
        _questionTextView.setText(value);

        _radioGroup = null;
        // The old table is discarded and rebuilt, so rows always reflect the current question
        // state.
        _pollContainer.removeAllViews();
        View view = buildView();
        _pollContainer.addView(view);
    }

    private void setup() {
        _inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        _inflater.inflate(R.layout.view_poll, this, true);
        // Binding must follow the inflate, because the bound views only exist after it.
        ButterKnife.bind(this, this);

        // With no question yet, this first render adds an empty placeholder view.
        refreshView();
    }

    private boolean isVotedByUser(PollAnswer pollAnswer) {
        // The ids are compared case-insensitively. The result is false if the question, a valid
        // user vote, the answer or its id is missing.
        return _pollQuestion != null && _pollQuestion.isUserVoteValid() && pollAnswer != null && pollAnswer.getPollAnswerId() != null && _pollQuestion.getUserVote().getPollAnswerId().equalsIgnoreCase(pollAnswer.getPollAnswerId());
    }

    private float calcPercent(int totalVotes, int nVotes) {
        // Returning 0 here avoids dividing by zero. Otherwise, for example, 3 votes out of 8 gives
        // 37.5.
        if (totalVotes == 0) {
            return 0;
        }
        return (nVotes * 100f) / totalVotes;
    }

    private View buildView() {
        if (_pollQuestion == null) {
            return buildEmptyView();
        }
        return buildTableView();
    }

    private View buildEmptyView() {
        return new View(getContext());
    }

    private View buildTableView() {
        // When isClosed() returns null, the question is treated as closed and its results are
        // shown.
        boolean closed = true;
        TableLayout tableLayout = new TableLayout(getContext());

        // Column 1 stretches and shrinks to take the row width left over by the other columns.
        tableLayout.setColumnShrinkable(1, true);
        tableLayout.setColumnStretchable(1, true);

        if (_pollQuestion.getPollAnswers() != null) {
            closed = _pollQuestion.isClosed() == null ? closed : _pollQuestion.isClosed();
            for (PollAnswer pollAnswer : _pollQuestion.getPollAnswers()) {
                boolean userVoted = _pollQuestion.isUserVoteValid();
                boolean userVotedThis = isVotedByUser(pollAnswer);
                // The total comes from the question's own count, not from summing the answers; a
                // null count gives 0 percent for every answer.
                int totalVotes = _pollQuestion.getTotalVotes() == null ? 0 : _pollQuestion.getTotalVotes();
                float percentVotes = calcPercent(totalVotes, pollAnswer.getnVotes() == null ? 0 : pollAnswer.getnVotes());

                TableRow tableRow = buildTableRowView(tableLayout, pollAnswer, percentVotes, closed, userVoted, userVotedThis);
                tableLayout.addView(tableRow);
            }
        }

        return tableLayout;
    }

    private TableRow buildTableRowView(TableLayout parent, PollAnswer pollAnswer, float percentVotes, boolean closed, boolean userVoted, boolean userVotedThis) {
        TableRow tableRow = (TableRow) _inflater.inflate(R.layout.view_poll_row, parent, false);

        tableRow.setClickable(true);
        tableRow.setOnClickListener(this);
        // The answer id travels on the tag so onClick can report it.
        tableRow.setTag(pollAnswer.getPollAnswerId());
        TextView percentView = (TextView) tableRow.findViewById(R.id.percent);
        TextProgressBarView progressView = (TextProgressBarView) tableRow.findViewById(R.id.progress);
        ImageView checkboxView = (ImageView) tableRow.findViewById(R.id.checkbox);
        ImageView iconView = (ImageView) tableRow.findViewById(R.id.icon);
        int textColorResId = R.color.poll_text_default;
        // Default text colours apply only while the poll is open and unvoted. Otherwise the voted
        // answer gets its own colour and the other answers share one.
        if ((closed || userVoted)) textColorResId = userVotedThis ? R.color.poll_text_answer_voted : R.color.poll_text_answer_default;
        int textColor = ContextCompat.getColor(getContext(), textColorResId);
        int textStyle = userVotedThis ? Typeface.BOLD : Typeface.NORMAL;

        percentView.setTextColor(textColor);
        percentView.setTypeface(null, textStyle);

        progressView.getTextView().setTextColor(textColor);
        progressView.getTextView().setTypeface(null, textStyle);

        // While open and unvoted the row keeps its checkbox and drops the percent. In any other
        // state it drops the checkbox and shows the percent.
        if (!closed && !userVoted) {
            tableRow.removeView(percentView);
        } else {
            tableRow.removeView(checkboxView);

            String percent = String.format("%.1f", percentVotes);
            // One decimal is kept unless it is zero, so 37.5 gives "37.5%" and 50.0 gives "50%".
            // The comma check covers locales whose default format uses a decimal comma, such as
            // "50,0".
            if (percent.endsWith(".0") || percent.endsWith(",0")) {
                percent = String.format("%.0f", percentVotes);
            }
            percentView.setText(percent + "%");
        }

        if (!closed && !userVoted) {
            // The bar stays empty until results are shown, so no vote split is revealed before
            // voting.
            progressView.setProgress(0);
        } else {
            progressView.setProgress(percentVotes);
        }
        progressView.setText(StringUtils.getString(pollAnswer.getTitle()));

        int progressColor;
        if (closed) {
            progressColor = ContextCompat.getColor(getContext(), userVotedThis ? R.color.poll_chart_answer_closed_voted : R.color.poll_chart_answer_closed_voted_default);
        } else {
            progressColor = ContextCompat.getColor(getContext(), userVotedThis ? R.color.poll_chart_answer_closed_default : R.color.poll_chart_answer_default);
        }

        progressView.setProgressColor(progressColor);
        progressView.setProgressTextPadding((int) getResources().getDimension(R.dimen.poll_text_padding));

        if (!closed && !userVoted) {
            tableRow.removeView(iconView);
        } else {
            if (userVotedThis) {
                // Only the voted answer keeps an icon: the done icon once the poll is closed, the
                // query_builder icon while it is still open.
                int iconResId = closed ? R.mipmap.ic_done_black_24dp : R.mipmap.ic_query_builder_black_24dp;
                Drawable drawable = ContextCompat.getDrawable(getContext(), iconResId);
                iconView.setImageDrawable(drawable);
            } else {
                tableRow.removeView(iconView);
            }
        }

        return tableRow;
    }

    @Override
    public void onClick(View v) {
        // The tag is the answer id set in buildTableRowView; taps are dropped when no listener is
        // set.
        String pollAnswerId = (String) v.getTag();
        if (_listener != null) {
            _listener.onPollAnswerClick(this, pollAnswerId);
        }
    }

    public interface OnPollClickListener {
        void onPollAnswerClick(PollView view, String answerId);
    }

}
