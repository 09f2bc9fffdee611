package com.zalrorix.android.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Stand-in for the maker's base library (not available here): soft keyboard helpers.
 */
public class KeyBoardUtil {

	/** True when the soft keyboard is up for the edit text. */
	public static boolean openSoftKeyboard(EditText editText, Activity activity) {
		return inputMethodManager(activity).isActive(editText);
	}

	public static void hideSoftKeyboard(Activity activity) {
		inputMethodManager(activity).hideSoftInputFromWindow(
				activity.getWindow().getDecorView().getWindowToken(), 0);
	}

	private static InputMethodManager inputMethodManager(Activity activity) {
		return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
