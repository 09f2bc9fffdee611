/*
 * Holds an item's id, web page address and title as plain fields; the id is a long, while
 * UserWeiboModel keeps post ids as strings.
 */
package com.zalrorix.b2b.menhu3.service.model;

import com.zalrorix.android.model.BaseModel;

/**
 * What a detail screen shows: the item's id, web page and title.
 */
public class DetailModel extends BaseModel {

	private static final long serialVersionUID = 1L;

	private long id;
	private String contentUrl;
	private String title;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
