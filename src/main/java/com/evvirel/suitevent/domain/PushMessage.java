/*
 * Represents a received push message built from JSON, with local read and silent flags, and passed
 * between Android components as a Parcelable. When the server id is missing, getPushMessageId
 * derives one from the nested payload and caches it. The Parcel constructor and writeToParcel
 * share one field order, and the payload object itself is not parceled.
 */
package com.evvirel.suitevent.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * Entidad que guarda un mensaje push recibido.
 * Integer
 * <ul>
 *     <li>_id: Identificador para android</li>
 * </ul>
 * String
 * <ul>
 *     <li>pushMessageId: Identificador de server</li>
 *     <li>eventId: Identificador del evento</li>
 *     <li>title: Título de la notificación</li>
 *     <li>description: Descripción de la notificación</li>
 * </ul>
 * DateTime
 * <ul>
 *     <li>_sentAt: Fecha de envío del mensaje</li>
 * </ul>
 * Boolean
 * <ul>
 *     <li>_read: Booleano que indica si el mensaje ha sido leido</li>
 * </ul>
 */


public class PushMessage implements Parcelable {

    private Integer _id;

    @SerializedName("id")
    private String _pushMessageId;

    @SerializedName("event_id")
    private String _eventId;

    @SerializedName("title")
    private String _title;

    @SerializedName("description")
    private String _description;

    /**
     * Nested payload under the JSON key a. Only its notification_id is used, as a fallback message
     * id.
     */
    @SerializedName("a")
    private CustomPushCapsule _capsule;

    @SerializedName("sent_at")
    private DateTime _sentAt;

    private Boolean _silent;
    private Boolean _read;

    public PushMessage() {
    }

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        this._id = id;
    }

    /**
     * The fallback id is stored through setPushMessageId, so later calls see it. writeToParcel
     * reads the field directly, so a message parceled before this getter runs carries no derived
     * id. Example: an empty id with notification_id 42 yields "42", while a customId of -1 leaves
     * the id unchanged.
     */
    public String getPushMessageId() {

        // Without a server id, fall back to the notification id carried in the push payload
        if (TextUtils.isEmpty(_pushMessageId))
            if (_capsule != null && _capsule.getCustomId() != -1)
                setPushMessageId(String.valueOf(_capsule.getCustomId()));

        return _pushMessageId;
    }

    public void setPushMessageId(String pushMessageId) {
        this._pushMessageId = pushMessageId;
    }

    public Boolean isRead() {
        return _read;
    }

    public void setRead(Boolean read) {
        this._read = read;
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        this._title = title;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        this._description = description;
    }

    public String getEventId() {
        return _eventId;
    }

    public void setEventId(String eventId) {
        this._eventId = eventId;
    }

    public DateTime getSentAt() {
        return _sentAt;
    }

    public void setSentAt(DateTime sentAt) {
        this._sentAt = sentAt;
    }

    /**
     * Treats an unset flag as false and stores that value, so after the first call the field is
     * never null. isRead, by contrast, can return null.
     */
    public boolean isSilent() {
        if (_silent == null)
            _silent = false;
        return _silent;
    }

    public void setSilent(boolean silent) {
        this._silent = silent;
    }

    /**
     * Must read in the order writeToParcel writes: id, server id, event id, title, description,
     * read, silent, then the send date as millis. _capsule is not restored, so a message rebuilt
     * here has no fallback id source.
     */
    protected PushMessage(Parcel in) {
        _id = (Integer) in.readValue(null);
        _pushMessageId = in.readString();
        _eventId = in.readString();
        _title = in.readString();
        _description = in.readString();
        _read = (Boolean) in.readValue(null);
        _silent = (Boolean) in.readValue(null);
        Long tmpSentAt = (Long) in.readValue(null);
        _sentAt = tmpSentAt == null ? null : new DateTime(tmpSentAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(_id);
        dest.writeString(_pushMessageId);
        dest.writeString(_eventId);
        dest.writeString(_title);
        dest.writeString(_description);
        dest.writeValue(_read);
        dest.writeValue(_silent);
        // The date travels as epoch millis or null. On reading, new DateTime(millis) keeps the
        // instant but uses the default time zone.
        dest.writeValue(_sentAt == null ? null : _sentAt.getMillis());
    }

    public static final Parcelable.Creator<PushMessage> CREATOR = new Parcelable.Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };


    /**
     * Its single field is an int, which cannot be null, so a missing notification_id key leaves it
     * at 0.
     */
    private class CustomPushCapsule {

        @SerializedName("notification_id")
        private int customId;

        public CustomPushCapsule() {
        }

        public int getCustomId() {
            return customId;
        }

        public void setCustomId(int customId) {
            this.customId = customId;
        }
    }
}
