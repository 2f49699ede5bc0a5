/*
 * Single-method callback interface that hands one Session to its implementer.
 */
package com.evvirel.suitevent.listeners;

import com.evvirel.suitevent.domain.Session;

public interface OnFavouriteChangeListener {
    void onFavChange(Session session);
}
