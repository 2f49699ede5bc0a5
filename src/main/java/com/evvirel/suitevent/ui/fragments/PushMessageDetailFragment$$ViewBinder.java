/*
 * Finds the title, date and description views in the given source and casts each to the type of
 * the matching fragment field before assigning it. findRequiredView fails with the quoted field
 * name if a view is absent. unbind sets the same three fields back to null, so the fragment drops
 * its references to the views.
 */
package com.evvirel.suitevent.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvirel.suitevent.R;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebView;

public class PushMessageDetailFragment$$ViewBinder<T extends com.evvirel.suitevent.ui.fragments.PushMessageDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field '_title'");
    target._title = finder.castView(view, R.id.title, "field '_title'");
    view = finder.findRequiredView(source, R.id.date, "field '_date'");
    target._date = finder.castView(view, R.id.date, "field '_date'");
    view = finder.findRequiredView(source, R.id.description, "field '_description'");
    target._description = finder.castView(view, R.id.description, "field '_description'");
  }

  @Override public void unbind(T target) {
    target._title = null;
    target._date = null;
    target._description = null;
  }
}
