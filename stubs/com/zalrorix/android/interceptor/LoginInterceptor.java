package com.zalrorix.android.interceptor;

import android.app.Activity;

import com.zalrorix.b2b.menhu3.ui.util.LoginUtil;

/**
 * Stand-in for the maker's base library (not available here): guards actions that need a login,
 * using the login that LoginUtil stores.
 */
public class LoginInterceptor {

	/** True while nobody is logged in. */
	public static boolean loginJudge(Activity activity) {
		return !LoginUtil.isLogin(activity);
	}

	public static void goToLogin(Activity activity) {
		LoginUtil.startLoginActivity(activity);
	}
}
