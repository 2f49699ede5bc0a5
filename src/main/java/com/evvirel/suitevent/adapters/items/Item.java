package com.evvirel.suitevent.adapters.items;

/**
 * One row of a list with section headers: either a header or a data row.
 */
public interface Item {
    boolean isSection();
}
