/*
 * Holds an event's menu styling and its menu items. The styling covers logo URL, background image
 * and colour, icon and transparent colours, a Twitter user and tweet text. The object is filled
 * from JSON through Gson and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. _id is in neither of
 * them, so it is null after a round trip.
 */
package com.evvirel.suitevent.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EventMenuConfig implements android.os.Parcelable{

    /**
     * Integer with no JSON key, reached through get_id and set_id; it is separate from id, which
     * "id" maps to, and is not parcelled.
     */
    private Integer _id;

    @SerializedName("id")
    private Integer id;

    @SerializedName("event_id")
    private Integer eventId;

    @SerializedName("logo_url")
    private String logoUrl;

    @SerializedName("bg_image_url")
    private String bgImageUrl;

    @SerializedName("bg_color")
    private String bgColor;

    @SerializedName("icon_color")
    private String iconColor;

    @SerializedName("transparent_color")
    private String transparentColor;

    @SerializedName("twitter_user")
    private String twitterUser;

    @SerializedName("tweet")
    private String tweet;

    /**
     * Null when the JSON lacks "menu_items". createFromParcel always sets it to a list, possibly
     * empty.
     */
    @SerializedName("menu_items")
    private List<EventMenuItem> arrayEventMenuItems = null;

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer id) {
        _id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public List<EventMenuItem> getEventMenuItems() {
        return arrayEventMenuItems;
    }

    public void setEventMenuItems(List<EventMenuItem> eventMenuItems) {
        this.arrayEventMenuItems = eventMenuItems;
    }

    public String getTransparentColor() {
        return transparentColor;
    }

    public void setTransparentColor(String transparentColor) {
        this.transparentColor = transparentColor;
    }

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public String getTwitterUser() {
        return twitterUser;
    }

    public void setTwitterUser(String twitterUser) {
        this.twitterUser = twitterUser;
    }

    public String getTweet() {
        return tweet;
    }

    public void setTweet(String tweet) {
        this.tweet = tweet;
    }

    /**
     * Returns 0, since none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, eventId and the seven strings through writeValue, which keeps nulls, then writes
     * the item list. flags is not used. A new field must be added here and in createFromParcel at
     * the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(eventId);
        dest.writeValue(logoUrl);
        dest.writeValue(bgImageUrl);
        dest.writeValue(bgColor);
        dest.writeValue(iconColor);
        dest.writeValue(transparentColor);
        dest.writeValue(twitterUser);
        dest.writeValue(tweet);
        // Each EventMenuItem is written by its own writeToParcel, which leaves out its _id and
        // configId.
        dest.writeList(arrayEventMenuItems);
    }

    public static final Parcelable.Creator<EventMenuConfig> CREATOR = new Parcelable.Creator<EventMenuConfig>() {

        @Override
        public EventMenuConfig createFromParcel(Parcel in) {
            EventMenuConfig instance = new EventMenuConfig();
            instance.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.eventId = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.logoUrl = ((String) in.readValue((String.class.getClassLoader())));
            instance.bgImageUrl = ((String) in.readValue((String.class.getClassLoader())));
            instance.bgColor = ((String) in.readValue((String.class.getClassLoader())));
            instance.iconColor = ((String) in.readValue((String.class.getClassLoader())));
            instance.transparentColor = ((String) in.readValue((String.class.getClassLoader())));
            instance.twitterUser = ((String) in.readValue((String.class.getClassLoader())));
            instance.tweet = ((String) in.readValue((String.class.getClassLoader())));
            // readList fills the given list, so it must exist first
            instance.arrayEventMenuItems = new ArrayList<>();
            // Items are rebuilt through EventMenuItem's CREATOR, found with its class loader.
            in.readList(instance.arrayEventMenuItems, (EventMenuItem.class.getClassLoader()));
            return instance;
        }

        @Override
        public EventMenuConfig[] newArray(int size) {
            return (new EventMenuConfig[size]);
        }
    };

}
