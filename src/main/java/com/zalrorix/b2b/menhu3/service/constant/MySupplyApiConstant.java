/*
 * Names the JSON keys for a user's own supply and demand entries. It covers the list and item
 * wrappers and the per-entry fields, plus the request fields sent when publishing a new entry.
 */
package com.zalrorix.b2b.menhu3.service.constant;

/**
 * API接口中各个字段的属性KEY值
 */
public interface MySupplyApiConstant {
	
	String BUSINESS_LIST = "business_list";
	String BUSINESS = "business";
	String BUSINESS_ID = "business_id";
	String BUSINESS_TITLE = "business_title";
	String COMPANY_ISVIP = "company_isvip";
	String BUSINESS_COMPANY = "business_company";
	String BUSINESS_STATE = "business_state";
	String BUSINESS_IMAG1URL = "business_imag1Url";
	String BUSINESS_IMAG2URL = "business_imag2Url";
	String BUSINESS_CONTENT = "business_content";
	String BUSINESS_TYPE = "business_type";
	String BUSINESS_CONTENTURL = "business_contentUrl";
	//供求信息发布
    String USER_NAME = "user_name";
    String CATEGORY_ID = "category_id";
    /**
     * Publishing sends one name key for each image slot, pairing with the two image URL keys
     * above.
     */
    String NEW_IMAG1NAME = "new_imag1Name";
    String NEW_IMAG2NAME = "new_imag2Name";
}
