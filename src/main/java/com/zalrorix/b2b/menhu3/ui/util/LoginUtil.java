/*
 * Keeps the signed-in account in a private preferences file and announces sign-in and sign-out
 * with a broadcast. saveUser and delUser write the keys that isLogin, getUser, getLoginUser and
 * autoLogin read back. Across the class, a non-empty stored user name is the one test for being
 * signed in. Writes are committed before the broadcast goes out, so anything reading the
 * preferences on receipt sees the new values. The class also holds a phone-number format check and
 * a helper that opens the login screen.
 */
package com.zalrorix.b2b.menhu3.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.zalrorix.b2b.menhu3.service.model.UserModel;
import com.zalrorix.b2b.menhu3.ui.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("WorldWriteableFiles")
public class LoginUtil {

	/**
	 * Key names inside the preferences file; public so other code can read the same entries.
	 */
	public static final String USER_NAME = "user_name";
	public static final String PASSWORD = "password";
	public static final String IS_CHECKED = "is_checked";
	public static final String USER_ID = "userId";

	private static final String REMEMBERNAME = "portals_user";

	/**
	 * A missing key falls back to "", so a fresh install or a blanked user name both return false.
	 */
	public static boolean isLogin(Context context) {
		SharedPreferences settings = context.getSharedPreferences(REMEMBERNAME, Context.MODE_PRIVATE);
		String userName = settings.getString(USER_NAME, "");
		if (userName == null || userName.equals("")) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * commit writes synchronously, so the values are stored before loginSuccess broadcasts. The
	 * password entry is written as "" regardless of loginpwd.
	 */
	public static void saveUser(Context context, String logintel, String loginpwd, String userId, boolean isChecked) {
		SharedPreferences settings = context.getSharedPreferences(REMEMBERNAME, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString(USER_NAME, logintel);
		editor.putString(USER_ID, userId);
		editor.putString(PASSWORD, "");
		editor.putBoolean(IS_CHECKED, isChecked);
		editor.commit();
		loginSuccess(context);
	}
	
	/**
	 * Blanks every key instead of removing it, so later reads return "" and isLogin becomes false.
	 * The sign-out broadcast is sent only after the commit.
	 */
	public static void delUser(Context context){
		SharedPreferences settings = context.getSharedPreferences(REMEMBERNAME, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString(USER_NAME, "");
		editor.putString(PASSWORD, "");
		editor.putString(USER_ID, "");
		editor.putBoolean(IS_CHECKED, false);
		editor.commit();
		logoutSuccess(context);
	}

	public static String getUser(Context context) {
		SharedPreferences settings = context.getSharedPreferences(REMEMBERNAME, Context.MODE_PRIVATE);
		return settings.getString(USER_NAME, "");
	}

	/**
	 * Matches exactly 11 digits: one of the prefixes 13, 14, 15 or 18, then eight more digits.
	 * Example: "13812345678" matches, while "12812345678" or a 10-digit string does not. The
	 * pattern is compiled on every call.
	 */
	public static boolean isMobileNO(String mobiles) {
		Pattern p = Pattern.compile("^(13[0-9]|14[0-9]|15[0-9]|18[0-9])\\d{8}$");

		Matcher m = p.matcher(mobiles);

		return m.matches();

	}

	public static void startLoginActivity(Context context) {
		Intent login = new Intent();
		login.setClass(context, LoginActivity.class);
		context.startActivity(login);
	}

	/**
	 * Returns null when no user name is stored. Otherwise it returns a model filled from the three
	 * stored strings, each defaulting to "".
	 */
	public static UserModel getLoginUser(Context context){
		UserModel model = null;
		
		SharedPreferences settings = context.getSharedPreferences(REMEMBERNAME, Context.MODE_PRIVATE);
		String userName = settings.getString(USER_NAME, "");
		if (userName != null && !userName.equals("")) {
			model = new UserModel();
			model.setUserName(userName);
			model.setUserId(settings.getString(USER_ID, ""));
			model.setPassword(settings.getString(PASSWORD, ""));
		}
		return model;
	}
	
	
	/**
	 * 登录成功,发广播.<br>
	 */
	private static void loginSuccess(Context context) {
		Log.e("tag", "!!!!!!!loginSuccess!!! ");
		// Sign-in and sign-out share this action; only sign-in adds loginType 0.
		Intent intent = new Intent("com.mehu3.Login.Filter");  
		intent.putExtra("loginType", 0);
		context.sendBroadcast(intent); 
	}
	
	private static void logoutSuccess(Context context) {
		Log.e("tag", "!!!!!!!out!!! ");
		Intent intent = new Intent("com.mehu3.Login.Filter");  
		context.sendBroadcast(intent); 
	}
	
	/**
	 * 自动登录*/
	public static void autoLogin(Context context)  {
		Map<String, String> dataMap = new HashMap<String, String>();
		SharedPreferences settings = context.getSharedPreferences(REMEMBERNAME, Context.MODE_PRIVATE);
		// With no stored user name this returns without doing anything. Otherwise it sends the
		// same sign-in broadcast as saveUser and leaves the preferences unchanged.
		String userName = settings.getString(USER_NAME, "");
		if (userName == null || userName.equals("")) {
			return;
		} else {
			dataMap.put("tel", userName);
			dataMap.put("password", settings.getString(PASSWORD, ""));
			loginSuccess(context);
			return;

		}
		
	}
}
