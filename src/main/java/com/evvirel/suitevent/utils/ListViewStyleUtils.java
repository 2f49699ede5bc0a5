/*
 * Static helpers that give lists the app's selector and divider style. One variant uses a 1 px
 * divider taken from a colour resource; the others clear the divider. All three set the same
 * selector drawable. The private constructor throws, so the class cannot be instantiated.
 */
package com.evvirel.suitevent.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ListView;

import com.evvirel.suitevent.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ListViewStyleUtils {

    private ListViewStyleUtils() {
        throw new AssertionError();
    }

    /**
     * Apply styles to listView with dividers.
     *
     * @param listView listView to configure
     */
    @Deprecated
    public static void applyStyles(Context context, ListView listView) {
        listView.setDivider(ContextCompat.getDrawable(context, R.color.list_divider));
        // The height is in pixels, so 1 gives a hairline at any density.
        listView.setDividerHeight(1);
        listView.setSelector(R.drawable.list_selector);
    }

    /**
     * Apply styles to listView without dividers.
     *
     * @param listView listView to configure
     */
    @Deprecated
    public static void applyStylesWithoutDivider(Context context, ListView listView) {
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setSelector(R.drawable.list_selector);
    }

    @Deprecated
    public static void applyStylesWithoutDivider(Context context, StickyListHeadersListView listView) {
        // The same no-divider settings, applied to the sticky-header list, which offers the same
        // setters.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setSelector(R.drawable.list_selector);
    }
}
