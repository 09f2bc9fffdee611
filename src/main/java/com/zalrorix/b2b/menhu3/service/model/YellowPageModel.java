/*
 * Holds one enterprise: a long id, name, image address, introduction, a VIP flag, and lat and lng
 * values. The lat and lng values are kept as strings, so a caller that needs numbers must parse
 * them.
 */
package com.zalrorix.b2b.menhu3.service.model;

import com.zalrorix.android.model.BaseModel;

/**
 * An enterprise near the user.
 */
public class YellowPageModel extends BaseModel {

	private static final long serialVersionUID = 1L;

	private long id;
	private String name;
	private String imgUrl;
	private String intro;
	private String lat;
	private String lng;
	private boolean vip;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public boolean isVip() {
		return vip;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}
}
