package com.zalrorix.android.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Stand-in for the maker's base library (not available here): a list that refreshes when pulled
 * down at its top or when asked from code, reports reaching its bottom, and drives a back-to-top
 * view.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	/** How far, in pixels, a pull at the top must go down to start a refresh. */
	private static final int PULL_DISTANCE = 100;

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnBottomRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener refreshListener;
	private OnBottomRefreshListener bottomRefreshListener;
	private View backToTopView;
	private boolean hand;
	private float pullStartY = -1;

	public PullToRefreshListView(Context context) {
		super(context);
		setOnScrollListener(this);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnBottomRefreshListener(OnBottomRefreshListener listener) {
		bottomRefreshListener = listener;
	}

	/** True while the refresh under way was started by the user's pull. */
	public boolean isHand() {
		return hand;
	}

	/** Starts a refresh from code. */
	public void onRefresh() {
		refresh(false);
	}

	private void refresh(boolean byHand) {
		hand = byHand;
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			boolean atTop = getFirstVisiblePosition() == 0
					&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
			pullStartY = atTop ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			if (pullStartY >= 0 && event.getY() - pullStartY > PULL_DISTANCE) {
				refresh(true);
			}
			pullStartY = -1;
			break;
		}
		return super.onTouchEvent(event);
	}

	/** The view shows once the list is scrolled, and a tap on it scrolls back to the top. */
	public void setBackToTopView(View view) {
		backToTopView = view;
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelection(0);
			}
		});
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (backToTopView != null) {
			backToTopView.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && bottomRefreshListener != null && getCount() > 0
				&& getLastVisiblePosition() == getCount() - 1) {
			bottomRefreshListener.onRefresh();
		}
	}
}
