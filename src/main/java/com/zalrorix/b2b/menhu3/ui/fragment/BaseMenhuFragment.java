package com.zalrorix.b2b.menhu3.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrorix.android.util.ResourceUtil;

/**
 * Base of the app's fragments: builds the view in three steps, data first, then the views, then
 * their actions.
 */
public abstract class BaseMenhuFragment extends Fragment {

	protected Context context;
	protected ResourceUtil resourceUtil;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Set before initData, so subclasses can use context and resourceUtil there.
		context = getActivity();
		resourceUtil = ResourceUtil.getInstance(context);
		// Data comes first, because the subclasses create the adapters and head views that
		// initViews attaches.
		initData();
		View view = initViews(inflater, container, savedInstanceState);
		// After initViews, so the views the actions attach to exist.
		initWidgetActions();
		return view;
	}

	protected abstract void initData();

	protected abstract View initViews(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState);

	protected void initWidgetActions() {
	}
}
