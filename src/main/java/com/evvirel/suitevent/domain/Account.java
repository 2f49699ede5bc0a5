/*
 * Account read from JSON by Gson: the "id" key fills the string account id, while the Integer id
 * has no @SerializedName and is set separately.
 */
package com.evvirel.suitevent.domain;

import com.google.gson.annotations.SerializedName;

public class Account {

    private Integer _id;

    @SerializedName("id")
    private String _accountId;

    @SerializedName("name")
    private String _name;

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        _id = id;
    }

    public String getAccountId() {
        return _accountId;
    }

    public void setAccountId(String accountId) {
        _accountId = accountId;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }
}
