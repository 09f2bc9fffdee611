/*
 * Holds JSON keys for supply and demand listings, plus two integer codes for the belong_id field.
 */
package com.zalrorix.b2b.menhu3.service.constant;

/**
 * API接口中各个字段的属性KEY值
 */
public interface SupplyBusinessApiConstant {
    String SUPPLY_IS_VIP="IsVip";
    String SUPPLY="gongqiu";
    String SUPPLY_LIST="gongqiu_list";
    String SUPPLY_ENTER_ID = "enter_id";
    String SUPPLY_ID = "id";
    String SUPPLY_COMMENT_URL="comment_url";
    String SUPPLY_CONTENT_URL="content_url";
    String SUPPLY_IMG_URL="img_url";
    String SUPPLY_CONTENT="content";
    String SUPPLY_COMPANY="company";
    String SUPPLY_BELONG_ID="belong_id";
    /**
     * Codes compared against the belong_id value; an entry carrying any other number matches
     * neither code.
     */
    public static final int SUPPLY_BELONG_SUPPLY=1;
    public static final int SUPPLY_BELONG_BUSINESS=2;
    
}
