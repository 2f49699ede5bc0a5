/*
 * Wraps one event sponsor for a sectioned list; isSection always returns false, so adapters draw
 * it as a sponsor row, not a header.
 */
package com.evvirel.suitevent.adapters.items;

import com.evvirel.suitevent.domain.EventSponsor;

/**
 * Data row holding one event sponsor.
 */
public class EventSponsorItem implements Item {

    private EventSponsor _eventSponsor;

    public EventSponsorItem(EventSponsor eventSponsor) {
        _eventSponsor = eventSponsor;
    }

    public EventSponsor getEventSponsor() {
        return _eventSponsor;
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
