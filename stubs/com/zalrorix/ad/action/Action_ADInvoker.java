package com.zalrorix.ad.action;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK (not available here): fills the banner with a plain placeholder
 * instead of requesting an ad.
 */
public class Action_ADInvoker {

	public void requestShow(LinearLayout banner, int width, int height, String enterId, Context context) {
		TextView placeholder = new TextView(context);
		placeholder.setText("AD " + enterId);
		banner.removeAllViews();
		banner.addView(placeholder, width, height);
	}
}
