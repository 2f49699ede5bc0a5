/*
 * Immutable pair of an App and an end state; GlobalSplashAsyncTask fills it with the App it looked
 * up, possibly null, and OK or NOT_UPDATED.
 */
package com.evvirel.suitevent.tasks;

import com.evvirel.suitevent.domain.App;

public class GlobalSplashAsyncTaskResult {

    public enum EndState {
        OK,
        RESTART,
        NOT_UPDATED
    }

    private final EndState _endState;
    private final App _app;

    public GlobalSplashAsyncTaskResult(App app, EndState endState) {
        _endState = endState;
        _app = app;
    }

    public EndState getEndState() {
        return _endState;
    }
    public App getApp() {
        return _app;
    }

}
