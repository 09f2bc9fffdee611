/*
 * Serializable data holder for one enterprise entry in a header carousel or list. The isHead flag
 * marks a header item as opposed to list content. It carries the id, name, title, image, VIP flag
 * and web link, and convertModel maps the entry onto a DetailModel for a detail screen.
 */
package com.zalrorix.b2b.menhu3.service.model;

import com.zalrorix.android.model.BaseModel;

public class HeaderModel  extends BaseModel{

	/**
	 * 返回头部数据
	 */
	private static final long serialVersionUID = 6393142492054154382L;
	
	/**
	 * Enterprise id; it becomes the DetailModel id in convertModel.
	 */
	private long enterId;
	private String name;
	private String title;  //企业标题
	
	private String imageUrl;//轮播图片
	
	private boolean isVip;
	
	private String webUrl;  

	private boolean isHead;  //是否是头部列表，false 为列表内容
	
	
	public long getEnterId() {
		return enterId;
	}
	public void setEnterId(long enterId) {
		this.enterId = enterId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean isVip() {
		return isVip;
	}
	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}
	public String getWebUrl() {
		return webUrl;
	}
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
	
	public boolean isHead() {
		return isHead;
	}
	public void setHead(boolean isHead) {
		this.isHead = isHead;
	} 
	
	/**
	 * Copies only the id, web URL and title. The name, image URL, VIP flag and isHead are not
	 * carried over.
	 */
	public DetailModel convertModel() {
		DetailModel detailModel = new DetailModel();
		detailModel.setId(enterId);
		detailModel.setContentUrl(webUrl);
		detailModel.setTitle(title);
		return detailModel;
	}
	@Override
	public String toString() {
		// isHead is left out of the text.
		return "HeaderModel [enterId=" + enterId + ", name=" + name
				+ ", title=" + title + ", imageUrl=" + imageUrl + ", isVip="
				+ isVip + ", webUrl=" + webUrl + "]";
	}
	
	
}
