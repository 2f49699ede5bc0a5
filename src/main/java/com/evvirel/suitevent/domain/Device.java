/*
 * Carries the pending notification count from the JSON key "num_notifs"; it stays null, not zero,
 * when the key is absent.
 */
package com.evvirel.suitevent.domain;

import com.google.gson.annotations.SerializedName;

public class Device {

    @SerializedName("num_notifs")
    private Integer _nPendingNotifications;

    public Integer getnPendingNotifications() {
        return _nPendingNotifications;
    }

    public void setnPendingNotifications(Integer nPendingNotifications) {
        _nPendingNotifications = nPendingNotifications;
    }
}
