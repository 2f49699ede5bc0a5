/*
 * Wraps one received PushMessage in an object whose message reference is set once at construction
 * and only read afterwards.
 */
package com.evvirel.suitevent.domain.events;

import com.evvirel.suitevent.domain.PushMessage;

public class PushReceivedEvent {

    private PushMessage pushMessage;

    public PushReceivedEvent(PushMessage pushMessage) {
        this.pushMessage = pushMessage;
    }

    public PushMessage getPushMessage() {
        return pushMessage;
    }
}
