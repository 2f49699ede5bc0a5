/*
 * Binds PollView's three view fields to the views with ids info_text, question and poll_container
 * through ButterKnife's finder, and sets them back to null on unbind. findRequiredView fails when
 * a view is missing, and the quoted field names appear in that error. ButterKnife.bind(this, this)
 * in PollView.setup triggers it after the layout is inflated.
 */
package com.evvirel.suitevent.ui.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvirel.suitevent.R;

public class PollView$$ViewBinder<T extends PollView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_text, "field '_infoTextView'");
    target._infoTextView = finder.castView(view, R.id.info_text, "field '_infoTextView'");
    view = finder.findRequiredView(source, R.id.question, "field '_questionTextView'");
    target._questionTextView = finder.castView(view, R.id.question, "field '_questionTextView'");
    view = finder.findRequiredView(source, R.id.poll_container, "field '_pollContainer'");
    target._pollContainer = finder.castView(view, R.id.poll_container, "field '_pollContainer'");
  }

  @Override public void unbind(T target) {
    target._infoTextView = null;
    target._questionTextView = null;
    target._pollContainer = null;
  }
}
