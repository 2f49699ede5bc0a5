/*
 * Binds the views of a menu fragment's layout to its fields, and undoes that binding. bind looks
 * up each required view by id in the source, casts it to the field's type and stores it on the
 * target. txtMenu also gets a click listener that calls the fragment's setOnClickTxtMenu. unbind
 * sets every field that bind filled back to null.
 */
package com.evvirel.suitevent.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvirel.suitevent.R;

public class EventMenuFragment$$ViewBinder<T extends EventMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // inflated layout, so each of these ids must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.imgBackground, "field 'imgBackground'");
    target.imgBackground = finder.castView(view, R.id.imgBackground, "field 'imgBackground'");
    view = finder.findRequiredView(source, R.id.imgMask, "field 'imgMask'");
    target.imgMask = finder.castView(view, R.id.imgMask, "field 'imgMask'");
    view = finder.findRequiredView(source, R.id.header_image, "field '_headerImage'");
    target._headerImage = finder.castView(view, R.id.header_image, "field '_headerImage'");
    view = finder.findRequiredView(source, R.id.txtMenu, "field 'txtMenu' and method 'setOnClickTxtMenu'");
    target.txtMenu = finder.castView(view, R.id.txtMenu, "field 'txtMenu'");
    // DebouncingOnClickListener passes clicks on to doClick, and the fragment's handler runs from
    // there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setOnClickTxtMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutRows, "field 'layoutRows'");
    target.layoutRows = finder.castView(view, R.id.layoutRows, "field 'layoutRows'");
    view = finder.findRequiredView(source, R.id.eventMenuLoadingProgressBar, "field 'loadingProgressBar'");
    target.loadingProgressBar = finder.castView(view, R.id.eventMenuLoadingProgressBar, "field 'loadingProgressBar'");
    view = finder.findRequiredView(source, R.id.eventMenuLoadingText, "field 'loadingText'");
    target.loadingText = finder.castView(view, R.id.eventMenuLoadingText, "field 'loadingText'");
    view = finder.findRequiredView(source, R.id.layoutLoading, "field 'layoutLoading'");
    target.layoutLoading = finder.castView(view, R.id.layoutLoading, "field 'layoutLoading'");
    view = finder.findRequiredView(source, R.id.svButtons, "field 'svButtons'");
    target.svButtons = finder.castView(view, R.id.svButtons, "field 'svButtons'");
  }

  /**
   * Only the nine field references are cleared here; the click listener stays attached to the
   * view.
   */
  @Override public void unbind(T target) {
    target.imgBackground = null;
    target.imgMask = null;
    target._headerImage = null;
    target.txtMenu = null;
    target.layoutRows = null;
    target.loadingProgressBar = null;
    target.loadingText = null;
    target.layoutLoading = null;
    target.svButtons = null;
  }
}
