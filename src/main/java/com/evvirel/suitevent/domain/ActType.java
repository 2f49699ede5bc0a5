/*
 * An activity type read by Gson from JSON that Android can also pass between components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the fields in the same order: _id,
 * _actTypeId, _eventId, _name and _position. Changing that order in one place without the other
 * would mix up the values.
 */
package com.evvirel.suitevent.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ActType implements Parcelable {

    private Integer _id;
    @SerializedName("id")
    private String _actTypeId;
    @SerializedName("event_id")
    private String _eventId;
    @SerializedName("name")
    private String _name;
    @SerializedName("position")
    private Integer _position;

    /**
     * This explicit no-argument constructor is required, because declaring the Parcel constructor
     * removes the implicit one.
     */
    public ActType() {
    }

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        this._id = id;
    }

    public String getActTypeId() {
        return _actTypeId;
    }

    public void setActTypeId(String id) {
        this._actTypeId = id;
    }


    public Integer getPosition() {
        return _position;
    }

    public void setPosition(Integer position) {
        this._position = position;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        this._name = name;
    }

    public String getEventId() {
        return _eventId;
    }

    public void setEventId(String eventId) {
        this._eventId = eventId;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the Integer fields so that a null value survives the round trip,
        // which writeInt could not do.
        dest.writeValue(this._id);
        dest.writeString(this._actTypeId);
        dest.writeString(this._eventId);
        dest.writeString(this._name);
        dest.writeValue(this._position);
    }


    protected ActType(Parcel in) {
        // The read order must mirror writeToParcel exactly. readValue with a null class loader is
        // enough for an Integer.
        this._id = (Integer) in.readValue(null);
        this._actTypeId = in.readString();
        this._eventId = in.readString();
        this._name = in.readString();
        this._position = (Integer) in.readValue(null);
    }

    /**
     * Android looks up this static CREATOR field to rebuild ActType objects from a Parcel.
     */
    public static final Parcelable.Creator<ActType> CREATOR = new Parcelable.Creator<ActType>() {
        @Override
        public ActType createFromParcel(Parcel source) {
            return new ActType(source);
        }

        @Override
        public ActType[] newArray(int size) {
            return new ActType[size];
        }
    };
}
