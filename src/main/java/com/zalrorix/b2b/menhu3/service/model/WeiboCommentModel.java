/*
 * Holds one comment's author name, text and time; CommentListFragment joins them as "name: detail
 * time" for each row of its list.
 */
package com.zalrorix.b2b.menhu3.service.model;

import com.zalrorix.android.model.BaseModel;

/**
 * A comment on a post.
 */
public class WeiboCommentModel extends BaseModel {

	private static final long serialVersionUID = 1L;

	private String name;
	private String detail;
	private String time;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
