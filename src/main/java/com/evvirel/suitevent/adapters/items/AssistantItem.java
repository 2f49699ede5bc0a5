/*
 * Wraps one assistant as a list row; isSection always returns false, so adapters draw it as a data
 * row, not a header.
 */
package com.evvirel.suitevent.adapters.items;

import com.evvirel.suitevent.domain.Assistant;

/**
 * Data row holding one assistant.
 */
public class AssistantItem implements Item {

    private Assistant _assistant;

    public AssistantItem(Assistant assistant) {
        _assistant = assistant;
    }

    public Assistant getAssistant() {
        return _assistant;
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
