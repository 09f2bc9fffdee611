package com.zalrorix.b2b.menhu3.ui.util;

import android.content.Context;

/**
 * The circle user's id, as the server last gave it; the circle requests send it.
 */
public class SharedPreferencesUtil {

	private static final String PREFS_NAME = "menhu3_circle";
	private static final String USER_ID = "userId";

	/**
	 * commit() writes before it returns, so a getUserId straight after sees the new id.
	 */
	public static void saveUserId(Context context, String userId) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString(USER_ID, userId).commit();
	}

	public static String getUserId(Context context) {
		// Empty string until an id has been saved.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(USER_ID, "");
	}
}
