/*
 * An abstract list screen. It inflates a pull-to-refresh list, a back-to-top image, an overlay box
 * for failure or empty states, and a loading dialog. Refresh callbacks go to three abstract hooks:
 * onRefreshEvent for a pull that isHand() reports, onLoadEvent for any other top refresh, and
 * onMoreEvent for the bottom. initViews fires a refresh at its end, so the first load starts while
 * the view is being built. Subclasses then call errorView, emptyView or resetView with a mode to
 * switch between the list and the overlay.
 */
package com.zalrorix.b2b.menhu3.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrorix.android.widget.pulltorefresh.PullToRefreshListView;
import com.zalrorix.b2b.menhu3.ui.constant.Menhu3Constant;
import com.zalrorix.b2b.menhu3.ui.view.LoadingDialog;
import com.zalrorix.portals_package432.R;

public abstract class BaseContentFragment extends BaseMenhuFragment
		implements Menhu3Constant {

	protected PullToRefreshListView pullToRefreshListView;
	private RelativeLayout failBox;
	private ImageView failImg;
	private TextView failText;
	private LoadingDialog myDialog;
	protected ImageView mTopImageView;

	protected long enterId;
	protected static final String INTENT_ID = "id";
	protected int currPageNum = -1;

	@Override
	protected void initData() {
	}

	@Override
	protected View initViews(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				resourceUtil.getLayoutId("content_fragment"), container, false);
		// This runs before the listeners and the refresh below. The overlay fields and the dialog
		// must exist before a load hook that runs during onRefresh calls errorView or emptyView.
		initEmptyView(view);

		pullToRefreshListView = (PullToRefreshListView) view
				.findViewById(resourceUtil.getViewId("refresh_list"));
		mTopImageView = (ImageView) view
				.findViewById(resourceUtil.getViewId("gotop_img"));
		pullToRefreshListView.setBackToTopView(mTopImageView);
		// showToTopImg returns false by default, so the back-to-top image stays hidden unless a
		// subclass overrides it.
		if (!showToTopImg()) {
			mTopImageView.setVisibility(View.GONE);
		}
		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// A programmatic onRefresh() also arrives here, such as the one at the end
						// of this method or the retry click. It reaches onLoadEvent whenever
						// isHand() is false.
						if (pullToRefreshListView.isHand()) {
							onRefreshEvent();
						} else {
							onLoadEvent();
						}
					}
				});

		pullToRefreshListView
				.setOnBottomRefreshListener(new PullToRefreshListView.OnBottomRefreshListener() {

					@Override
					public void onRefresh() {
						onMoreEvent();
					}
				});
		// This starts the first data load as soon as the view exists.
		pullToRefreshListView.onRefresh();

		return view;
	}

	protected void initEmptyView(View view) {
		failBox = (RelativeLayout) view.findViewById(R.id.no_data_box);
		failImg = (ImageView) view.findViewById(R.id.no_data_img);
		failText = (TextView) view.findViewById(R.id.no_data_text);
		myDialog = new LoadingDialog(getActivity(), resourceUtil.getStyleId("my_dialog"));
		myDialog.setCancelable(false);
		// The handler returns true for every key, so all keys are consumed. Only Back does
		// anything, and it cancels the dialog. Since setCancelable(false) is set, this is the only
		// way to dismiss it by key.
		myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					myDialog.cancel();
				}
				return true;
			}
		});
	}

	public boolean showToTopImg() {
		return false;
	}
	
	/**
	 * 加载失败时显示错误画面，点击后重新加载
	 * 
	 * @param mode
	 */
	protected void errorView(int mode) {
		// Other modes leave the screen unchanged, so a failed refresh or load-more keeps its
		// current rows visible.
		if (mode == LOAD_MODE) {

			pullToRefreshListView.setVisibility(View.GONE);
			failBox.setVisibility(View.VISIBLE);
			failImg.setBackgroundResource(resourceUtil.getDrawableId("view_no_response_img"));
			failText.setText(getString(com.zalrorix.base.android.R.string.cache_load_more));
			// A tap shows the loading dialog and reruns the refresh path. Nothing here hides the
			// dialog; that needs hideDialog.
			failBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					myDialog.show();
					pullToRefreshListView.onRefresh();
				}
			});
		}
	}

	/**
	 * 重置画面
	 */
	protected void resetView() {
		// This undoes both errorView and emptyView, because both only swap these two visibilities.
		pullToRefreshListView.setVisibility(View.VISIBLE);
		failBox.setVisibility(View.GONE);
	}

	/**
	 * 数据为空时显示空画面
	 * 
	 * @param mode
	 */
	protected void emptyView(int mode) {
		// With MORE_MODE, an empty extra page keeps the rows already loaded instead of replacing
		// them with the empty screen.
		if (mode == LOAD_MODE || mode == REFRESH_MODE) {
			emptyView();
		}
	}

	protected void emptyView() {

		pullToRefreshListView.setVisibility(View.GONE);
		failBox.setVisibility(View.VISIBLE);
		failImg.setBackgroundResource(resourceUtil.getDrawableId("view_no_data_img"));
		failText.setText(getString(R.string.no_data_str));
	}

	protected abstract void onLoadEvent();

	protected abstract void onRefreshEvent();

	protected abstract void onMoreEvent();

	public void onDestroyView() {
		super.onDestroyView();
		// Cancels the dialog so it does not stay on screen after the fragment's view is gone.
		hideDialog();
	}

	protected void hideDialog() {
		// myDialog is only created in initEmptyView, so it is still null if the view was never
		// built.
		if (myDialog != null && myDialog.isShowing()) {
			myDialog.cancel();
		}
	}
}
