/*
 * Gson-mapped envelope that wraps every API reply: a success flag, a typed payload, optional
 * pagination and an error object, each bound to its JSON key by the annotations. Callers read the
 * validity checks before touching the data, since any of the four may be absent from the JSON and
 * left null.
 */
package com.evvirel.suitevent.webservices;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {

	@SerializedName("success")
	private Boolean _success;

	@SerializedName("data")
	private T _data;

	@SerializedName("pagination")
	private Pagination _pagination;

	@SerializedName("error")
	private Error _error;

	/**
	 * Both the flag and the payload must hold; a reply with success true but no data counts as
	 * invalid.
	 */
	public boolean isSuccessAndDataValid() {
		return isSuccessValid() && isDataValid();
	}

	public boolean isDataValid() {
		return (_data != null);
	}

	public boolean isSuccessValid() {
		// A missing flag stays null, so the null test comes first; unboxing null would throw.
		return ((_success != null) && (_success));
	}

	public boolean isPaginationValid() {
		// All three counters must be present; a pagination object with only a page number is
		// rejected.
		return ((_pagination != null) && (_pagination.getPage() != null)
				&& (_pagination.getItemsPerPage() != null) && (_pagination
				.getTotalItems() != null));
	}

	public Boolean getSuccess() {
		return _success;
	}

	public void setSuccess(Boolean success) {
		this._success = success;
	}

	public T getData() {
		return _data;
	}

	public void setData(T data) {
		this._data = data;
	}

	public Pagination getPagination() {
		return _pagination;
	}

	public void setPagination(Pagination pagination) {
		this._pagination = pagination;
	}

	public Error getError() {
		return _error;
	}

	public void setError(Error error) {
		this._error = error;
	}

}
