/*
 * Holds a participant read from JSON, plus fields for interaction and for the acts they take part
 * in. getListOfActsByType expands those acts into one entry per act session and groups the entries
 * by act type id.
 */
package com.evvirel.suitevent.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Entidad que guarda los datos de un participante.
 * Integer
 * <ul>
 *     <li>_id: Identificador para android</li>
 * </ul>
 * String
 * <ul>
 *     <li>participantId: Identificador de server para el participante</li>
 *     <li>name: Nombre del participante</li>
 *     <li>email: Email del participante</li>
 *     <li>imageURL: URLs donde se encuentra la imagen del participante</li>
 *     <li>imageThumbURL: URL donde se encuentra el thumbnail de la imagen</li>
 * </ul>
 * String
 * <ul>
 *     <li>description: Descripción del participante</li>
 * </ul>
 * Integer
 * <ul>
 *     <li>position: Posición para ordenar los participantes</li>
 * </ul>
 */

public class Participant {

    private Integer _id;

    @SerializedName("id")
    private String _participantId;

    @SerializedName("name")
    private String _name;

    @SerializedName("email")
    private String _email;

    @SerializedName("image")
    private String _imageURL;

    @SerializedName("image_thumb")
    private String _imageThumbURL;

    @SerializedName("description")
    private String _description;

    @SerializedName("position")
    private Integer _position;

    private boolean _hasInteraction;

    private ArrayList<Act> _acts;

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        this._id = id;
    }

    public String getParticipantId() {
        return _participantId;
    }

    public void setParticipantId(String participantId) {
        this._participantId = participantId;
    }

    public String getImageURL() {
        return _imageURL;
    }

    public void setImageURL(String imageURL) {
        this._imageURL = imageURL;
    }

    public String getEmail() {
        return _email;
    }

    public void setEmail(String email) {
        this._email = email;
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

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        this._description = description;
    }

    public Integer getPosition() {
        return _position;
    }

    public void setPosition(Integer position) {
        this._position = position;
    }

    public boolean getHasInteraction() {
        return _hasInteraction;
    }

    public void setInteraction(boolean interact) {
        this._hasInteraction = interact;
    }

    /**
     * Never returns null. When no acts are set, it returns a new empty list that is not stored, so
     * adding to that list leaves the participant unchanged.
     */
    public ArrayList<Act> get_acts() {
        return (_acts != null ?  _acts : new ArrayList<Act>());
    }

    public void set_acts(ArrayList<Act> _acts) {
        this._acts = _acts;
    }

    /**
     * Walks _acts in their given order and starts a new group each time the act type id changes,
     * so only consecutive acts share a group: types A, A, B, A give three groups. Each session of
     * an act becomes one ActSession, and acts without sessions add nothing.
     */
    public ArrayList<ArrayList<ActSession>> getListOfActsByType() {
        ArrayList<ArrayList<ActSession>> result = new ArrayList<>();
        if (_acts != null && _acts.size() > 0) {
            String currentType = "";
            ArrayList<ActSession> arrayOfActsTemp = new ArrayList<>();
            for (Act act : _acts) {
                // Every act must have a non-null type id, since equals is called on it.
                if (!act.getActTypeId().equals(currentType)) {
                    // Closes the current group only if it has entries, so a type whose acts have
                    // no sessions leaves no empty list behind.
                    if (arrayOfActsTemp.size() > 0) {
                        result.add(arrayOfActsTemp);
                        arrayOfActsTemp = new ArrayList<>();
                    }
                    currentType = act.getActTypeId();
                }
                if (act.getActSessions() != null) {
                    for (Session session : act.getActSessions()) {
                        arrayOfActsTemp.add(new ActSession(act, session));
                    }
                }

            }

            // The sort runs on the group still open after the loop, which is the last one. Within
            // one type it orders by session start, so those start times must be non-null. Example:
            // sessions of the same type at 12:00 and 10:00 end up as 10:00, then 12:00.
            Collections.sort(arrayOfActsTemp, new Comparator<ActSession>() {
                @Override
                public int compare(ActSession o1, ActSession o2) {
                    if (o1.getAct().getActTypeId().equals(o2.getAct().getActTypeId())) {
                        return o1.getSession().getStartsAt().compareTo(o2.getSession().getStartsAt());
                    }else{
                        return o1.getAct().getActTypeId().compareTo(o2.getAct().getActTypeId());
                    }
                }
            });


            // Adds the last group, which the loop never closes itself. When there are no sessions
            // at all, the result stays empty.
            if (arrayOfActsTemp.size() > 0) {
                result.add(arrayOfActsTemp);
            }
        }
        return result;
    }

}
