package com.zalrorix.b2b.menhu3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrorix.b2b.menhu3.service.model.CategoryModel;
import com.zalrorix.b2b.menhu3.service.model.HeaderModel;
import com.zalrorix.b2b.menhu3.ui.activity.MainActivity;
import com.zalrorix.b2b.menhu3.ui.fragment.BaseSlidingContentFragment;
import com.zalrorix.b2b.menhu3.ui.view.ADView;
import com.zalrorix.b2b.menhu3.ui.view.MyViewPager;
import com.zalrorix.portals_package432.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The circle's sliding screen: title bar, header carousel and banner (no server needed). */
@RunWith(RobolectricTestRunner.class)
public class SlidingScreenTest {

	private MainActivity activity;
	private BaseSlidingContentFragment fragment;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		fragment = (BaseSlidingContentFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static List<HeaderModel> headers(String... titles) {
		List<HeaderModel> list = new ArrayList<HeaderModel>();
		for (String title : titles) {
			HeaderModel model = new HeaderModel();
			model.setTitle(title);
			model.setImageUrl(title + ".png");
			list.add(model);
		}
		return list;
	}

	@Test
	public void titleBarShowsTheTitleAndItsButtonsWork() {
		assertEquals("Circle", text(R.id.menu_middle_text));
		CategoryModel category = new CategoryModel();
		category.setCategoryName("Products");
		fragment.updateTitle(category);
		assertEquals("Products", text(R.id.menu_middle_text));

		final boolean[] menu = new boolean[1];
		fragment.setLoadedDataOnClickListener(new BaseSlidingContentFragment.LoadedDataOnClickListener() {
			public void updateCategoryView(List<CategoryModel> categoryModels, long pid) {
			}

			public void onMenuClick() {
				menu[0] = true;
			}
		});
		activity.findViewById(R.id.menu_right_btn).performClick();
		assertTrue(menu[0]);
		activity.findViewById(R.id.menu_left_btn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void headerCarouselShowsItemsAndThePageLabelFollowsThePager() {
		View box = activity.findViewById(R.id.header_box);
		View headerRow = (View) box.getParent();
		ListView list = activity.findViewById(R.id.refresh_list);
		assertEquals(View.GONE, box.getVisibility());
		// Hidden, the carousel's row takes no height: the circle's header sits at the top, below one divider.
		assertEquals(0, headerRow.getHeight());
		assertTrue(list.getChildAt(1).findViewById(R.id.hot_btn) != null);
		assertEquals(list.getDividerHeight(), list.getChildAt(1).getTop());
		fragment.showHeaderView(null);
		fragment.showHeaderView(new ArrayList<HeaderModel>());
		assertEquals(View.GONE, box.getVisibility());

		fragment.showHeaderView(headers("a", "b", "c"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, box.getVisibility());
		assertEquals(activity.findViewById(R.id.content_pager).getHeight(), headerRow.getHeight());
		assertTrue(headerRow.getHeight() > 0);
		assertEquals("a", text(R.id.desc_text));
		assertEquals("1/3", text(R.id.page_text));
		MyViewPager pager = activity.findViewById(R.id.content_pager);
		assertTrue(((ViewGroup) pager).getChildCount() > 0);
		pager.setCurrentItem(2);
		assertEquals("c", text(R.id.desc_text));
		assertEquals("3/3", text(R.id.page_text));

		fragment.showHeaderView(new ArrayList<HeaderModel>());
		assertEquals("3/3", text(R.id.page_text));
		fragment.showHeaderView(headers("x", "y"));
		assertEquals("1/2", text(R.id.page_text));
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void bannerFollowsTheSectionsSettingAndCloses() {
		ADView banner = activity.findViewById(R.id.bannerlayout);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner)).getChildCount());
		banner.updateView(2);
		assertEquals(View.GONE, banner.getVisibility());
		banner.updateView(1);
		assertEquals(View.VISIBLE, banner.getVisibility());
		activity.findViewById(R.id.bannerclose).performClick();
		assertEquals(View.GONE, banner.getVisibility());
	}
}
