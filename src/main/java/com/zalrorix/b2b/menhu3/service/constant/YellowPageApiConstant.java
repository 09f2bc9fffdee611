/*
 * Gives the JSON keys for enterprise yellow pages in three groups. These are the enterprise list,
 * one enterprise's detail view with contact, category and map coordinates, and nearby-search
 * fields.
 */
package com.zalrorix.b2b.menhu3.service.constant;

/**
 * API接口中各个字段的属性KEY值
 */
public interface YellowPageApiConstant {
	// 企业黄页数据KEY值
	String ENTERPRISE_PAGE_LIST = "enterprisePage_list";
	String ENTERPRISE = "enterprise";
	String ENTERPRISE_ID = "id";
	String ENTERPRISE_NAME = "name";
	String ENTERPRISE_INTRO = "intro";
	String ENTERPRISE_IMG_URL = "img_url";
	String ENTERPRISE_IS_VIP = "IsVip";

	// 查看黄页详细
	String DETAIL_ENTERPRISE_ID = "enterprise_id";
	String DETAIL_IMAGE_URL = "img_url";
	String DETAIL_ADDRESS = "address";
	String DETAIL_TELPHONE = "telephone";
	String DETAIL_CATEGORY = "category";
	String DETAIL_CONTENT = "content";
	String ANDROID_DOWNLOADURL = "android_downloadUrl";
	String DETAIL_LAT = "lat";
	String DETAIL_LNG = "lng";
	String DETAIL_IS_CATE = "is_cate";
	String DETAIL_ENTERNAME = "enterName";

	// 周边信息

	String AROUND_TYPE = "enter_type";
	String AROUND_DIST = "distance";
	/**
	 * AROUND_LAN holds "lng", the same key as DETAIL_LNG, and AROUND_LAT equals DETAIL_LAT, so
	 * both groups share their coordinate field names.
	 */
	String AROUND_LAN = "lng";
	String AROUND_LAT = "lat";

}
