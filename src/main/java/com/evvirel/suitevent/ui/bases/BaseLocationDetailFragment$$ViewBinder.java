/*
 * Butter Knife view binder for BaseLocationDetailFragment. bind looks up each of thirteen views by
 * resource id inside source, casts it to the field's type and assigns it to the fragment's
 * package-private field. unbind sets those same fields back to null. The fragment's @Bind
 * annotations and this binder must name the same ids and fields.
 */
package com.evvirel.suitevent.ui.bases;

import android.view.View;

import butterknife.ButterKnife;

import com.evvirel.suitevent.R;

/**
 * The bound type parameter lets subclasses of the fragment reuse this binder for the inherited
 * fields.
 */
public class BaseLocationDetailFragment$$ViewBinder<T extends BaseLocationDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One reused local; each lookup overwrites it before the cast.
    View view;
    // findRequiredView throws when the id is absent, and the quoted field description appears in
    // that error. Because of this, the inflated layout must contain all thirteen ids.
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field '_appBarLayout'");
    // castView fails if the found view is not assignable to the field's declared type, for example
    // if app_bar_layout is not an AppBarLayout.
    target._appBarLayout = finder.castView(view, R.id.app_bar_layout, "field '_appBarLayout'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field '_collapsingToolbar'");
    target._collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field '_collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.header_image, "field '_headerImage'");
    target._headerImage = finder.castView(view, R.id.header_image, "field '_headerImage'");
    view = finder.findRequiredView(source, R.id.header_mask, "field '_headerMask'");
    target._headerMask = finder.castView(view, R.id.header_mask, "field '_headerMask'");
    view = finder.findRequiredView(source, R.id.header_mask_2, "field '_headerMask2'");
    target._headerMask2 = finder.castView(view, R.id.header_mask_2, "field '_headerMask2'");
    view = finder.findRequiredView(source, R.id.title, "field '_title'");
    target._title = finder.castView(view, R.id.title, "field '_title'");
    // The id and the field name differ here; the quoted text always names the field, not the id.
    view = finder.findRequiredView(source, R.id.how_arrive_map, "field '_map'");
    target._map = finder.castView(view, R.id.how_arrive_map, "field '_map'");
    view = finder.findRequiredView(source, R.id.alternative_image_map, "field '_alternativeImageMap'");
    target._alternativeImageMap = finder.castView(view, R.id.alternative_image_map, "field '_alternativeImageMap'");
    view = finder.findRequiredView(source, R.id.txtActivitiesTitle, "field '_txtActivitiesTitle'");
    target._txtActivitiesTitle = finder.castView(view, R.id.txtActivitiesTitle, "field '_txtActivitiesTitle'");
    view = finder.findRequiredView(source, R.id.acts_container, "field '_actsContainer'");
    target._actsContainer = finder.castView(view, R.id.acts_container, "field '_actsContainer'");
    view = finder.findRequiredView(source, R.id.acts_list, "field '_actsList'");
    target._actsList = finder.castView(view, R.id.acts_list, "field '_actsList'");
    view = finder.findRequiredView(source, R.id.content_map, "field '_mapLinearLayout'");
    target._mapLinearLayout = finder.castView(view, R.id.content_map, "field '_mapLinearLayout'");
    view = finder.findRequiredView(source, R.id.description, "field '_description'");
    target._description = finder.castView(view, R.id.description, "field '_description'");
  }

  @Override
  public void unbind(T target) {
    // Must clear exactly the fields that bind sets. A field added to bind but not here keeps its
    // view reference after unbind.
    target._appBarLayout = null;
    target._collapsingToolbar = null;
    target._headerImage = null;
    target._headerMask = null;
    target._headerMask2 = null;
    target._title = null;
    target._map = null;
    target._alternativeImageMap = null;
    target._txtActivitiesTitle = null;
    target._actsContainer = null;
    target._actsList = null;
    target._mapLinearLayout = null;
    target._description = null;
  }
}
