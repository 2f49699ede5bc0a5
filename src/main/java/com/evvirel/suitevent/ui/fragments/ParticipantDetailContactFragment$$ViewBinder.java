/*
 * Binds the participant contact screen's views into the fragment's annotated fields and clears
 * them again. bind looks up thirteen views by resource id in the inflated source and assigns each,
 * cast to its field's type, to the target. unbind sets the same thirteen fields to null. bind has
 * to run before the fragment touches any of these fields, and unbind releases them when the view
 * goes away.
 */
package com.evvirel.suitevent.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.evvirel.suitevent.R;

public class ParticipantDetailContactFragment$$ViewBinder<T extends com.evvirel.suitevent.ui.fragments.ParticipantDetailContactFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a required view and then casts it to the field's declared type. The
   * quoted text names the field in the error ButterKnife raises when the id is not in the layout
   * or the view has the wrong type. Because all lookups are required, a layout without any one of
   * these ids fails the whole bind.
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
    view = finder.findRequiredView(source, R.id.header_image, "field '_headerImage'");
    target._headerImage = finder.castView(view, R.id.header_image, "field '_headerImage'");
    view = finder.findRequiredView(source, R.id.title, "field '_title'");
    target._title = finder.castView(view, R.id.title, "field '_title'");
    view = finder.findRequiredView(source, R.id.subTitle, "field '_subTitle'");
    target._subTitle = finder.castView(view, R.id.subTitle, "field '_subTitle'");
    view = finder.findRequiredView(source, R.id.direct_message_form_container, "field '_directMessageFormContainer'");
    target._directMessageFormContainer = finder.castView(view, R.id.direct_message_form_container, "field '_directMessageFormContainer'");
    view = finder.findRequiredView(source, R.id.direct_message_send_btn, "field '_directMessageButton'");
    target._directMessageButton = finder.castView(view, R.id.direct_message_send_btn, "field '_directMessageButton'");
    view = finder.findRequiredView(source, R.id.direct_message_send_btn_txt, "field '_direct_message_send_btn_txt'");
    target._direct_message_send_btn_txt = finder.castView(view, R.id.direct_message_send_btn_txt, "field '_direct_message_send_btn_txt'");
    view = finder.findRequiredView(source, R.id.direct_message_name, "field '_directMessageName'");
    target._directMessageName = finder.castView(view, R.id.direct_message_name, "field '_directMessageName'");
    view = finder.findRequiredView(source, R.id.direct_message_question, "field '_directMessageQuestion'");
    target._directMessageQuestion = finder.castView(view, R.id.direct_message_question, "field '_directMessageQuestion'");
  }

  /**
   * Nulls every field set in bind, so the fragment holds no view references after its view is
   * gone.
   */
  @Override public void unbind(T target) {
    target._appBarLayout = null;
    target.rowHeader = null;
    target.topBGleft = null;
    target.topBGright = null;
    target.imgHolder = null;
    target._headerImage = null;
    target._title = null;
    target._subTitle = null;
    target._directMessageFormContainer = null;
    target._directMessageButton = null;
    target._direct_message_send_btn_txt = null;
    target._directMessageName = null;
    target._directMessageQuestion = null;
  }
}
