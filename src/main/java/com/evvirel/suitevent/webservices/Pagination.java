/*
 * Gson-mapped paging counters from the envelope's pagination key. The JSON uses snake_case keys
 * while the fields use camel case. Each counter is a boxed Integer, so a missing key stays null.
 */
package com.evvirel.suitevent.webservices;

import com.google.gson.annotations.SerializedName;

public class Pagination {

	@SerializedName("page")
	private Integer _page;

	/**
	 * The annotation maps the JSON key total_items onto this camel-case field.
	 */
	@SerializedName("total_items")
	private Integer _totalItems;

	@SerializedName("items_per_page")
	private Integer _itemsPerPage;

	public Integer getPage() {
		return _page;
	}

	public void setPage(Integer page) {
		this._page = page;
	}

	public Integer getTotalItems() {
		return _totalItems;
	}

	public void setTotalItems(Integer totalItems) {
		this._totalItems = totalItems;
	}

	public Integer getItemsPerPage() {
		return _itemsPerPage;
	}

	public void setItemsPerPage(Integer itemsPerPage) {
		this._itemsPerPage = itemsPerPage;
	}
}
