/*
 * Holds app-level settings that Gson reads from JSON: name, description, icon and image URLs,
 * background colour, and the minimum Android version with its message. The "multievent" and
 * "active" flags and the minimum version are kept as Strings, so any comparison on them happens in
 * the calling code. The setters for the first six fields return this and can be chained, while the
 * rest return void.
 */
package com.evvirel.suitevent.domain;

import com.google.gson.annotations.SerializedName;

public class App {


    /**
     * A local id with no JSON key. The "id" key fills appId instead.
     */
    private Integer _id;
    @SerializedName("id")
    private int appId;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("multievent")
    private String multievent;
    @SerializedName("active")
    private String active;
    @SerializedName("icon_url")
    private String icon_url;
    @SerializedName("multievent_screen_img_url")
    private String img_url;
    @SerializedName("bg_color")
    private String bg_color;
    /**
     * Stored as text as received. This class does not parse or compare it.
     */
    @SerializedName("min_version_android")
    private String min_version;
    @SerializedName("version_android_msg")
    private String min_version_msg;

    public Integer get_id() {
        return _id;
    }

    public int getAppId() {
        return appId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getMultievent() {
        return multievent;
    }

    public String getActive() {
        return active;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getMinVersion() { return min_version; }

    public String getMinVersionMsg() { return min_version_msg; }

    /**
     * Returns this so calls can be chained, as do the next five setters.
     */
    public App set_id(Integer _id) {
        this._id = _id;
        return this;
    }

    public App setAppId(int appId) {
        this.appId = appId;
        return this;
    }

    public App setName(String name) {
        this.name = name;
        return this;
    }

    public App setDescription(String description) {
        this.description = description;
        return this;
    }

    public App setMultievent(String multievent) {
        this.multievent = multievent;
        return this;
    }

    public App setActive(String active) {
        this.active = active;
        return this;
    }

    /**
     * This setter and the ones after it return void, so a chain of calls has to end before them.
     */
    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setMinVersion(String min_version) { this.min_version = min_version; }

    public void setMinVersionMsg(String min_version_msg) { this.min_version_msg = min_version_msg; }

}
