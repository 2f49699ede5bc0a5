/*
 * Looks up the poll_container view in the given source and assigns it to the fragment's
 * _pollContainer field, then sets that field back to null on unbind so the fragment no longer
 * holds the view.
 */
package com.evvirel.suitevent.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evvirel.suitevent.R;

public class PollDetailFragment$$ViewBinder<T extends com.evvirel.suitevent.ui.fragments.PollDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.poll_container, "field '_pollContainer'");
    target._pollContainer = finder.castView(view, R.id.poll_container, "field '_pollContainer'");
  }

  @Override public void unbind(T target) {
    target._pollContainer = null;
  }
}
