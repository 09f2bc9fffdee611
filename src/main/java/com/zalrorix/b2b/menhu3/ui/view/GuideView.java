/*
 * A three-page intro pager with dot indicators and a finish button on the last page. initView
 * builds parallel image and caption resource arrays, inflates the layout, attaches the adapter and
 * highlights the first dot. The adapter inflates each page when requested and removes it when
 * destroyed. Only the final page can show the button, and clicking it goes to the OnClickEnd
 * listener if one is set. updateExerView toggles the flag that decides whether the button appears.
 */
package com.zalrorix.b2b.menhu3.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrorix.portals_package432.R;

public class GuideView extends LinearLayout {

	private ImageView point1, point2, point3;
	private ViewPager viewPager;
	private GuidPagerAdapter guidPagerAdapter;

	/**
	 * Index i gives page i's picture and caption. getCount uses imageItems' length, so textItems
	 * must be at least as long.
	 */
	private Integer[] imageItems;
	private Integer[] textItems;
	private OnClickEnd onClickEnd;
	private Context context;

	public GuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public GuideView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		imageItems = new Integer[] {   
				R.drawable.guide01, R.drawable.guide02,
				R.drawable.guide03 };

		textItems = new Integer[] { R.string.guid_text1,
				R.string.guid_text2, R.string.guid_text3 };
		viewPager = (ViewPager) LayoutInflater.from(context).inflate(R.layout.guide_view, this,
				true).findViewById(R.id.category_pager);
		// There are exactly three dots, and selectPoint handles only positions 0 to 2, so adding a
		// page also needs a new dot and case.
		point1 = (ImageView) findViewById(R.id.point_1);
		point2 = (ImageView) findViewById(R.id.point_2);
		point3 = (ImageView) findViewById(R.id.point_3);

		guidPagerAdapter = new GuidPagerAdapter();
		guidPagerAdapter.setShowExeBtn(true);
		viewPager.setAdapter(guidPagerAdapter);
		// Leaves a 15-pixel gap between neighbouring pages.
		viewPager.setPageMargin(15);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				selectPoint(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// The listener fires only on page changes, so the starting dot is set by hand here.
		selectPoint(0);
	}

	private class GuidPagerAdapter extends PagerAdapter {

		private boolean isShowExeBtn = true;

		@Override
		public int getCount() {
			return imageItems.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key object, so identity is the
			// right check.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page is inflated without a parent and then added manually, because ViewPager
			// expects the adapter to add it.
			View convertView = LayoutInflater.from(context).inflate(R.layout.guide_item, null);
			container.addView(convertView);
			ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
			imageView.setImageResource(imageItems[position]);
			TextView textView = (TextView) convertView.findViewById(R.id.textView);
			textView.setText(textItems[position]);
			// Example: with three images, position 2 shows the button when isShowExeBtn is true,
			// and positions 0 and 1 always hide it.
			if (position == imageItems.length - 1 && isShowExeBtn) {
				View but = convertView.findViewById(R.id.but);
				but.setVisibility(View.VISIBLE);

				but.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// A click with no listener set is ignored.
						if (onClickEnd != null) {
							onClickEnd.clicked();
						}
					}
				});

			} else {
				convertView.findViewById(R.id.but).setVisibility(View.GONE);
			}
			return convertView;
		}

		public void setShowExeBtn(boolean isShowExeBtn) {
			this.isShowExeBtn = isShowExeBtn;
		}

	}

	public interface OnClickEnd {
		public void clicked();
	}

	public void setOnClickEnd(OnClickEnd onClickEnd) {
		this.onClickEnd = onClickEnd;
	}

	/**
	 * All three dots are reset to unselected before one is highlighted. A position outside 0 to 2
	 * leaves none highlighted.
	 */
	private void selectPoint(int position) {

		point1.setImageResource(R.drawable.guid_point_d);
		point2.setImageResource(R.drawable.guid_point_d);
		point3.setImageResource(R.drawable.guid_point_d);

		switch (position) {
		case 0:
			point1.setImageResource(R.drawable.guid_point_s);
			break;
		case 1:
			point2.setImageResource(R.drawable.guid_point_s);
			break;
		case 2:
			point3.setImageResource(R.drawable.guid_point_s);
			break;
		}
	}
	
	/**
	 * The flag is read only when a page is instantiated, so pages the pager has already built keep
	 * their current button state.
	 */
	public void updateExerView(boolean isShowExeBtn){
		guidPagerAdapter.setShowExeBtn(isShowExeBtn);
	}

}
