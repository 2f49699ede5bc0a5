package com.evvirel.suitevent.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Entidad que guarda una descripción, unas coordenadas y url donde ver una ubicación de la aplicación
 * Integer
 * <ul>
 *     <li>_id: Identificador para android</li>
 * </ul>
 * String
 * <ul>
 *     <li>locationId: Identificador para el servidor</li>
 *     <li>title: Título que identifica la ubicación</li>
 *     <li>description: Descripción de la ubicación</li>
 *     <li>poiTitle: Título del punto de interés</li>
 *     <li>poiDescription: Descripción del punto de interés</li>
 *     <li>imageURL: Url donde se encuentra la imagen de la ubicación</li>
 *     <li>imageThumbURL: Url donde se encuentra el thumbnail de la imagen</li>
 * </ul>
 * Double
 * <ul>
 *     <li>poiLatitude: Latitud del punto de interés</li>
 *     <li>poiLongitude: Longitud del punto de interés</li>
 * </ul>
 * List<ActSession>
 * <ul>
 *     <li>_sessions: Acts realizadas en esta locación</li>
 * </ul>
 * Integer
 * <ul>
 *     <li>position: Posición para ordenar las locaciónes</li>
 * </ul>
 */

public class Location {

    /**
     * Local identifier. The server's "id" key fills _locationId instead.
     */
    private Integer _id;

    @SerializedName("id")
    private String _locationId;

    @SerializedName("title")
    private String _title;

    @SerializedName("description")
    private String _description;

    @SerializedName("poi_title")
    private String _poiTitle;

    @SerializedName("poi_description")
    private String _poiDescription;

    @SerializedName("position")
    private Integer _position;

    @SerializedName("address")
    private String _address;

    @SerializedName("poi_latitude")
    private Double _poiLatitude;

    @SerializedName("poi_longitude")
    private Double _poiLongitude;

    @SerializedName("image")
    private String _imageURL;

    @SerializedName("image_thumb")
    private String _imageThumbURL;

    /**
     * Sessions held at this location, exposed as getActs/setActs. Null until something sets them.
     */
    private List<ActSession> _sessions;

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        this._id = id;
    }

    public String getLocationId() {
        return _locationId;
    }

    public void setLocationId(String locationId) {
        this._locationId = locationId;
    }

    /**
     * Returns the stored list itself, or null when none was set.
     */
    public List<ActSession> getActs() {
        return _sessions;
    }

    public void setActs(List<ActSession> sessions) {
        this._sessions = sessions;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        this._description = description;
    }

    public Double getPoiLatitude() {
        return _poiLatitude;
    }

    public void setPoiLatitude(Double poiLatitude) {
        this._poiLatitude = poiLatitude;
    }

    public Double getPoiLongitude() {
        return _poiLongitude;
    }

    public void setPoiLongitude(Double poiLongitude) {
        this._poiLongitude = poiLongitude;
    }

    public String getImageURL() {
        return _imageURL;
    }

    public void setImageURL(String imageURL) {
        this._imageURL = imageURL;
    }

    public String getPoiDescription() {
        return _poiDescription;
    }

    public void setPoiDescription(String poiDescription) {
        this._poiDescription = poiDescription;
    }

    public String getPoiTitle() {
        return _poiTitle;
    }

    public void setPoiTitle(String poiTitle) {
        this._poiTitle = poiTitle;
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        this._title = title;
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

    public String getAddress() {
        return _address;
    }

    public void setAddress(String address) {
        this._address = address;
    }

    /**
     * Wraps one location in a one-element list so both overloads share the same conversion. The
     * result therefore always has exactly one element.
     */
    public static ArrayList<com.evvirel.scheduler.domain.Location> parseScheduler(Location location) {
        List<Location> arrayLocs = new ArrayList<>();
        arrayLocs.add(location);
        return parseScheduler(arrayLocs);
    }

    /**
     * Converts to the scheduler's Location type, copying only title, server id and position.
     * Coordinates, address, images and sessions are dropped. The output keeps the input's order
     * and size, and a null list throws NullPointerException.
     */
    public static ArrayList<com.evvirel.scheduler.domain.Location> parseScheduler(List<Location> arrayLocs) {
        ArrayList<com.evvirel.scheduler.domain.Location> arraySchedLocs = new ArrayList<>();

        for (Location loc : arrayLocs) {
            com.evvirel.scheduler.domain.Location shedLoc = new com.evvirel.scheduler.domain.Location();
            shedLoc.setTitle(loc.getTitle());
            shedLoc.setLocationId(loc.getLocationId());
            shedLoc.setPosition(loc.getPosition());
            arraySchedLocs.add(shedLoc);
        }
        return arraySchedLocs;
    }
}
