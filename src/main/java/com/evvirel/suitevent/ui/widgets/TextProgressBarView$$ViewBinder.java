/*
 * Connects the three child views of TextProgressBarView to its package-visible fields. bind looks
 * up each id in the source through the Finder and casts the view to the field's type. unbind sets
 * the same fields back to null, so the target no longer holds references to those views.
 */
package com.evvirel.suitevent.ui.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvirel.suitevent.R;

public class TextProgressBarView$$ViewBinder<T extends com.evvirel.suitevent.ui.widgets.TextProgressBarView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description passed here is the text ButterKnife uses in its error when the id is
    // missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.layout_progress_holder, "field '_holder'");
    target._holder = finder.<RelativeLayout>castView(view, R.id.layout_progress_holder, "field '_holder'");
    view = finder.findRequiredView(source, R.id.layout_progress_bar, "field '_progressBar'");
    target._progressBar = finder.<LinearLayout>castView(view, R.id.layout_progress_bar, "field '_progressBar'");
    view = finder.findRequiredView(source, R.id.layout_progress_text, "field '_progressText'");
    target._progressText = finder.<TextView>castView(view, R.id.layout_progress_text, "field '_progressText'");
  }

  @Override public void unbind(T target) {
    target._holder = null;
    target._progressBar = null;
    target._progressText = null;
  }
}
