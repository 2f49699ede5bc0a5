package com.evvirel.android_utils.widgets;

import android.widget.Filter;
import android.widget.ListAdapter;

/**
 * List Adapter interface extension for filtering.
 *
 */
public interface FilterableListAdapter extends ListAdapter {
    /**
     * Get an object responsible for performing filtering on
     * the context of this adapter. Filtering is usually performed
     * without blocking the user interface, by relying on different
     * threads.
     *
     * After filtering is complete, the underlying data should display
     * only the filtered data.
     *
     * @return a filter used to constrain data with a filtering pattern
     */
    public Filter getFilter();
}
