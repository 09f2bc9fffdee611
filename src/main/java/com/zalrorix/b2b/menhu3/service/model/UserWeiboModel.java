/*
 * Holds one post's string id, text, forwarded text, date and image addresses. CommentListFragment
 * sends the id with each comment request, and stores the post in a Bundle as a Serializable, so
 * its fields must stay serialisable.
 */
package com.zalrorix.b2b.menhu3.service.model;

import com.zalrorix.android.model.BaseModel;

import java.util.List;

/**
 * A post: its text, the forwarded text, date and pictures.
 */
public class UserWeiboModel extends BaseModel {

	private static final long serialVersionUID = 1L;

	private String id;
	private String detail;
	private String post;
	private String date;
	private List<String> images;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}
}
