package com.zalrorix.android.api.constant;

/**
 * Stand-in for the maker's base library (not available here): the base of the API key
 * interfaces. The app reads no field from it.
 */
public interface BaseApiConstant {
}
