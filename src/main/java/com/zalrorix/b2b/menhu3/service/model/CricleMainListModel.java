package com.zalrorix.b2b.menhu3.service.model;

import java.util.List;

/**
 * A page of the circle: the user's head images and the posts.
 */
public class CricleMainListModel extends MyHomePageListModel {

	private static final long serialVersionUID = 1L;

	/**
	 * A null list is taken as no posts on this page.
	 */
	private List<MainWeiboModel> weiboList;
	/**
	 * The circle asks for the next page only while this is true.
	 */
	private boolean hasMore;

	public List<MainWeiboModel> getWeiboList() {
		return weiboList;
	}

	public void setWeiboList(List<MainWeiboModel> weiboList) {
		this.weiboList = weiboList;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}
}
