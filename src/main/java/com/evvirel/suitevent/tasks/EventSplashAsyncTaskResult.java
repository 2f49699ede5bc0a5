/*
 * Immutable pair of an Event and an end state: both final fields are set once by the constructor,
 * with no null checks, and are read through getters.
 */
package com.evvirel.suitevent.tasks;

import com.evvirel.suitevent.domain.Event;

public class EventSplashAsyncTaskResult {

    public enum EndState {
        OK,
        RESTART,
        NOT_UPDATED
    }

    private final EndState _endState;
    private final Event _event;

    public EventSplashAsyncTaskResult(Event event, EndState endState) {
        _endState = endState;
        _event = event;
    }

    public EndState getEndState() {
        return _endState;
    }
    public Event getEvent() {
        return _event;
    }

}
