/*
 * Binds ImageSliderActivity's three view fields to layout views by id and wires the close view to
 * clickClose through a debouncing click listener; unbind clears those fields again.
 */
package com.evvirel.suitevent.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvirel.suitevent.R;

public class ImageSliderActivity$$ViewBinder<T extends com.evvirel.suitevent.ui.activities.ImageSliderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.viewPageAndroid, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPageAndroid, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.layoutBg, "field 'layoutBG'");
    target.layoutBG = finder.castView(view, R.id.layoutBg, "field 'layoutBG'");
    view = finder.findRequiredView(source, R.id.crossClose, "field 'crossClose' and method 'clickClose'");
    target.crossClose = finder.castView(view, R.id.crossClose, "field 'crossClose'");
    // The debouncing listener drops clicks that come too close together, so one double tap does
    // not call clickClose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.layoutBG = null;
    target.crossClose = null;
  }
}
