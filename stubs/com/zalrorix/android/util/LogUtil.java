package com.zalrorix.android.util;

import android.util.Log;

/**
 * Stand-in for the maker's base library (not available here): logging.
 */
public class LogUtil {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
