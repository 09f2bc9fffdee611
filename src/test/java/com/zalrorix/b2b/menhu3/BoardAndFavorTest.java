/*
 * Checks three pieces of the portal's data layer under Robolectric, with the application as
 * context: how the board helper splits the home entries into pages, which sections the favourites
 * helper offers as categories, and how favourites are stored per logged-in user. A last test turns
 * a header item into a detail model. The favourites test depends on call order, because each
 * saveUser call switches whose favourites the same helper reads and writes.
 */
package com.zalrorix.b2b.menhu3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalrorix.b2b.menhu3.service.helper.BoardServiceHelper;
import com.zalrorix.b2b.menhu3.service.helper.FavorServiceHelper;
import com.zalrorix.b2b.menhu3.service.model.BoardModel;
import com.zalrorix.b2b.menhu3.service.model.CategoryModel;
import com.zalrorix.b2b.menhu3.service.model.DetailModel;
import com.zalrorix.b2b.menhu3.service.model.HeaderModel;
import com.zalrorix.b2b.menhu3.ui.util.LoginUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home board pages, the favourites per user, and a header item's detail. */
@RunWith(RobolectricTestRunner.class)
public class BoardAndFavorTest {

	/**
	 * One application context serves the helpers and LoginUtil, so the favourites helper sees each
	 * user switch the test saves.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void boardPagesHoldTheSectionsThenTheFiveNavigationEntries() {
		List<List<BoardModel>> pages = BoardServiceHelper.getBoardList(context);
		// Twelve entries in two pages of six: the seven sections, with no id 7, then five
		// navigation entries with negative ids.
		assertEquals(2, pages.size());
		List<String> entries = new ArrayList<String>();
		for (List<BoardModel> page : pages) {
			assertEquals(6, page.size());
			for (BoardModel board : page) {
				entries.add(board.getBoardId() + " " + board.getBoardName());
			}
		}
		assertEquals(List.of("1 Industry news", "2 Yellow pages", "3 Supply and demand", "4 Exhibitions",
				"5 Circle", "6 Products", "8 Recruitment", "-10001 Search", "-10002 Personal",
				"-10003 Messages", "-10004 Settings", "-10005 More"), entries);
	}

	@Test
	public void categoriesLeaveOutSectionsFiveAndSix() {
		List<Long> ids = new ArrayList<Long>();
		for (CategoryModel category : new FavorServiceHelper(context).getCategoryList()) {
			ids.add(category.getCategoryId());
		}
		// Sections 5 and 6, Circle and Products, are absent, which leaves five categories.
		assertEquals(List.of(1L, 2L, 3L, 4L, 8L), ids);
	}

	@Test
	public void favouritesAreKeptApartPerLoggedInUser() {
		FavorServiceHelper favor = new FavorServiceHelper(context);
		LoginUtil.saveUser(context, "lin", "", "", true);
		assertTrue(favor.favor(1, 7, "valve"));
		assertTrue(favor.favor(1, 8, "pump"));
		assertTrue(favor.favor(2, 7, "fair"));
		assertTrue(favor.isFavor(1, 7));
		assertEquals(List.of("valve", "pump"), favor.getFavor(1));

		LoginUtil.saveUser(context, "chen", "", "", true);
		// The same helper under another user: lin's favourites are invisible, and unfavouring one
		// of them returns false.
		assertFalse(favor.isFavor(1, 7));
		assertEquals(List.of(), favor.getFavor(1));
		assertFalse(favor.unFavor(1, 7));

		LoginUtil.saveUser(context, "lin", "", "", true);
		assertTrue(favor.unFavor(1, 7));
		assertFalse(favor.isFavor(1, 7));
		// Unfavouring an id that was never saved returns false, and clearing section 1 leaves
		// section 2's entry in place.
		assertFalse(favor.unFavor(1, 99));
		assertTrue(favor.clearFavor(1));
		assertEquals(List.of(), favor.getFavor(1));
		assertEquals(List.of("fair"), favor.getFavor(2));
	}

	@Test
	public void headerItemCarriesItsIdUrlAndTitleToTheDetail() {
		HeaderModel header = new HeaderModel();
		header.setEnterId(42);
		header.setWebUrl("http://portal/42");
		header.setTitle("Valve Works");
		// The name is set, but only the id, URL and title are expected to reach the detail.
		header.setName("ignored");
		DetailModel detail = header.convertModel();
		assertEquals(42, detail.getId());
		assertEquals("http://portal/42", detail.getContentUrl());
		assertEquals("Valve Works", detail.getTitle());
	}
}
