/*
 * Defines the JSON keys for job postings. It covers the regular employ list and its items, and a
 * separate header list whose entries use job_-prefixed field names.
 */
package com.zalrorix.b2b.menhu3.service.constant;

/**
 * API接口中各个字段的属性KEY值
 */


public interface RecruitApiConstant {
	String RECRUIT="employ";
	/**
	 * Three VIP keys exist with different spellings, is_Vip, job_isVip and isVip, so use the one
	 * the parsed list actually returns.
	 */
	String RECRUIT_IS_VIP="is_Vip";
	String RECRUIT_COMPANY_NAME="companyName";
	String RECRUIT_LIST="employ_list";
	String RECRUIT_ID="id";
	String RECRUIT_TITLE="title";
	String RECRUIT_ENTER_ID = "enter_id";
	String RECRUIT_IS_HEAD = "isHead";
	String RECRUIT_HEADER_CONTENT_URL = "job_Content_url";
	String RECRUIT_HEADER_IS_VIP = "job_isVip";
	String RECRUIT_HEADER_LIST = "employ_head_list";
	String RECRUIT_HEADER_JOB_COMPANY_NAME = "job_companyName";
	String RECRUIT_HEADER_EMPLOYS = "employs";
	String RECRUIT_HEADER_JOB_ID = "job_id";
	String RECRUIT_HEADER_JOB_IMG_URL = "job_img_url";
	String RECRUIT_IMG_URL = "img_url";
	String RECRUIT_CONTENT_URL = "content_url";
	String RECRUIT_HEADER_JOB_ISHEAD="job_isHead";
	String RECRUIT_HEADER_JOB_TITLE="job_title";
	String RECRUIT_ISVIP = "isVip";
}
