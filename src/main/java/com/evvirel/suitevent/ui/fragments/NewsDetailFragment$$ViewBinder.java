/*
 * Binds the four view fields of NewsDetailFragment to views in the inflated layout, looking each
 * one up by id. With ButterKnife, findRequiredView fails when an id is missing, and castView
 * checks the view's type. unbind sets every field to null so the fragment no longer holds those
 * views.
 */
package com.evvirel.suitevent.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvirel.android_utils.widgets.ClickableViewPager;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebView;

public class NewsDetailFragment$$ViewBinder<T extends com.evvirel.suitevent.ui.fragments.NewsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the field so that a failure reports which binding went wrong.
    view = finder.findRequiredView(source, R.id.header_image, "field '_headerImage'");
    target._headerImage = finder.<ClickableViewPager>castView(view, R.id.header_image, "field '_headerImage'");
    view = finder.findRequiredView(source, R.id.title, "field '_title'");
    target._title = finder.<TextView>castView(view, R.id.title, "field '_title'");
    view = finder.findRequiredView(source, R.id.date, "field '_date'");
    target._date = finder.<TextView>castView(view, R.id.date, "field '_date'");
    view = finder.findRequiredView(source, R.id.description, "field '_description'");
    target._description = finder.<VideoEnabledWebView>castView(view, R.id.description, "field '_description'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind set them.
    target._headerImage = null;
    target._title = null;
    target._date = null;
    target._description = null;
  }
}
