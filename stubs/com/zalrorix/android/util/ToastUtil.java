package com.zalrorix.android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the maker's base library (not available here): toasts.
 */
public class ToastUtil {

	/** Shows the string resource of that name as a short toast. */
	public static void warnMessageById(Context context, String stringName) {
		Toast.makeText(context, ResourceUtil.getInstance(context).getString(stringName),
				Toast.LENGTH_SHORT).show();
	}
}
