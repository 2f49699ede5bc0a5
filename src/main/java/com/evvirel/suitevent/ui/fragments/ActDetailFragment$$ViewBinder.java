/*
 * Connects the views of the act detail layout to the matching fields of an ActDetailFragment and
 * later lets them go. bind looks up each of 24 ids in the given source through the Finder, casts
 * the view it finds to the field's declared widget type and assigns it to the target. unbind sets
 * the same 24 fields back to null. The field names here must match those declared on the fragment,
 * and every id must exist in the view the fragment passes in.
 */
package com.evvirel.suitevent.ui.fragments;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.evvirel.android_utils.widgets.NestedListView;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebView;

public class ActDetailFragment$$ViewBinder<T extends ActDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a view missing from source fails the whole bind
   * with an error that quotes the field description, rather than leaving that field null. castView
   * likewise reports a widget of the wrong type using the same description. No step depends on
   * another, and the single local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field '_appBarLayout'");
    target._appBarLayout = (AppBarLayout) finder.castView(view, R.id.app_bar_layout, "field '_appBarLayout'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field '_collapsingToolbar'");
    target._collapsingToolbar = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsing_toolbar, "field '_collapsingToolbar'");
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
    // The agenda toggle must be a real ToggleButton, because the fragment calls setChecked on it
    // and registers a checked-change listener.
    view = finder.findRequiredView(source, R.id.btn_add_to_my_agenda_toggle, "field '_myAgendaToggleBtn'");
    target._myAgendaToggleBtn = (ToggleButton) finder.castView(view, R.id.btn_add_to_my_agenda_toggle, "field '_myAgendaToggleBtn'");
    view = finder.findRequiredView(source, R.id.layoutLoad, "field 'layoutLoad'");
    target.layoutLoad = (RelativeLayout) finder.castView(view, R.id.layoutLoad, "field 'layoutLoad'");
    view = finder.findRequiredView(source, R.id.btn_pdf, "field '_btnPdf'");
    target._btnPdf = (FrameLayout) finder.castView(view, R.id.btn_pdf, "field '_btnPdf'");
    view = finder.findRequiredView(source, R.id.txtPdfButton, "field 'txtPdfButton'");
    target.txtPdfButton = (TextView) finder.castView(view, R.id.txtPdfButton, "field 'txtPdfButton'");
    view = finder.findRequiredView(source, R.id.btn_poll, "field '_btnPoll'");
    target._btnPoll = (FrameLayout) finder.castView(view, R.id.btn_poll, "field '_btnPoll'");
    view = finder.findRequiredView(source, R.id.txtSurveyButton, "field 'txtSurveyButton'");
    target.txtSurveyButton = (TextView) finder.castView(view, R.id.txtSurveyButton, "field 'txtSurveyButton'");
    view = finder.findRequiredView(source, R.id.txt_locations_title, "field '_txt_locations_title'");
    target._txt_locations_title = (TextView) finder.castView(view, R.id.txt_locations_title, "field '_txt_locations_title'");
    view = finder.findRequiredView(source, R.id.locations_container, "field '_locationsContainer'");
    target._locationsContainer = (LinearLayout) finder.castView(view, R.id.locations_container, "field '_locationsContainer'");
    view = finder.findRequiredView(source, R.id.txt_ponents_title, "field '_txt_ponents_title'");
    target._txt_ponents_title = (TextView) finder.castView(view, R.id.txt_ponents_title, "field '_txt_ponents_title'");
    view = finder.findRequiredView(source, R.id.participants_container, "field '_participantsContainer'");
    target._participantsContainer = (LinearLayout) finder.castView(view, R.id.participants_container, "field '_participantsContainer'");
    // Both lists are cast to NestedListView, so the layout must declare that widget under these
    // ids and not a plain ListView.
    view = finder.findRequiredView(source, R.id.locations_list, "field '_locationsListView'");
    target._locationsListView = (NestedListView) finder.castView(view, R.id.locations_list, "field '_locationsListView'");
    view = finder.findRequiredView(source, R.id.participants_list, "field '_participantsListView'");
    target._participantsListView = (NestedListView) finder.castView(view, R.id.participants_list, "field '_participantsListView'");
    view = finder.findRequiredView(source, R.id.directMessageButton, "field 'directMessageButton'");
    target.directMessageButton = (FloatingActionButton) finder.castView(view, R.id.directMessageButton, "field 'directMessageButton'");
    // The description has to be a VideoEnabledWebView, because the fragment passes it to a
    // VideoEnabledWebChromeClient to handle fullscreen video.
    view = finder.findRequiredView(source, R.id.description, "field '_description'");
    target._description = (VideoEnabledWebView) finder.castView(view, R.id.description, "field '_description'");
  }

  /**
   * Clears every field that bind assigned, so the fragment stops holding its old views. Listeners
   * the fragment set on those views are not removed here.
   */
  @Override public void unbind(T target) {
    target._appBarLayout = null;
    target._collapsingToolbar = null;
    target._headerImage = null;
    target._headerMask = null;
    target._headerMask2 = null;
    target._title = null;
    target._subTitle = null;
    target._time = null;
    target._date = null;
    target._btnShare = null;
    target._myAgendaToggleBtn = null;
    target.layoutLoad = null;
    target._btnPdf = null;
    target.txtPdfButton = null;
    target._btnPoll = null;
    target.txtSurveyButton = null;
    target._txt_locations_title = null;
    target._locationsContainer = null;
    target._txt_ponents_title = null;
    target._participantsContainer = null;
    target._locationsListView = null;
    target._participantsListView = null;
    target.directMessageButton = null;
    target._description = null;
  }
}
