/*
 * Shows a post with its comments. The post, passed in as a serialised argument, becomes a list
 * header that cannot be selected. Each comment page is fetched on a new thread and posted back to
 * the main thread through a handler. Load and refresh fetch page 1 and replace the rows, while
 * more appends the next page only when the last reply set hasMore. currPageNum and hasMore change
 * only after a successful reply, so a failed fetch leaves the next page number as it was.
 */
package com.zalrorix.b2b.menhu3.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zalrorix.b2b.menhu3.service.model.CommentListModel;
import com.zalrorix.b2b.menhu3.service.model.UserWeiboModel;
import com.zalrorix.b2b.menhu3.service.model.WeiboCommentModel;
import com.zalrorix.b2b.menhu3.service.net.CommentListJsonHelper;
import com.zalrorix.b2b.menhu3.ui.view.WeiboCommentHeadView;

/**
 * A post's detail: the post heads the list of its comments, a page at a time.
 */
public class CommentListFragment extends BaseContentFragment {

	private static final String TAG = "CommentListFragment";
	private static final String WEIBO = "weibo";

	private UserWeiboModel weibo;
	private WeiboCommentHeadView headView;
	private ArrayAdapter<String> adapter;
	private Handler handler = new Handler();
	private boolean hasMore;

	public static CommentListFragment newInstance(UserWeiboModel weibo) {
		CommentListFragment fragment = new CommentListFragment();
		Bundle args = new Bundle();
		args.putSerializable(WEIBO, weibo);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initData() {
		weibo = (UserWeiboModel) getArguments().getSerializable(WEIBO);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
		headView = new WeiboCommentHeadView(context);
		headView.initData(weibo, TAG);
	}

	@Override
	protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.initViews(inflater, container, savedInstanceState);
		// The header is added before setAdapter, as older list views require; isSelectable false
		// keeps taps on the post from counting as item clicks.
		pullToRefreshListView.addHeaderView(headView, null, false);
		pullToRefreshListView.setAdapter(adapter);
		return view;
	}

	@Override
	protected void onLoadEvent() {
		load(1, LOAD_MODE);
	}

	@Override
	protected void onRefreshEvent() {
		load(1, REFRESH_MODE);
	}

	@Override
	protected void onMoreEvent() {
		if (hasMore) {
			load(currPageNum + 1, MORE_MODE);
		}
	}

	private void load(final int page, final int mode) {
		new Thread() {
			@Override
			public void run() {
				CommentListJsonHelper helper = new CommentListJsonHelper(context);
				helper.updateData(page, PAGE_SIZE, weibo.getId());
				final Object result = helper.request();
				handler.post(new Runnable() {
					@Override
					public void run() {
						showResult(result, page, mode);
					}
				});
			}
		}.start();
	}

	private void showResult(Object result, int page, int mode) {
		// The reply can arrive after the fragment was detached; isAdded stops it from touching
		// views then.
		if (!isAdded()) {
			return;
		}
		hideDialog();
		if (!(result instanceof CommentListModel)) {
			errorView(mode);
			return;
		}
		CommentListModel model = (CommentListModel) result;
		resetView();
		// Page 1 replaces the rows; for example, more after page 2 loads page 3 and appends its
		// comments below.
		if (mode != MORE_MODE) {
			adapter.clear();
		}
		if (model.getCommentList() != null) {
			for (WeiboCommentModel comment : model.getCommentList()) {
				adapter.add(comment.getName() + ": " + comment.getDetail() + "  " + comment.getTime());
			}
		}
		currPageNum = page;
		hasMore = model.isHasMore();
		if (adapter.isEmpty()) {
			emptyView(mode);
		}
	}
}
