/*
 * Shows the circle list: a head view with a hot/followed switch, then one row per post. Each load
 * runs on a new thread and posts its result back through a handler. weiboList and the adapter are
 * filled in step, so a row's position minus the header count indexes the post a tap opens. That
 * post opens as a CommentListFragment that replaces this one on the back stack. Switching the type
 * in the head view reloads page 1.
 */
package com.zalrorix.b2b.menhu3.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zalrorix.b2b.menhu3.service.constant.BoardConstant;
import com.zalrorix.b2b.menhu3.service.helper.BoardServiceHelper;
import com.zalrorix.b2b.menhu3.service.model.BoardModel;
import com.zalrorix.b2b.menhu3.service.model.CricleMainListModel;
import com.zalrorix.b2b.menhu3.service.model.MainWeiboModel;
import com.zalrorix.b2b.menhu3.service.net.CricleMainListJsonHelper;
import com.zalrorix.b2b.menhu3.ui.constant.Menhu3Constant;
import com.zalrorix.b2b.menhu3.ui.view.NewCricleListHeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * The circle: the posts of all users (hot) or of the users followed, a page at a time; a tapped
 * post opens its detail.
 */
public class CricleMainFragment extends BaseSlidingContentFragment implements Menhu3Constant {

	private static final String TAG = "CricleMainFragment";

	private NewCricleListHeadView headView;
	private ArrayAdapter<String> adapter;
	private List<MainWeiboModel> weiboList;
	private Handler handler = new Handler();
	/** 1 hot posts, 2 posts of the users followed. */
	private int type;
	private int currPageNum;
	private boolean hasMore;

	@Override
	protected void initData() {
		super.initData();
		type = 1;
		weiboList = new ArrayList<MainWeiboModel>();
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
		headView = new NewCricleListHeadView(context);
		headView.setChangeButListener(new NewCricleListHeadView.ChangeButListener() {
			@Override
			public void choiceBut(int state) {
				type = state;
				onLoadEvent();
			}
		});
	}

	@Override
	protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.initViews(inflater, container, savedInstanceState);
		pullToRefreshListView.addHeaderView(headView);
		pullToRefreshListView.setAdapter(adapter);
		pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				showDetail(weiboList.get(position - pullToRefreshListView.getHeaderViewsCount()));
			}
		});
		// getBoardList returns pages of boards, and the title comes from each board whose id
		// matches CIRCLE_ID; if none match, updateTitle is never called.
		for (List<BoardModel> page : BoardServiceHelper.getBoardList(context)) {
			for (BoardModel board : page) {
				if (board.getBoardId() == getSelectId()) {
					updateTitle(board.convertCategoryModel());
				}
			}
		}
		return view;
	}

	@Override
	protected int getSelectId() {
		return BoardConstant.CIRCLE_ID;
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
		// The type is copied before the thread starts, so a switch made while the request runs
		// does not change what this request asks for.
		final int loadType = type;
		new Thread() {
			@Override
			public void run() {
				CricleMainListJsonHelper helper = new CricleMainListJsonHelper(context);
				helper.updateData(page, PAGE_SIZE, loadType);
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
		// A reply that is not a CricleMainListModel, or one that comes after the fragment is
		// detached, is dropped without changing the rows or the page number.
		if (!isAdded() || !(result instanceof CricleMainListModel)) {
			return;
		}
		CricleMainListModel model = (CricleMainListModel) result;
		headView.initData(model, TAG);
		// Both lists are cleared and filled together, so adapter row i and weiboList.get(i) are
		// the same post; with one header, list position 3 maps to weiboList.get(2).
		if (mode != MORE_MODE) {
			weiboList.clear();
			adapter.clear();
		}
		if (model.getWeiboList() != null) {
			for (MainWeiboModel weibo : model.getWeiboList()) {
				weiboList.add(weibo);
				adapter.add(weibo.getName() + ": " + weibo.getDetail());
			}
		}
		currPageNum = page;
		hasMore = model.isHasMore();
	}

	/** The post's detail replaces the circle; back returns to it. */
	private void showDetail(MainWeiboModel weibo) {
		getFragmentManager().beginTransaction()
				.replace(getId(), CommentListFragment.newInstance(weibo))
				.addToBackStack(null).commit();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The head view's bitmaps are recycled along with the view; initData builds a new head
		// view whenever the view is created again.
		headView.recycleBitmaps();
	}
}
