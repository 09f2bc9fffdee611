package com.zalrorix.android.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

/**
 * Stand-in for the maker's base library (not available here): a grid of its children, any of
 * which can be hidden or shown by index.
 */
public class CustomGridLayout extends GridLayout {

	public CustomGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGirdItemGone(int index) {
		getChildAt(index).setVisibility(View.GONE);
	}

	public void setGirdItemVisible(int index) {
		getChildAt(index).setVisibility(View.VISIBLE);
	}
}
