/*
 * Turns an incoming push Bundle into a PushMessage: when a non-blank "alert" entry is present, the
 * "custom" entry is parsed as JSON with the app's registered Gson converters and the alert text
 * becomes the title. The two private checks parse the "payload" entry as JSON and test whether a
 * given key is present with a non-empty value.
 */
package com.evvirel.suitevent.notifications;

import android.os.Bundle;
import android.text.TextUtils;

import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.suitevent.domain.PushMessage;
import com.evvirel.suitevent.gson.Converters;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationObjectBuilder {

    private static final String fieldName_notificationId = "notification_id";
    private static final String fieldName_type = "type";

    /**
     * Returns an empty PushMessage when "alert" is absent or blank; a missing "custom" entry is
     * parsed as "{}", so the result still carries the alert as title with every other field at its
     * default.
     */
    public static PushMessage buildPushMessage(Bundle data) throws JSONException {
        PushMessage msg = new PushMessage();

        if (data.containsKey("alert") && !StringUtils.isBlank(data.getString("alert"))) {
            Gson gson = Converters.registerAll(new GsonBuilder()).create();
            String custom = data.getString("custom");
            msg = gson.fromJson(custom == null ? "{}" : custom, PushMessage.class);
            msg.setTitle(data.getString("alert"));
        }

        return msg;

    }




    private static boolean containsPushId(Bundle data) throws JSONException {
        return new JSONObject(data.getString("payload")).has(fieldName_notificationId) &&  !TextUtils.isEmpty(new JSONObject(data.getString("payload")).getString(fieldName_notificationId));
    }

    private static boolean containsSilent(Bundle data) throws JSONException {
        return new JSONObject(data.getString("payload")).has(fieldName_type) &&  !TextUtils.isEmpty(new JSONObject(data.getString("payload")).getString(fieldName_type));
    }
}
