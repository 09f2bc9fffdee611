package com.zalrorix.b2b.menhu3.service.constant;

/**
 * description : BoardConstant is used to define constants for board ui
 */
public interface BoardConstant {
	//************Get Static Menu Setting***********//
	String SECTION_LIST = "section_list";
	String SECTION = "section";
	String ID = "section_id";
	String NAME = "section_name";
	//************Static Menu Section Id*************//
	int SEARCH_ID = -10001;
	/**
	 * The static menu ids are negative, so they cannot collide with the positive content section
	 * ids below. They are not declared in numeric order.
	 */
	int MESSAGE_ID = -10003;
	int PERSONAL_ID = -10002;
	int SETTING_ID = -10004;
	int MORE_ID = -10005;
	int INDUSTRY_INFO_ID = 0x01;
	int YELLOW_PAGE_ID = 0x02;
	int SUPPLY_BUSINESS_ID = 0x03;
	int EXHIBITION_ID = 0x04;
	int CIRCLE_ID = 0x05;
	int PRODUCT_ID = 0x06;
	/**
	 * 0x07 is skipped, so these ids are not a continuous range and cannot be used as array
	 * indexes.
	 */
	int RECRUIT_ID = 0x08;
}
