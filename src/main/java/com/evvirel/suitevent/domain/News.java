/*
 * Carries one news item of an event, filled from JSON through the Gson field names and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must write
 * and read the same fields in the same order. The publication date travels as epoch milliseconds
 * and is rebuilt on the other side.
 */
package com.evvirel.suitevent.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Entidad que guarda una noticia de un evento.
 * Integer
 * <ul>
 *     <li>_id: Identificador para android</li>
 * </ul>
 * String
 * <ul>
 *     <li>newsId: Identificador de server para la noticia</li>
 *     <li>eventId: Identificador de server para el evento</li>
 *     <li>title: Título de la noticia</li>
 *     <li>description: Descripción de la noticia</li>
 *     <li>imageURL: URLs donde se encuentran la imagen de la noticia</li>
 *     <li>imageThumbURL: URL donde se encuentra el thumbnail de la imagen</li>
 * </ul>
 * DateTime
 * <ul>
 *     <li>_publishedAt: Fecha de publicación de la noticia</li>
 * </ul>
 */

public class News implements Parcelable {

    private Integer _id;

    @SerializedName("id")
    private String _newsId;

    @SerializedName("event_id")
    private String _eventId;

    @SerializedName("title")
    private String _title;

    @SerializedName("description")
    private String _description;

    @SerializedName("image")
    private String _imageURL;

    @SerializedName("image_thumb")
    private String _imageThumbURL;

    @SerializedName("published_at")
    private DateTime _publishedAt;

    public News() {
    }

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        this._id = id;
    }

    public String getNewsId() {
        return _newsId;
    }

    public void setNewsId(String newsId) {
        this._newsId = newsId;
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

    public DateTime getPublishedAt() {
        return _publishedAt;
    }

    public void setPublishedAt(DateTime publishedAt) {
        this._publishedAt = publishedAt;
    }

    public String getImageURL() {
        return _imageURL;
    }

    /**
     * Wraps the single image URL in a new list for callers that expect a list of images. When no
     * image is set, the list holds one null element.
     */
    public ArrayList<String> getImagesURLList()
    {
        ArrayList<String> imagesArray = new ArrayList<>();
        imagesArray.add(_imageURL);
        return imagesArray;
    }

    public void setImageURL(String imageURL) {
        this._imageURL = imageURL;
    }

    public String getEventId() {
        return _eventId;
    }

    public void setEventId(String eventId) {
        this._eventId = eventId;
    }

    public String getImageThumbURL() {
        return _imageThumbURL;
    }

    public void setImageThumbURL(String imageThumbURL) {
        this._imageThumbURL = imageThumbURL;
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them, so a new field has to be
     * added at the same position in both methods.
     */
    protected News(Parcel in) {
        // Read as a generic value so that a null id survives the round trip, which a plain int
        // read could not carry.
        _id = (Integer) in.readValue(null);
        _newsId = in.readString();
        _eventId = in.readString();
        _title = in.readString();
        _description = in.readString();
        _imageURL = in.readString();
        _imageThumbURL = in.readString();
        // A null Long means no date was written. Otherwise new DateTime(millis) uses the default
        // time zone, so the instant is kept but the original zone is not.
        Long tmpPublishedAt = (Long) in.readValue(null);
        _publishedAt = tmpPublishedAt == null ? null : new DateTime(tmpPublishedAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(_id);
        dest.writeString(_newsId);
        dest.writeString(_eventId);
        dest.writeString(_title);
        dest.writeString(_description);
        dest.writeString(_imageURL);
        dest.writeString(_imageThumbURL);
        // Writing millis or null through writeValue lets the reader tell an absent date apart. For
        // example, 1000 ms is written as a Long, and the constructor turns it back into the same
        // instant.
        dest.writeValue(_publishedAt == null ? null : _publishedAt.getMillis());
    }

    /**
     * Lets Android rebuild News objects, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };
}
