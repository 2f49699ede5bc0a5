/*
 * Holds one menu entry: active flag, item type, title, position, icon URL and web view URL. It is
 * filled from JSON through Gson and passed between Android components as a Parcelable. configId
 * and eventId have no SerializedName and are set by setters. The parcel carries eventId but
 * neither _id nor configId, so both are null after unparcelling.
 */
package com.evvirel.suitevent.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EventMenuItem implements android.os.Parcelable{

    /**
     * No JSON key. Its setter set_id takes a primitive int, so that setter can never store null
     * here.
     */
    private Integer _id;

    @SerializedName("id")
    private Integer id;

    @SerializedName("active")
    private Boolean active;

    @SerializedName("item_type")
    private String itemType;

    @SerializedName("title")
    private String title;

    /**
     * Null when "position" is absent.
     */
    @SerializedName("position")
    private Integer position;

    @SerializedName("icon_url")
    private String iconUrl;

    /**
     * configId and eventId carry no SerializedName; eventId is parcelled, configId is not.
     */
    private String configId;

    @SerializedName("web_view_url")
    private String webViewUrl;

    private Integer eventId;

    public Integer get_id() {
        return _id;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getActive() {
        return active;
    }

    public String getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public Integer getPosition() {
        return position;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getConfigId() {
        return configId;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(eventId);
        dest.writeValue(active);
        dest.writeValue(itemType);
        dest.writeValue(title);
        dest.writeValue(position);
        dest.writeValue(iconUrl);
        dest.writeValue(webViewUrl);
    }

    public static final Parcelable.Creator<EventMenuItem> CREATOR = new Parcelable.Creator<EventMenuItem>() {

        @Override
        public EventMenuItem createFromParcel(Parcel in) {
            EventMenuItem instance = new EventMenuItem();
            instance.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.eventId = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.active = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.itemType = ((String) in.readValue((String.class.getClassLoader())));
            instance.title = ((String) in.readValue((String.class.getClassLoader())));
            instance.position = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.iconUrl = ((String) in.readValue((String.class.getClassLoader())));
            instance.webViewUrl = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        @Override
        public EventMenuItem[] newArray(int size) {
            return (new EventMenuItem[size]);
        }

    };
}
