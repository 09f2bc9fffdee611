package com.zalrorix.b2b.menhu3.service.model;

import com.zalrorix.android.model.BaseModel;

/**
 * The head of a user's page: avatar and background image.
 */
public class MyHomePageListModel extends BaseModel {

	private static final long serialVersionUID = 1L;

	/**
	 * CricleMainListModel inherits these, so every circle page carries the head images too.
	 */
	private String icon;
	private String backImg;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getBackImg() {
		return backImg;
	}

	public void setBackImg(String backImg) {
		this.backImg = backImg;
	}
}
