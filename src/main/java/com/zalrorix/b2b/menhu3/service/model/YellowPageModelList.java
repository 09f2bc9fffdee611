/*
 * Wraps the enterprise list of one search result; it holds whatever list setYellowPageList was
 * given and is null before that.
 */
package com.zalrorix.b2b.menhu3.service.model;

import com.zalrorix.android.model.BaseModel;

import java.util.List;

/**
 * The enterprises of a nearby search.
 */
public class YellowPageModelList extends BaseModel {

	private static final long serialVersionUID = 1L;

	private List<YellowPageModel> yellowPageList;

	public List<YellowPageModel> getYellowPageList() {
		return yellowPageList;
	}

	public void setYellowPageList(List<YellowPageModel> yellowPageList) {
		this.yellowPageList = yellowPageList;
	}
}
