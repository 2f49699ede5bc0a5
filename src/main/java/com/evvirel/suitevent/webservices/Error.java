/*
 * Gson-mapped error detail carried in the envelope's error key, holding a type label, a numeric
 * code and a message, any of which may be null.
 */
package com.evvirel.suitevent.webservices;

import com.google.gson.annotations.SerializedName;

/**
 * Within this package the simple name Error resolves to this class rather than java.lang.Error.
 */
public class Error {

	@SerializedName("type")
	private String _type;

	@SerializedName("code")
	private Integer _code;

	@SerializedName("message")
	private String _message;

	public String getType() {
		return _type;
	}

	public void setType(String type) {
		this._type = type;
	}

	public Integer getCode() {
		return _code;
	}

	public void setCode(Integer code) {
		this._code = code;
	}

	public String getMessage() {
		return _message;
	}

	public void setMessage(String message) {
		this._message = message;
	}
}
