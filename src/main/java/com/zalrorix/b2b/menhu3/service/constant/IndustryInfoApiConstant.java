/*
 * Lists the JSON keys for industry information: the list wrapper, each item object, and item
 * fields such as title, image, content links and subject and video flags.
 */
package com.zalrorix.b2b.menhu3.service.constant;

/**
 * API接口中各个字段的属性KEY值
 */
public interface IndustryInfoApiConstant {
    String INFO_LIST = "info_list";
    String INFO = "Information";
    String INFO_ID = "id";
    String INFO_IMAGE_URL = "img_url";
    String INFO_TITLE = "title";
    String INFO_IS_SUBJECT = "isSubject";
    String INFO_CONTENT = "content";
    String INFO_CONTENT_URL = "content_url";
    /**
     * NEWS_ID uses a different key from INFO_ID, so the two read separate fields.
     */
    String NEWS_ID = "news_id";
    String INFO_COMMENT_URL = "comment_url";
    String INFO_HAS_VIDEO = "hasVideo";
}
