package com.zalrorix.android.model;

/**
 * Stand-in for the maker's base library (not available here): a reply the server refused.
 */
public class ErrorModel extends BaseModel {

	private static final long serialVersionUID = 1L;
}
