package com.evvirel.suitevent.listeners;

import android.support.design.widget.AppBarLayout;

/**
 * Reports every offset change of an AppBarLayout as a state plus the collapsed fraction: 0 when
 * fully expanded, 1 when fully collapsed.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private Integer _lastOffset;

    /**
     * AppBarLayout calls this on every layout pass too; only a new offset is reported, because the
     * callers resize views, which would otherwise lay the screen out again on every frame.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (_lastOffset != null && _lastOffset == verticalOffset) return;
        _lastOffset = verticalOffset;
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        int offset = Math.abs(verticalOffset);
        float percentage = totalScrollRange == 0 ? 0f : (float) offset / totalScrollRange;

        State state;
        if (offset == 0) {
            state = State.EXPANDED;
        } else if (offset >= totalScrollRange) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        onStateChanged(appBarLayout, state, percentage);
    }

    /**
     * Called on every offset change, not only when the state changes.
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, float percentage);
}
