/*
 * One page of a post's comments, plus hasMore, which CommentListFragment keeps to decide whether
 * onMoreEvent asks for the next page.
 */
package com.zalrorix.b2b.menhu3.service.model;

import com.zalrorix.android.model.BaseModel;

import java.util.List;

/**
 * A page of a post's comments.
 */
public class CommentListModel extends BaseModel {

	private static final long serialVersionUID = 1L;

	private List<WeiboCommentModel> commentList;
	private boolean hasMore;

	public List<WeiboCommentModel> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<WeiboCommentModel> commentList) {
		this.commentList = commentList;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}
}
