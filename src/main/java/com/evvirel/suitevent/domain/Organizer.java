package com.evvirel.suitevent.domain;

import com.google.gson.annotations.SerializedName;

/**
 * Entidad que guarda los datos de un organizador.
 * Integer
 * <ul>
 *     <li>_id: Identificador para android</li>
 * </ul>
 * String
 * <ul>
 *     <li>organizerId: Identificador de server</li>
 *     <li>name: Nombre del organizador</li>
 *     <li>imageURL: URL donde se encuentra la imagen</li>
 *     <li>imageThumbURL: URL donde se encuentra el thumbnail de la imagen</li>
 * </ul>
 * int
 * <ul>
 *     <li>position: Posición para ordenar los organizadores</li>
 * </ul>
 */
public class Organizer {

    /**
     * Local identifier. The server's "id" key fills _organizerId instead.
     */
    private Integer _id;

    @SerializedName("id")
    private String _organizerId;

    @SerializedName("name")
    private String _name;

    @SerializedName("image")
    private String _imageURL;

    @SerializedName("image_thumb")
    private String _imageThumbURL;

    /**
     * Primitive int, so an absent key leaves 0 rather than null, unlike the boxed positions of the
     * other entities.
     */
    @SerializedName("position")
    private int position;

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        this._id = id;
    }

    public String getImageURL() {
        return _imageURL;
    }

    public void setImageURL(String imageURL) {
        this._imageURL = imageURL;
    }

    public String getOrganizerId() {
        return _organizerId;
    }

    public void setOrganizerId(String organizerId) {
        this._organizerId = organizerId;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        this._name = name;
    }

    public String getImageThumbURL() {
        return _imageThumbURL;
    }

    public void setImageThumbURL(String imageThumbURL) {
        this._imageThumbURL = imageThumbURL;
    }

    /**
     * Positions of organizers without the key all read 0 and sort together.
     */
    public int getPosition() {return position;}

    public void setPosition(int position) {this.position = position;}
}
