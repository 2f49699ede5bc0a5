/*
 * Wires the views of InformationFragment's inflated layout into the fragment's fields and connects
 * the logo click to the fragment's five-tap handler. bind looks up each id under the given source
 * through the Finder, casts it to the field's type and stores it on the target. unbind clears the
 * same ten fields. The fields stay null until bind has run on an inflated layout.
 */
package com.evvirel.suitevent.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvirel.suitevent.R;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebView;
import com.wefika.flowlayout.FlowLayout;

public class InformationFragment$$ViewBinder<T extends InformationFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout, and castView throws when
        // the view has another type; the quoted field name only labels those error messages.
        view = finder.findRequiredView(source, R.id.header_image, "field '_headerImage'");
        target._headerImage = finder.<ImageView>castView(view, R.id.header_image, "field '_headerImage'");
        view = finder.findRequiredView(source, R.id.organizers_title, "field '_organizersTitle'");
        target._organizersTitle = finder.<TextView>castView(view, R.id.organizers_title, "field '_organizersTitle'");
        view = finder.findRequiredView(source, R.id.organizers_list, "field '_organizersList'");
        target._organizersList = finder.<FlowLayout>castView(view, R.id.organizers_list, "field '_organizersList'");
        view = finder.findRequiredView(source, R.id.about_container, "field '_aboutContainer'");
        target._aboutContainer = finder.<LinearLayout>castView(view, R.id.about_container, "field '_aboutContainer'");
        view = finder.findRequiredView(source, R.id.about_title, "field '_aboutTitle'");
        target._aboutTitle = finder.<TextView>castView(view, R.id.about_title, "field '_aboutTitle'");
        view = finder.findRequiredView(source, R.id.contact_container, "field '_contactContainer'");
        target._contactContainer = finder.<LinearLayout>castView(view, R.id.contact_container, "field '_contactContainer'");
        view = finder.findRequiredView(source, R.id.contact_title, "field '_contactTitle'");
        target._contactTitle = finder.<TextView>castView(view, R.id.contact_title, "field '_contactTitle'");
        view = finder.findRequiredView(source, R.id.email, "field '_email'");
        target._email = finder.<TextView>castView(view, R.id.email, "field '_email'");
        view = finder.findRequiredView(source, R.id.phone, "field '_phone'");
        target._phone = finder.<TextView>castView(view, R.id.phone, "field '_phone'");
        view = finder.findRequiredView(source, R.id.about_content, "field '_aboutContent'");
        target._aboutContent = finder.<VideoEnabledWebView>castView(view, R.id.about_content, "field '_aboutContent'");
        // The logo view is looked up but not stored, since only its click listener is needed; the
        // listener routes each accepted tap to setOnSuitEventLogoImageClick.
        view = finder.findRequiredView(source, R.id.logoSuitEvent, "method 'setOnSuitEventLogoImageClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.setOnSuitEventLogoImageClick();
                    }
                });
    }

    /**
     * Nulls every bound field so the fragment holds no views after unbinding; the logo keeps its
     * click listener because no field refers to it.
     */
    @Override public void unbind(T target) {
        target._headerImage = null;
        target._organizersTitle = null;
        target._organizersList = null;
        target._aboutContainer = null;
        target._aboutTitle = null;
        target._contactContainer = null;
        target._contactTitle = null;
        target._email = null;
        target._phone = null;
        target._aboutContent = null;
    }
}
