/*
 * Collects JSON keys for products in three uses. These are products shown on yellow pages, product
 * publishing with its request parameter and response fields, including the enterprise's category
 * list, and product ordering.
 */
package com.zalrorix.b2b.menhu3.service.constant;

/**
 * API接口中各个字段的属性KEY值
 */
public interface ProductApiConstant {
	// 黄页信息数据KEY值
	String YELLOW_PRODUCT = "product";
	String YELLOW_PRODUCT_ID = "product_id";
	String YELLOW_PRODUCT_NAME = "product_name";
	String YELLOW_PRODUCT_INTRO = "product_intro";
	String YELLOW_PRODUCT_PRICE = "product_price";
	String YELLOW_PRODUCT_PIC = "product_pic";
	String YELLOW_PRODUCT_ENTER_ID = "enterprise_id";
	String YELLOW_PRODUCT_REMARK = "product_remark";
	/**
	 * The yellow-page block spells this key category_id, while the publishing keys use categoryId,
	 * so pick the constant that belongs to the response being parsed.
	 */
	String YELLOW_PRODUCT_CATEGORY_ID = "category_id";

	// 产品发布
	// 参数
	String PRODUCT_REQ_CATEGORY_ID = "categoryId";
	// 返回参数
	String PRODUCT_IS_VIP = "IsVip";
	String PRODUCT_ENTER_CATEGORY = "proCategory";
	String PRODUCT_ENTER_CATEGORY_LIST = "category_list";
	String PRODUCT_ENTER_CATEGORY_ID = "categoryId";
	String PRODUCT_ENTER_CATEGORY_NAME = "categoryName";
	String PRODUCT_PARENT_ID = "parentId";
	String PRODUCT_ENTER_NAME = "enterpriseName";
	String PRODUCT_REMARK = "remark";
	/**
	 * This key differs from YELLOW_PRODUCT only by a capital letter, so the two read different
	 * objects.
	 */
	String PRODUCT = "Product";
	/**
	 * Inside a Product object the id key is the plain "id", whereas yellow-page products and
	 * orders use product_id.
	 */
	String PRODUCT_ID = "id";
	String PRODUCT_NME = "name";
	String PRODUCT_LIST = "product_list";
	String PRODUCT_PRICE = "price";
	String PRODUCT_IMG_URL = "img_url";

	String PRODUCT_INTRO = "intro";
	String PRODUCT_ENTERPRISE_ID = "enterprise_id";

	String PRODUCT_CATEGORY = "category";
	String PRODUCT_CATEGORY_ID = "categoryId";
	String PRODUCT_CATEGORY_NAME = "categoryName";
	String PRODUCT_CATEGORY_LIST = "category_list";
	String PRODUCT_IS_LEAF = "isLeaf";

	// 产品订购
	String PRODUCT_ORDER_USER_NAME = "user_name";
	String PRODUCT_ORDER_PRODUCT_ID = "product_id";
	String PRODUCT_ORDER_PRODUCT_SUM = "product_sum";
	String PRODUCT_ORDER_REMARK = "remark";

}
