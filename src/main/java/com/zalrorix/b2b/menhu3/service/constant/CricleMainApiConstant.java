/*
 * Holds the JSON field names used to read circle API data, such as posts, comments, follow state,
 * images and locations. Code implementing this interface also sees the keys of the two base
 * interfaces; a same-named field here would hide the inherited one.
 */
package com.zalrorix.b2b.menhu3.service.constant;

import com.zalrorix.android.api.constant.BaseApiConstant;

/** 
 * API接口中各个字段的属性KEY值
 */

public interface CricleMainApiConstant extends BaseMenhuApiConstant,BaseApiConstant {
	// 解析JSON字段信息
	String ID = "id";
	/**
	 * Each value must match the server's field name exactly, including letter case, or a lookup
	 * finds no field.
	 */
	String EMAIL = "email";
	String NAME = "name";
	String TEL = "tel";
	String TYPE = "type";
	String ICON = "icon";
	String IMG = "img";
	String DETAIL = "detail";
	String TIME = "time";
	String ISFOLLOW = "isFollow";
	String MASTERID = "masterId";
	String SALVERID = "salverId";
	String POST = "post";
	String IMAGES = "images";
	String REMARK = "remark";
	String COMMENTS = "comments";
	String COMMENT = "comment";
	String CONTENT = "content";
	String DATE = "date";
	String SEARCH = "search";
	String IMGURL = "imgUrl";
	String BACKIMG = "backImg";
	String ISVIP = "isVip";
	String LIST = "list";
	String LOCATION = "location";
	String ENTER_ID="enterId";
}
