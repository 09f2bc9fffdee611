package com.zalrorix.ad.constant;

/**
 * Stand-in for the ad SDK (not available here): its settings.
 */
public class ADConstant {

	public static String NODE_CONTENT_APP_ID;
	public static String NETSTYLE_URL;
}
