/*
 * Adds an optional paged image header above a list. initData makes the inflater, and initHeadView
 * inflates the header and binds the pager to headerAdapter, which a subclass must create first.
 * The header stays hidden until showHeaderView gets a non-empty list. After that, the page
 * listener keeps the title and the "n/total" counter in step. isShowHeader gates each step, so a
 * subclass returning false leaves every header field null.
 */
package com.zalrorix.b2b.menhu3.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrorix.b2b.menhu3.service.model.HeaderModel;
import com.zalrorix.b2b.menhu3.ui.adapter.HeaderAdapter;
import com.zalrorix.b2b.menhu3.ui.view.MyViewPager;

import java.util.List;

public abstract class BaseHeaderFragment extends BaseMenhuFragment {

	protected LayoutInflater inflater;
	protected RelativeLayout headerBox;
	protected MyViewPager viewPager;
	protected TextView descText;
	protected TextView pageText;
	protected HeaderAdapter headerAdapter;
	protected View headerView;
	protected List<HeaderModel> enterList;

	@Override
	protected void initData() {
		// context comes from the base fragment.
		inflater = LayoutInflater.from(context);
	}

	protected void initHeadView() {
		if (isShowHeader()) {
			// It is inflated without a parent. The subclass attaches it itself, for example as a
			// list header.
			headerView = inflater.inflate(
					resourceUtil.getLayoutId("sliding_content_header"), null);

			headerBox = (RelativeLayout) headerView.findViewById(resourceUtil
					.getViewId("header_box"));
			viewPager = (MyViewPager) headerView.findViewById(resourceUtil
					.getViewId("content_pager"));
			descText = (TextView) headerView.findViewById(resourceUtil
					.getViewId("desc_text"));
			pageText = (TextView) headerView.findViewById(resourceUtil
					.getViewId("page_text"));
			// headerAdapter must already be assigned at this point, or the pager gets a null
			// adapter.
			viewPager.setAdapter(headerAdapter);
			// The header starts hidden and only appears once showHeaderView has data.
			hideHeaderView();
		}
	}

	public void hideHeaderView() {
		if (isShowHeader()) {
			headerBox.setVisibility(View.GONE);
		}
	}

	public void showHeaderView(List<HeaderModel> enterList) {
		// A null or empty list is ignored, and the header keeps whatever state it had before.
		if (enterList != null && !enterList.isEmpty() && isShowHeader()) {
			this.enterList = enterList;
			descText.setText(enterList.get(0).getTitle());
			// The counter starts at the first page. With 5 items it reads "1/5".
			pageText.setText("1/" + enterList.size());
			headerAdapter.setEnterList(enterList);
			headerAdapter.notifyDataSetChanged();
			// The pager returns to page 0 so that it matches the first title and the "1/" counter
			// just set.
			viewPager.setCurrentItem(0);
			headerBox.setVisibility(View.VISIBLE);
		}
	}

	protected boolean isShowHeader() {
		return true;
	}

	@Override
	protected void initWidgetActions() {
		// This uses viewPager, so initHeadView must have run before this method.
		if (isShowHeader()) {
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// Needs enterList, which showHeaderView sets before the header is shown,
					// so it is filled before a page can be chosen.
					descText.setText(enterList.get(position).getTitle());
					// position is zero-based. Selecting position 2 of 5 shows "3/5".
					pageText.setText(position + 1 + "/" + enterList.size());
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		}
	}

}
