/*
 * Extends a post with its author's master id, name and icon, whether the user follows that author,
 * and its first comments. CricleMainFragment lists these by name and detail; a tapped one goes to
 * CommentListFragment as a serialised UserWeiboModel.
 */
package com.zalrorix.b2b.menhu3.service.model;

import java.util.List;

/**
 * A post of the circle list, with its author and first comments.
 */
public class MainWeiboModel extends UserWeiboModel {

	private static final long serialVersionUID = 1L;

	private String masterId;
	private boolean follow;
	private String name;
	private String icon;
	private List<WeiboCommentModel> commentList;

	public String getMasterId() {
		return masterId;
	}

	public void setMasterId(String masterId) {
		this.masterId = masterId;
	}

	public boolean isFollow() {
		return follow;
	}

	public void setFollow(boolean follow) {
		this.follow = follow;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public List<WeiboCommentModel> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<WeiboCommentModel> commentList) {
		this.commentList = commentList;
	}
}
