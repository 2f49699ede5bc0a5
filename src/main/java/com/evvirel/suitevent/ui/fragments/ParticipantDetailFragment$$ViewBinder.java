/*
 * Connects each annotated view field of ParticipantDetailFragment to its view in an inflated
 * layout and detaches those fields again. The bind method looks up eleven views by resource id in
 * the given source, casts each one to the field's declared type and assigns it. The unbind method
 * sets the same eleven fields back to null. ButterKnife.bind in the fragment's onCreateContentView
 * reaches this binder, so the fields are usable only after that call and until unbind runs.
 */
package com.evvirel.suitevent.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.evvirel.suitevent.R;

public class ParticipantDetailFragment$$ViewBinder<T extends com.evvirel.suitevent.ui.fragments.ParticipantDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes the bind
   * fail at that view rather than leave a null field. The quoted string passed alongside each
   * lookup names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field '_appBarLayout'");
    target._appBarLayout = finder.castView(view, R.id.app_bar_layout, "field '_appBarLayout'");
    view = finder.findRequiredView(source, R.id.rowHeader, "field 'rowHeader'");
    target.rowHeader = finder.castView(view, R.id.rowHeader, "field 'rowHeader'");
    view = finder.findRequiredView(source, R.id.topBGleft, "field 'topBGleft'");
    target.topBGleft = finder.castView(view, R.id.topBGleft, "field 'topBGleft'");
    view = finder.findRequiredView(source, R.id.topBGright, "field 'topBGright'");
    target.topBGright = finder.castView(view, R.id.topBGright, "field 'topBGright'");
    view = finder.findRequiredView(source, R.id.imgHolder, "field 'imgHolder'");
    target.imgHolder = finder.castView(view, R.id.imgHolder, "field 'imgHolder'");
    view = finder.findRequiredView(source, R.id.lists_container, "field 'lists_container'");
    target.lists_container = finder.castView(view, R.id.lists_container, "field 'lists_container'");
    view = finder.findRequiredView(source, R.id.header_image, "field '_headerImage'");
    target._headerImage = finder.castView(view, R.id.header_image, "field '_headerImage'");
    view = finder.findRequiredView(source, R.id.title, "field '_title'");
    target._title = finder.castView(view, R.id.title, "field '_title'");
    view = finder.findRequiredView(source, R.id.subTitle, "field '_subTitle'");
    target._subTitle = finder.castView(view, R.id.subTitle, "field '_subTitle'");
    view = finder.findRequiredView(source, R.id.description, "field '_description'");
    target._description = finder.castView(view, R.id.description, "field '_description'");
    view = finder.findRequiredView(source, R.id.directMessageButton, "field '_directMessageButton'");
    target._directMessageButton = finder.castView(view, R.id.directMessageButton, "field '_directMessageButton'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the fragment stops holding references to the
   * old view hierarchy; no view itself is touched.
   */
  @Override public void unbind(T target) {
    target._appBarLayout = null;
    target.rowHeader = null;
    target.topBGleft = null;
    target.topBGright = null;
    target.imgHolder = null;
    target.lists_container = null;
    target._headerImage = null;
    target._title = null;
    target._subTitle = null;
    target._description = null;
    target._directMessageButton = null;
  }
}
