package com.evvirel.suitevent.listeners;

import android.support.design.widget.AppBarLayout;

/**
 * Reports each change of an AppBarLayout's offset as a state plus the collapsed fraction: 0 when
 * fully expanded, 1 when fully collapsed.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private Integer _lastOffset;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout reports its offset on every layout; the callers resize views in
        // onStateChanged, so an unchanged offset must not be reported again (or the layout never
        // settles).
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
     * Called on every offset change (the first offset included), not only when the state changes.
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, float percentage);
}
