/*
 * Fills the @Bind fields of GlobalMenuFragment with the seven views of its inflated layout, and
 * clears them again. bind finds each view by id in the source and casts it to the field's type.
 * The text argument names the field in the error raised when a view is missing or has the wrong
 * type. unbind sets the same seven fields to null so the fragment keeps no view references.
 */
package com.evvirel.suitevent.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvirel.suitevent.R;

public class GlobalMenuFragment$$ViewBinder<T extends GlobalMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = (RelativeLayout) finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.imgLogo, "field 'imgLogo'");
    target.imgLogo = (ImageView) finder.castView(view, R.id.imgLogo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.listEvents, "field 'listEvents'");
    target.listEvents = (ListView) finder.castView(view, R.id.listEvents, "field 'listEvents'");
    view = finder.findRequiredView(source, R.id.layoutList, "field 'layoutList'");
    target.layoutList = (RelativeLayout) finder.castView(view, R.id.layoutList, "field 'layoutList'");
    view = finder.findRequiredView(source, R.id.layoutGlobalMenu, "field 'layoutGlobalMenu'");
    target.layoutGlobalMenu = (RelativeLayout) finder.castView(view, R.id.layoutGlobalMenu, "field 'layoutGlobalMenu'");
    view = finder.findRequiredView(source, R.id.txtMenuTitle, "field 'txtMenuTitle'");
    target.txtMenuTitle = (TextView) finder.castView(view, R.id.txtMenuTitle, "field 'txtMenuTitle'");
    view = finder.findRequiredView(source, R.id.layoutArrow, "field 'layoutArrow'");
    target.layoutArrow = (RelativeLayout) finder.castView(view, R.id.layoutArrow, "field 'layoutArrow'");
  }

  /**
   * Must clear exactly the fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.layoutTop = null;
    target.imgLogo = null;
    target.listEvents = null;
    target.layoutList = null;
    target.layoutGlobalMenu = null;
    target.txtMenuTitle = null;
    target.layoutArrow = null;
  }
}
