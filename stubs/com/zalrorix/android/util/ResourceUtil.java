package com.zalrorix.android.util;

import android.content.Context;

/**
 * Stand-in for the maker's base library (not available here): resource ids looked up by name in
 * the app's package.
 */
public class ResourceUtil {

	private Context context;

	private ResourceUtil(Context context) {
		this.context = context;
	}

	public static ResourceUtil getInstance(Context context) {
		return new ResourceUtil(context);
	}

	private int getId(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public int getLayoutId(String name) {
		return getId(name, "layout");
	}

	public int getViewId(String name) {
		return getId(name, "id");
	}

	public int getStyleId(String name) {
		return getId(name, "style");
	}

	public int getDrawableId(String name) {
		return getId(name, "drawable");
	}

	public int getRawId(String name) {
		return getId(name, "raw");
	}

	public int getStringId(String name) {
		return getId(name, "string");
	}

	public String getString(String name) {
		return context.getString(getStringId(name));
	}
}
