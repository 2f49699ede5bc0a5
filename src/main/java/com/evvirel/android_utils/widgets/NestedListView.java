package com.evvirel.android_utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView for use inside a scrolling page: it measures all its rows, so it never scrolls by
 * itself and the page scrolls instead.
 */
public class NestedListView extends ListView {

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
