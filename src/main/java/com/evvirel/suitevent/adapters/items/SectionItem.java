package com.evvirel.suitevent.adapters.items;

import org.joda.time.DateTime;

/**
 * Header row of the app's lists. Title, date and formatting come from the scheduler's SectionItem;
 * this class only makes it an Item.
 */
public class SectionItem extends com.evvirel.scheduler.adapters.SectionItem implements Item {

    public SectionItem(String title) {
        super(title);
    }

    public SectionItem(DateTime date) {
        super(date);
    }
}
