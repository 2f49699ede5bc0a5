/*
 * Copies the views of an inflated layout into the fragment's widget fields and clears them again.
 * bind looks up each required view by resource id through the Finder, casts it to the field's
 * widget type and assigns it to the target. unbind sets the same fifteen fields back to null, so
 * bind has to run before the fragment reads any of them.
 */
package com.evvirel.suitevent.ui.fragments;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.evvirel.suitevent.R;

public class ActDetailContactFragment$$ViewBinder<T extends com.evvirel.suitevent.ui.fragments.ActDetailContactFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched and then cast in two steps. The quoted field name is the label
   * ButterKnife puts into the error it raises when a required id is missing from the layout or its
   * view has a different type, so a mismatched layout fails here rather than later in the
   * fragment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed until it has been
    // cast and stored.
    View view;
    // The source is whatever was passed to ButterKnife.bind; for the fragment that is the freshly
    // inflated root view, so every id below must exist inside that layout.
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field '_appBarLayout'");
    target._appBarLayout = (AppBarLayout) finder.castView(view, R.id.app_bar_layout, "field '_appBarLayout'");
    view = finder.findRequiredView(source, R.id.header_image, "field '_headerImage'");
    target._headerImage = (ImageView) finder.castView(view, R.id.header_image, "field '_headerImage'");
    view = finder.findRequiredView(source, R.id.header_mask, "field '_headerMask'");
    target._headerMask = (ImageView) finder.castView(view, R.id.header_mask, "field '_headerMask'");
    view = finder.findRequiredView(source, R.id.header_mask_2, "field '_headerMask2'");
    target._headerMask2 = (ImageView) finder.castView(view, R.id.header_mask_2, "field '_headerMask2'");
    view = finder.findRequiredView(source, R.id.title, "field '_title'");
    target._title = (TextView) finder.castView(view, R.id.title, "field '_title'");
    view = finder.findRequiredView(source, R.id.subTitle, "field '_subTitle'");
    target._subTitle = (TextView) finder.castView(view, R.id.subTitle, "field '_subTitle'");
    view = finder.findRequiredView(source, R.id.time, "field '_time'");
    target._time = (TextView) finder.castView(view, R.id.time, "field '_time'");
    view = finder.findRequiredView(source, R.id.date, "field '_date'");
    target._date = (TextView) finder.castView(view, R.id.date, "field '_date'");
    view = finder.findRequiredView(source, R.id.btn_share, "field '_btnShare'");
    target._btnShare = (ImageView) finder.castView(view, R.id.btn_share, "field '_btnShare'");
    view = finder.findRequiredView(source, R.id.btn_add_to_my_agenda_toggle, "field '_myAgendaToggleBtn'");
    target._myAgendaToggleBtn = (ToggleButton) finder.castView(view, R.id.btn_add_to_my_agenda_toggle, "field '_myAgendaToggleBtn'");
    view = finder.findRequiredView(source, R.id.direct_message_form_container, "field '_directMessageFormContainer'");
    target._directMessageFormContainer = (LinearLayout) finder.castView(view, R.id.direct_message_form_container, "field '_directMessageFormContainer'");
    view = finder.findRequiredView(source, R.id.direct_message_send_btn, "field '_directMessageButton'");
    target._directMessageButton = (FrameLayout) finder.castView(view, R.id.direct_message_send_btn, "field '_directMessageButton'");
    view = finder.findRequiredView(source, R.id.direct_message_send_btn_txt, "field '_direct_message_send_btn_txt'");
    target._direct_message_send_btn_txt = (TextView) finder.castView(view, R.id.direct_message_send_btn_txt, "field '_direct_message_send_btn_txt'");
    view = finder.findRequiredView(source, R.id.direct_message_name, "field '_directMessageName'");
    target._directMessageName = (EditText) finder.castView(view, R.id.direct_message_name, "field '_directMessageName'");
    view = finder.findRequiredView(source, R.id.direct_message_question, "field '_directMessageQuestion'");
    target._directMessageQuestion = (EditText) finder.castView(view, R.id.direct_message_question, "field '_directMessageQuestion'");
  }

  /**
   * Nulling the fields drops the fragment's references to the view hierarchy, so the fields must
   * not be read after this runs until bind is called again.
   */
  @Override public void unbind(T target) {
    target._appBarLayout = null;
    target._headerImage = null;
    target._headerMask = null;
    target._headerMask2 = null;
    target._title = null;
    target._subTitle = null;
    target._time = null;
    target._date = null;
    target._btnShare = null;
    target._myAgendaToggleBtn = null;
    target._directMessageFormContainer = null;
    target._directMessageButton = null;
    target._direct_message_send_btn_txt = null;
    target._directMessageName = null;
    target._directMessageQuestion = null;
  }
}
