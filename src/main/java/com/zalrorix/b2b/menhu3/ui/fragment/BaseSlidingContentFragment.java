/*
 * Builds a content screen with a title bar, a pull-to-refresh list and a banner. The header from
 * BaseHeaderFragment is attached as a non-selectable list header. Refresh callbacks go to
 * onRefreshEvent, onLoadEvent or onMoreEvent as in the content base, but here the hooks are empty
 * defaults. getSelectId, which is 0 by default, goes to both the HeaderAdapter and the banner. The
 * home button finishes the activity, and the right menu button forwards to an optional
 * LoadedDataOnClickListener.
 */
package com.zalrorix.b2b.menhu3.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrorix.android.util.LogUtil;
import com.zalrorix.android.widget.pulltorefresh.PullToRefreshListView;
import com.zalrorix.b2b.menhu3.service.model.CategoryModel;
import com.zalrorix.b2b.menhu3.service.model.HeaderModel;
import com.zalrorix.b2b.menhu3.ui.adapter.HeaderAdapter;
import com.zalrorix.b2b.menhu3.ui.view.ADView;
import com.zalrorix.portals_package432.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSlidingContentFragment extends BaseHeaderFragment {

	private ImageButton homeBtn ;
	protected ImageButton aroundBtn ;
	private ImageButton listBtn ;
	protected TextView titleText ;
	
	protected PullToRefreshListView pullToRefreshListView;
	
	private LoadedDataOnClickListener loadedDataOnClickListener;
	
	private ImageView mTopImageView;
	
	private ADView adLayout = null ;
	
	@Override
	protected void initData() {
		super.initData() ;
		// The adapter starts with an empty list and is filled by showHeaderView. getSelectId is
		// called here, before any view exists, so overrides must not read views.
		headerAdapter = new HeaderAdapter(getFragmentManager(), new ArrayList<HeaderModel>(), getSelectId()) ;
	}
	
	@Override
	protected View initViews(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				resourceUtil.getLayoutId("sliding_content_fragment"),
				container, false);
		
		homeBtn = (ImageButton)view.findViewById(resourceUtil
				.getViewId("menu_left_btn"));
		aroundBtn = (ImageButton)view.findViewById(resourceUtil
				.getViewId("menu_around_btn"));
		listBtn = (ImageButton)view.findViewById(resourceUtil
				.getViewId("menu_right_btn"));
		titleText = (TextView)view.findViewById(resourceUtil.getViewId(
				"menu_middle_text")) ;
		pullToRefreshListView = (PullToRefreshListView) view
				.findViewById(resourceUtil.getViewId("refresh_list"));
		mTopImageView = (ImageView) view.findViewById(resourceUtil.getViewId("gotop_img"));
		// headerView is only non-null when isShowHeader() is true, which is why the header is
		// attached conditionally below.
		initHeadView() ;
		if (headerView != null) {
			// No data object and isSelectable false, so the header row cannot be picked like an
			// item.
			pullToRefreshListView.addHeaderView(headerView, null, false);
		}
		pullToRefreshListView.setBackToTopView(mTopImageView);
		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						if (pullToRefreshListView.isHand()) {
							LogUtil.i("", "hand refresh");
							onRefreshEvent();
						} else {
							LogUtil.i("", "no hand refresh");
							onLoadEvent();
						}
					}
				});

		pullToRefreshListView
				.setOnBottomRefreshListener(new PullToRefreshListView.OnBottomRefreshListener() {

					@Override
					public void onRefresh() {
						LogUtil.i("", "load more");
						onMoreEvent();
					}
				});
		// The first load is triggered here, before the banner view has been looked up.
		pullToRefreshListView.onRefresh();
		
		adViewInit(view);
		// The layout must contain R.id.bannerlayout, or adLayout is null here.
		adLayout.updateView(getSelectId());

		return view;
	}
	
	/**
	 * Empty defaults so that subclasses override only the hooks they need.
	 */
	protected void onLoadEvent() { };

	protected void onRefreshEvent() { };

	protected void onMoreEvent() { };
	
	@Override
	protected void initWidgetActions() {
		super.initWidgetActions() ;
		
		homeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish() ;
			}
		});
		
		listBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a registered listener, taps on the right button do nothing.
				if (loadedDataOnClickListener != null) {
					loadedDataOnClickListener.onMenuClick() ;					
				}
			}
		});
		
	}
	
	protected int getSelectId() {
		return 0 ;
	} ;
	
	public void updateTitle(CategoryModel categoryModel) {
		// categoryModel must be non-null, and titleText exists only after initViews has run.
		titleText.setText(categoryModel.getCategoryName()) ;
	}
	
	public LoadedDataOnClickListener getLoadedDataOnClickListener() {
		return loadedDataOnClickListener;
	}
	
	public void setLoadedDataOnClickListener(
			LoadedDataOnClickListener loadedDataOnClickListener) {
		this.loadedDataOnClickListener = loadedDataOnClickListener;
	}
	
	public interface LoadedDataOnClickListener {
		public void updateCategoryView(List<CategoryModel> categoryModels, long pid);
		/**
		 * Fired by the right menu button in initWidgetActions.
		 */
		public void onMenuClick();
	}
	
	private void adViewInit(View view){
		adLayout = (ADView) view.findViewById(R.id.bannerlayout);
	}
}
