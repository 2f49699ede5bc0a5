/*
 * Sponsor read from web service JSON by Gson and passed between Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor mirror each other field by field,
 * and CREATOR, the static member Android looks up, rebuilds instances through that constructor.
 * The two boxed Integer fields go through writeValue and readValue so that a null survives the
 * round trip; the strings use writeString and readString, which also keep null.
 */
package com.evvirel.suitevent.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Sponsor implements Parcelable {

    private Integer _id;

    @SerializedName("id")
    private String _sponsorId;

    @SerializedName("name")
    private String _name;

    @SerializedName("web")
    private String _web;

    @SerializedName("description")
    private String _description;

    @SerializedName("email")
    private String _email;

    @SerializedName("phone")
    private String _phone;

    @SerializedName("image")
    private String _imageURL;

    @SerializedName("image_thumb")
    private String _imageThumbURL;

    /**
     * Boxed so a missing position stays null; EventSponsorComparator sorts such sponsors after the
     * ones that have a position.
     */
    @SerializedName("position")
    private Integer _position;

    /**
     * No-argument constructor, kept alongside the Parcel constructor so instances can be built
     * without a Parcel, as Gson does.
     */
    public Sponsor() {
    }

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        this._id = id;
    }

    public String getSponsorId() {
        return _sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        this._sponsorId = sponsorId;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        this._name = name;
    }

    public String getWeb() {
        return _web;
    }

    public void setWeb(String web) {
        this._web = web;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        this._description = description;
    }

    public String getEmail() {
        return _email;
    }

    public void setEmail(String email) {
        this._email = email;
    }

    public String getPhone() {
        return _phone;
    }

    public void setPhone(String phone) {
        this._phone = phone;
    }

    public String getImageURL() {
        return _imageURL;
    }

    public void setImageURL(String imageURL) {
        this._imageURL = imageURL;
    }

    public String getImageThumbURL() {
        return _imageThumbURL;
    }

    public void setImageThumbURL(String imageThumbURL) {
        this._imageThumbURL = imageThumbURL;
    }

    public Integer getPosition() {
        return _position;
    }

    public void setPosition(Integer position) {
        this._position = position;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are flagged.
        return 0;
    }

    /**
     * The write order must equal the read order in Sponsor(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records the value's type with it, so a null id is written and read back as
        // null.
        dest.writeValue(this._id);
        // writeString accepts null, so any of the string fields may be unset.
        dest.writeString(this._sponsorId);
        dest.writeString(this._name);
        dest.writeString(this._web);
        dest.writeString(this._description);
        dest.writeString(this._email);
        dest.writeString(this._phone);
        dest.writeString(this._imageURL);
        dest.writeString(this._imageThumbURL);
        dest.writeValue(this._position);
    }

    protected Sponsor(Parcel in) {
        // A null class loader is enough here: readValue needs one only for Parcelable or
        // Serializable values, not for an Integer.
        this._id = (Integer) in.readValue(null);
        this._sponsorId = in.readString();
        this._name = in.readString();
        this._web = in.readString();
        this._description = in.readString();
        this._email = in.readString();
        this._phone = in.readString();
        this._imageURL = in.readString();
        this._imageThumbURL = in.readString();
        // The cast holds because the matching writeValue wrote an Integer or null.
        this._position = (Integer) in.readValue(null);
    }

    public static final Parcelable.Creator<Sponsor> CREATOR = new Parcelable.Creator<Sponsor>() {
        @Override
        public Sponsor createFromParcel(Parcel source) {
            return new Sponsor(source);
        }

        @Override
        public Sponsor[] newArray(int size) {
            // Empty array for Android to fill with sponsors read from a Parcel, as when a typed
            // array is unparcelled.
            return new Sponsor[size];
        }
    };
}
