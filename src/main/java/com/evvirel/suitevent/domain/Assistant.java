/*
 * Holds one assistant record whose string fields come from JSON keys through Gson's SerializedName
 * mapping. An Integer _id sits beside them with no annotation. getFullName joins name and surnames
 * for display, and the other members read or replace single fields.
 */
package com.evvirel.suitevent.domain;

import com.evvirel.android_utils.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

public class Assistant {

    /**
     * Carries no SerializedName; the JSON "id" key goes to the string _assistantId, not here.
     */
    private Integer _id;

    @SerializedName("event_id")
    private String _eventId;

    @SerializedName("id")
    private String _assistantId;

    @SerializedName("company_name")
    private String _companyName;

    @SerializedName("surnames")
    private String _surnames;

    @SerializedName("name")
    private String _name;

    public Assistant() {

    }

    /**
     * Builds the name from its non-blank parts. For example, name "N" and surnames "S" give "N S",
     * and surnames alone give "S". When both are null or blank it returns "-", never an empty
     * string.
     */
    public String getFullName() {
        StringBuilder strb = new StringBuilder();
        if (!StringUtils.isBlank(_name)) {
            strb.append(_name);
        }
        if (!StringUtils.isBlank(_surnames)) {
            // The space is added only after a name, so a lone surname has no leading space.
            if (strb.length() > 0) {
                strb.append(" ");
            }
            strb.append(_surnames);
        }

        return strb.length() > 0 ? strb.toString() : "-";
    }

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        _id = id;
    }

    public String getCompanyName() {
        return _companyName;
    }

    public void setCompanyName(String companyName) {
        _companyName = companyName;
    }

    public String getSurnames() {
        return _surnames;
    }

    public void setSurnames(String surnames) {
        _surnames = surnames;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getEventId() {
        return _eventId;
    }

    public void setEventId(String eventId) {
        _eventId = eventId;
    }

    public String getAssistantId() {
        return _assistantId;
    }

    public void setAssistantId(String assistantId) {
        _assistantId = assistantId;
    }


}
