/*
 * Binds six views of the sponsor detail layout to fields of a SponsorDetailFragment: image, web,
 * email, phone, txtAboutUs and description. Each view is found with findRequiredView, which fails
 * when the id is missing, and then cast by castView to the field's type. unbind sets all six
 * fields to null, so the fragment keeps no references to the views.
 */
package com.evvirel.suitevent.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvirel.android_utils.widgets.ClickableTextView;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebView;

public class SponsorDetailFragment$$ViewBinder<T extends com.evvirel.suitevent.ui.fragments.SponsorDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field '_image'");
    target._image = finder.castView(view, R.id.image, "field '_image'");
    view = finder.findRequiredView(source, R.id.web, "field '_web'");
    target._web = finder.castView(view, R.id.web, "field '_web'");
    view = finder.findRequiredView(source, R.id.email, "field '_email'");
    target._email = finder.castView(view, R.id.email, "field '_email'");
    view = finder.findRequiredView(source, R.id.phone, "field '_phone'");
    target._phone = finder.castView(view, R.id.phone, "field '_phone'");
    // The quoted name used in failure messages matches the field exactly as declared, which for
    // this field means no underscore prefix.
    view = finder.findRequiredView(source, R.id.txtAboutUs, "field 'txtAboutUs'");
    target.txtAboutUs = finder.castView(view, R.id.txtAboutUs, "field 'txtAboutUs'");
    view = finder.findRequiredView(source, R.id.description, "field '_description'");
    target._description = finder.castView(view, R.id.description, "field '_description'");
  }

  @Override public void unbind(T target) {
    target._image = null;
    target._web = null;
    target._email = null;
    target._phone = null;
    target.txtAboutUs = null;
    target._description = null;
  }
}
