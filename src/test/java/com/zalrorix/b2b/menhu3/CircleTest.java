/*
 * Drives MainActivity against a PortalServer stub fed with pipe-separated records, each of which
 * begins with its kind: user, post, comment or follow. Each test starts the server, saves lin as
 * the logged-in user, builds the activity and waits until the circle list has rows. The After
 * method stops whichever server is current at the end. The helpers read adapter rows past the
 * header views, simulate reaching the bottom of a list, open a post's comment fragment, and wait
 * until it shows either comments or the no-data box. The tests cover the circle header, the
 * followed tab, paging of posts and comments, the detail view, the retry box and pull-to-refresh.
 */
package com.zalrorix.b2b.menhu3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrorix.b2b.menhu3.ui.activity.MainActivity;
import com.zalrorix.b2b.menhu3.ui.activity.MyHomePageActivity;
import com.zalrorix.b2b.menhu3.ui.activity.ShowPicActivity;
import com.zalrorix.b2b.menhu3.ui.activity.TransmitCommentActivity;
import com.zalrorix.b2b.menhu3.ui.fragment.CommentListFragment;
import com.zalrorix.b2b.menhu3.ui.util.LoginUtil;
import com.zalrorix.b2b.menhu3.ui.util.SharedPreferencesUtil;
import com.zalrorix.portals_package432.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portalserver.PortalServer;

/** The start, the circle list and a post's detail with its comments, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

	/**
	 * Three users, a post by chen (2) and a post by wang (3), one comment by lin on post 101, and
	 * lin (1) following chen (2). Post 101 carries a post text and three images; post 102 has
	 * neither.
	 */
	private static final String[] RECORDS = { "user|1|lin|lin.png|lin_bg.png", "user|2|chen|chen.png|",
			"user|3|wang|wang.png|", "post|101|2|2013-05-02|Valves ship|Fair opens|a.png,b.png,c.png",
			"post|102|3|2013-05-03|Booth 12||", "comment|101|lin|10:05|Looking forward", "follow|1|2" };

	private PortalServer server;
	private MainActivity activity;

	/**
	 * Some tests replace the server or set the field to null, so only the current server is
	 * stopped.
	 */
	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	private ListView start(String... records) throws Exception {
		server = Portal.start(records);
		// The user is saved before the activity is built so that the circle loads as lin.
		LoginUtil.saveUser(RuntimeEnvironment.getApplication(), "lin", "", "", true);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.refresh_list);
		// Loading is asynchronous, and rows appear only after the server's reply has been handled.
		Portal.waitUntil(() -> rows(list).size() > 0);
		return list;
	}

	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// Counting starts past the header views, so index 0 of the result is the first post or
		// comment. A null adapter yields an empty list.
		for (int i = list.getHeaderViewsCount(); list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			rows.add(list.getAdapter().getItem(i).toString());
		}
		return rows;
	}

	private static void scrollToBottom(ListView list) {
		// Selecting the last row and idling lays the list out at its end. The list is then called
		// as its own scroll listener with the idle state, and that call triggers the next page.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static String[] posts(int from, int to) {
		// Posts from `from` to `to`, both inclusive and all by user 2, with no post text or
		// images; `posts(1, 25)` gives 25 records.
		String[] posts = new String[to - from + 1];
		for (int i = from; i <= to; i++) {
			posts[i - from] = "post|" + i + "|2|d|post " + i + "||";
		}
		return posts;
	}

	private View openDetail(ListView list, int row) throws Exception {
		// The position counts the header views, so row 0 is the first post.
		list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
		// The detail replaces the activity's content with a CommentListFragment, and its view is
		// returned once that fragment is in place.
		Portal.waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof CommentListFragment);
		return activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
	}

	private static void waitLoaded(View detail) throws Exception {
		ListView comments = detail.findViewById(R.id.refresh_list);
		// The wait ends when comments show or when the no-data box becomes visible, which covers
		// both the empty case and the failed case.
		Portal.waitUntil(() -> comments.getAdapter() != null && !rows(comments).isEmpty()
				|| detail.findViewById(R.id.no_data_box).getVisibility() == View.VISIBLE);
	}

	private Intent nextActivity() {
		// Pops the next intent the activity started, so each call sees the following intent in
		// order.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startShowsTheCircleOfTheServer() throws Exception {
		// The logged-in user's icon is an image that the server serves.
		String icon = RuntimeEnvironment.getApplication().getString(R.string.server_url).replace("/portal", "/img/lin.png");
		// Only lin's record changes, so the avatar URL points at an image the stub serves.
		List<String> records = new ArrayList<String>(List.of(RECORDS));
		records.set(0, "user|1|lin|" + icon + "|lin_bg.png");
		ListView list = start(records.toArray(new String[0]));
		assertEquals("Circle", ((TextView) activity.findViewById(R.id.menu_middle_text)).getText().toString());
		// Each row shows the author's name and the post text.
		assertEquals(List.of("chen: Valves ship", "wang: Booth 12"), rows(list));
		ImageView avatar = activity.findViewById(R.id.avatar_img);
		// The avatar's tag holds the URL it was asked to load.
		assertEquals(icon, avatar.getTag());
		// The served icon is 48 pixels wide, the placeholder 64.
		Portal.waitUntil(() -> ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 48);
		assertEquals("lin_bg.png", activity.findViewById(R.id.cricle_main_bg_img).getTag());
		// Starting also saved the id from lin's record, 1, for the circle requests.
		assertEquals("1", SharedPreferencesUtil.getUserId(activity));
		activity.findViewById(R.id.avatar_img).performClick();
		assertEquals(MyHomePageActivity.class.getName(), nextActivity().getComponent().getClassName());
	}

	@Test
	public void followedTabListsThePostsOfFollowedUsers() throws Exception {
		ListView list = start(RECORDS);
		// The followed tab reloads the list with only the posts of users lin follows, which is
		// chen's post 101.
		activity.findViewById(R.id.attention_btn).performClick();
		Portal.waitUntil(() -> rows(list).size() == 1);
		assertEquals(List.of("chen: Valves ship"), rows(list));
		assertTrue(activity.findViewById(R.id.attention_btn).isSelected());
		assertFalse(activity.findViewById(R.id.hot_btn).isSelected());
	}

	@Test
	public void moreLoadsTheNextPageWhileThereIsOne() throws Exception {
		List<String> records = new ArrayList<String>(List.of(RECORDS[0], RECORDS[1]));
		records.addAll(List.of(posts(1, 25)));
		ListView list = start(records.toArray(new String[0]));
		// The first page holds 20 posts, so 25 records leave 5 for the next page.
		assertEquals(20, rows(list).size());
		scrollToBottom(list);
		Portal.waitUntil(() -> rows(list).size() == 25);
		assertEquals("chen: post 25", rows(list).get(24));
		// A second scroll at the end must not load anything: the sleep and the idle give any reply
		// time to land, and the count stays at 25.
		scrollToBottom(list);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(25, rows(list).size());
	}

	@Test
	public void tappedPostShowsItsDetailAndComments() throws Exception {
		// Row 0 is post 101, the post with three images and one comment.
		View detail = openDetail(start(RECORDS), 0);
		waitLoaded(detail);
		assertEquals("Valves ship", ((TextView) detail.findViewById(R.id.weibo_detail_text)).getText().toString());
		assertEquals("2013-05-02", ((TextView) detail.findViewById(R.id.weibo_date_text)).getText().toString());
		assertEquals("Fair opens", ((TextView) detail.findViewById(R.id.weibo_post_text)).getText().toString());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.weibo_pic3_img).getVisibility());
		// A comment row reads name, text, two spaces, then the time.
		assertEquals(List.of("lin: Looking forward  10:05"), rows((ListView) detail.findViewById(R.id.refresh_list)));

		detail.findViewById(R.id.weibo_comment_btn).performClick();
		Intent comment = nextActivity();
		assertEquals(TransmitCommentActivity.class.getName(), comment.getComponent().getClassName());
		// Commenting sends submit_type 1 and forwarding sends 2, each with the post id as a
		// string.
		assertEquals(1, comment.getIntExtra("submit_type", 0));
		assertEquals("101", comment.getStringExtra("weibo_id"));
		detail.findViewById(R.id.weibo_transmit_btn).performClick();
		assertEquals(2, nextActivity().getIntExtra("submit_type", 0));
		detail.findViewById(R.id.weibo_pic2_img).performClick();
		Intent pic = nextActivity();
		assertEquals(ShowPicActivity.class.getName(), pic.getComponent().getClassName());
		// Tapping the second picture opens the viewer with that picture's URL, b.png.
		assertEquals("b.png", pic.getStringExtra("show_pic"));
	}

	@Test
	public void postWithoutCommentsShowsTheEmptyBox() throws Exception {
		// Row 1 is post 102, which has no comment records.
		View detail = openDetail(start(RECORDS), 1);
		waitLoaded(detail);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.no_data_box).getVisibility());
		// The empty box replaces the comment list rather than showing beside it.
		assertEquals(View.GONE, detail.findViewById(R.id.refresh_list).getVisibility());
		assertEquals("No data", ((TextView) detail.findViewById(R.id.no_data_text)).getText().toString());
	}

	@Test
	public void failedFirstLoadShowsTheRetryBoxWhoseTapLoadsAgain() throws Exception {
		ListView list = start(RECORDS);
		// The field is set to null so that After does not stop this server a second time; the
		// detail load then fails.
		server.stop();
		server = null;
		View detail = openDetail(list, 0);
		waitLoaded(detail);
		View box = detail.findViewById(R.id.no_data_box);
		assertEquals("Loading failed, tap to retry", ((TextView) detail.findViewById(R.id.no_data_text)).getText().toString());

		// A new server with the same records lets the retry succeed.
		server = Portal.start(RECORDS);
		box.performClick();
		// The retry shows a loading dialog at once, and that dialog must be gone once the comments
		// arrive.
		assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		ListView comments = detail.findViewById(R.id.refresh_list);
		Portal.waitUntil(() -> comments.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, box.getVisibility());
		assertEquals(1, rows(comments).size());
		assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void moreAddsPagesOfCommentsAndBackToTopScrollsUp() throws Exception {
		List<String> records = new ArrayList<String>(List.of(RECORDS));
		// 24 comments added to lin's one make 25, which is one more than a first page of 20.
		for (int i = 1; i <= 24; i++) {
			records.add("comment|101|chen|t|c" + i);
		}
		View detail = openDetail(start(records.toArray(new String[0])), 0);
		waitLoaded(detail);
		ListView comments = detail.findViewById(R.id.refresh_list);
		assertEquals(20, rows(comments).size());
		scrollToBottom(comments);
		Portal.waitUntil(() -> rows(comments).size() == 25);

		View top = detail.findViewById(R.id.gotop_img);
		// The back-to-top image is visible once the list has paged down to its end.
		assertEquals(View.VISIBLE, top.getVisibility());
		// After paging, the list is scrolled past its first rows, and the back-to-top tap then
		// undoes that.
		assertTrue(comments.getFirstVisiblePosition() > 1);
		top.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Out of touch mode the list's top is its first selectable row, below the post.
		assertTrue(comments.getFirstVisiblePosition() <= 1);
	}

	@Test
	public void pullRefreshReloadsAndAnEmptyRefreshShowsTheEmptyBox() throws Exception {
		View detail = openDetail(start(RECORDS), 0);
		waitLoaded(detail);
		ListView comments = detail.findViewById(R.id.refresh_list);
		server.stop();
		// The new server has post 101 with only wang's comment, so a reload must replace lin's
		// row.
		server = Portal.start(RECORDS[0], RECORDS[1], RECORDS[3], "comment|101|wang|11:00|Ship abroad?");
		pull(comments);
		Portal.waitUntil(() -> rows(comments).get(0).startsWith("wang"));
		assertEquals(List.of("wang: Ship abroad?  11:00"), rows(comments));

		server.stop();
		// The same post without any comment, so the refresh comes back empty.
		server = Portal.start(RECORDS[0], RECORDS[1], RECORDS[3]);
		pull(comments);
		Portal.waitUntil(() -> detail.findViewById(R.id.no_data_box).getVisibility() == View.VISIBLE);
	}

	private static void pull(ListView list) {
		// A down, a 190-pixel drag and an up further down, spread over 200 ms; this is enough for
		// the list to refresh when it is at the top.
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 10, 300, 0));
	}
}
