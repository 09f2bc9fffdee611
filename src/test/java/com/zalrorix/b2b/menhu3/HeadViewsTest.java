/*
 * Tests the guide and the custom header views, each inflated in code on a LoginActivity. Each view
 * is given a model through initData and checked for the tags, visibilities, texts and drawables it
 * sets, and for the intents its buttons start. Two tests use real sockets to control image timing.
 * One recycles the circle header's bitmaps while a reload waits on the main queue. The other lets
 * a picture request fail on a background thread. Work posted by the background loaders runs only
 * when a test idles the main looper, so each check idles at chosen points.
 */
package com.zalrorix.b2b.menhu3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrorix.b2b.menhu3.service.model.CricleMainListModel;
import com.zalrorix.b2b.menhu3.service.model.MyHomePageListModel;
import com.zalrorix.b2b.menhu3.service.model.UserWeiboModel;
import com.zalrorix.b2b.menhu3.ui.activity.FindFriendActivity;
import com.zalrorix.b2b.menhu3.ui.activity.FriendCricleActivity;
import com.zalrorix.b2b.menhu3.ui.activity.LoginActivity;
import com.zalrorix.b2b.menhu3.ui.activity.UserInfoActivity;
import com.zalrorix.b2b.menhu3.ui.util.SharedPreferencesUtil;
import com.zalrorix.b2b.menhu3.ui.view.FriendPageListHeadView;
import com.zalrorix.b2b.menhu3.ui.view.GuideView;
import com.zalrorix.b2b.menhu3.ui.view.MyHomePageListHeadView;
import com.zalrorix.b2b.menhu3.ui.view.NewCricleListHeadView;
import com.zalrorix.b2b.menhu3.ui.view.WeiboCommentHeadView;
import com.zalrorix.portals_package432.R;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import portalserver.PortalServer;

/** The guide, the home page headers, the circle header and the post header. */
@RunWith(RobolectricTestRunner.class)
public class HeadViewsTest {

	/**
	 * Serves only as a context and as the source of started intents, which are read back through
	 * its shadow.
	 */
	private final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

	/**
	 * A model with only the avatar and background URLs set; the home and friend headers put these
	 * into their images' tags.
	 */
	private static MyHomePageListModel head() {
		MyHomePageListModel model = new MyHomePageListModel();
		model.setIcon("icon.png");
		model.setBackImg("bg.png");
		return model;
	}

	/**
	 * Pops the next started intent and checks which activity it targets, so the calls must follow
	 * the order in which the clicks ran.
	 */
	private Intent next(Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Robolectric's shadow reports the resource id the current drawable was created from, so the
	 * tests compare resource ids rather than bitmaps.
	 */
	private static int drawableOf(View view, int id) {
		return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void guideShowsThreePagesWhoseDotFollowsAndLastButtonEnds() {
		GuideView guide = new GuideView(activity);
		final boolean[] ended = new boolean[1];
		guide.setOnClickEnd(new GuideView.OnClickEnd() {
			public void clicked() {
				ended[0] = true;
			}
		});
		activity.setContentView(guide);
		// Idling lets the pager lay out its pages before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.guid_point_s, drawableOf(guide, R.id.point_1));
		ViewPager pager = guide.findViewById(R.id.category_pager);
		assertEquals(3, pager.getAdapter().getCount());
		// Moving to the third page moves the selected dot from the first position to the third.
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.guid_point_d, drawableOf(guide, R.id.point_1));
		assertEquals(R.drawable.guid_point_s, drawableOf(guide, R.id.point_3));
		// Only the pages the pager holds as children are checked. The page whose text is
		// guid_text3 ends the guide through its button, and on every other page the button is
		// gone.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			String text = ((TextView) page.findViewById(R.id.textView)).getText().toString();
			View button = page.findViewById(R.id.but);
			if (text.equals(activity.getString(R.string.guid_text3))) {
				button.performClick();
			} else {
				assertEquals(View.GONE, button.getVisibility());
			}
		}
		assertTrue(ended[0]);
	}

	@Test
	public void myHomePageHeaderOpensItsScreens() {
		// The home header passes the saved user id to the info screen when its avatar is tapped.
		SharedPreferencesUtil.saveUserId(activity, "5");
		MyHomePageListHeadView head = new MyHomePageListHeadView(activity);
		head.initData(head(), "T");
		assertEquals("icon.png", head.findViewById(R.id.avatar_img).getTag());
		assertEquals("bg.png", head.findViewById(R.id.cricle_main_bg_img).getTag());
		head.findViewById(R.id.find_friend_btn).performClick();
		next(FindFriendActivity.class);
		head.findViewById(R.id.friend_circle_btn).performClick();
		next(FriendCricleActivity.class);
		head.findViewById(R.id.avatar_img).performClick();
		Intent info = next(UserInfoActivity.class);
		assertEquals("5", info.getStringExtra("userIDStr"));
		// loadInfoType is 1 here; the friend header further down sends 2 together with the
		// friend's name.
		assertEquals(1, info.getIntExtra("loadInfoType", 0));
	}

	@Test
	public void friendHeaderShowsTheFollowStateAndOpensTheFriendsInfo() {
		FriendPageListHeadView head = new FriendPageListHeadView(activity);
		// The arguments after the title are the friend's id and name, which the avatar tap
		// forwards.
		head.initData(head(), "T", "9", "chen");
		final int[] relations = new int[1];
		head.setRelationListener(new FriendPageListHeadView.RelationListener() {
			public void doRelation() {
				relations[0]++;
			}
		});
		Button relation = head.findViewById(R.id.friend_relation_btn);
		// The button text follows the state passed in: Unfollow when followed, Follow otherwise.
		head.updateAttentionViews(true);
		assertEquals("Unfollow", relation.getText().toString());
		head.updateAttentionViews(false);
		assertEquals("Follow", relation.getText().toString());
		// A tap calls the relation listener exactly once.
		relation.performClick();
		assertEquals(1, relations[0]);
		head.findViewById(R.id.avatar_img).performClick();
		Intent info = next(UserInfoActivity.class);
		assertEquals("9", info.getStringExtra("userIDStr"));
		assertEquals(2, info.getIntExtra("loadInfoType", 0));
		assertEquals("chen", info.getStringExtra("friendNameTitle"));
	}

	@Test
	// Native graphics, so that drawing a recycled bitmap throws as it does on a device.
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void circleHeaderLeavesAnAvatarThatWasRecycledWhileItsReloadWaited() throws Exception {
		// A server with no records, used only to serve the icon image.
		PortalServer server = Portal.start();
		try {
			CricleMainListModel model = new CricleMainListModel();
			model.setIcon(RuntimeEnvironment.getApplication().getString(R.string.server_url).replace("/portal", "/img/lin.png"));
			NewCricleListHeadView head = new NewCricleListHeadView(activity);
			ImageView avatar = head.findViewById(R.id.avatar_img);
			// The first load replaces the 64-pixel placeholder with the 48-pixel icon from the
			// server.
			head.initData(model, "C");
			// The served icon is 48 pixels wide, the placeholder 64.
			Portal.waitUntil(() -> ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 48);
			// Loading again while the served icon is shown leaves work waiting on the main queue
			// for the next steps.
			head.initData(model, "C");
			// The background (no URL) and the avatar each queue a runnable.
			ShadowPausedMessageQueue queue = (ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue());
			long end = System.currentTimeMillis() + 10000;
			// Polls for up to 10 seconds until both runnables are queued, without running them.
			while (queue.internalGetSize() < 2 && System.currentTimeMillis() < end) {
				Thread.sleep(20);
			}
			// Recycling at this point means the queued runnables run against a recycled avatar
			// bitmap.
			head.recycleBitmaps();
			shadowOf(Looper.getMainLooper()).idle();
			// Once the queue has run, the avatar shows the default friend icon instead of drawing
			// the recycled bitmap, which native graphics would reject.
			assertEquals(R.drawable.default_friend_head_icon, drawableOf(head, R.id.avatar_img));
		} finally {
			server.stop();
		}
	}

	@Test
	public void postHeaderShowsTheForwardedBlockAgainAfterAPostWithoutOne() {
		WeiboCommentHeadView head = new WeiboCommentHeadView(activity);
		// A post with detail text but no post text or images hides the forwarded block, its
		// pointer image and every picture slot.
		UserWeiboModel plain = new UserWeiboModel();
		plain.setDetail("plain");
		head.initData(plain, "T");
		assertEquals(View.GONE, head.findViewById(R.id.transmit_layout).getVisibility());
		assertEquals(View.GONE, head.findViewById(R.id.image_sanjiao).getVisibility());
		assertEquals(View.GONE, head.findViewById(R.id.weibo_pic1_img).getVisibility());

		UserWeiboModel forwarded = new UserWeiboModel();
		forwarded.setPost("forwarded");
		forwarded.setImages(List.of("one.png"));
		// The same header is reused, so the forwarded block must become visible again after it was
		// hidden.
		head.initData(forwarded, "T");
		assertEquals(View.VISIBLE, head.findViewById(R.id.transmit_layout).getVisibility());
		assertEquals(View.VISIBLE, head.findViewById(R.id.image_sanjiao).getVisibility());
		assertEquals(View.VISIBLE, head.findViewById(R.id.weibo_post_text).getVisibility());
		assertEquals(View.VISIBLE, head.findViewById(R.id.weibo_pic1_img).getVisibility());
		// With a single image, only the first picture slot shows.
		assertEquals(View.GONE, head.findViewById(R.id.weibo_pic2_img).getVisibility());
	}

	@Test
	public void postHeaderShowsAFailedPictureOnlyFromTheMainThread() throws Exception {
		WeiboCommentHeadView head = new WeiboCommentHeadView(activity);
		activity.setContentView(head);
		ImageView pic = head.findViewById(R.id.weibo_pic1_img);
		// A loopback socket with a backlog of 1 accepts the connection and never answers, which
		// keeps the picture load open.
		ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		UserWeiboModel post = new UserWeiboModel();
		post.setImages(List.of("http://localhost:" + slow.getLocalPort() + "/slow.png"));
		head.initData(post, "T");
		// Blocks until the header's loader connects, so the load is in flight when the drawable is
		// read.
		Socket request = slow.accept();
		shadowOf(Looper.getMainLooper()).idle();
		// The drawable shown while the request hangs is kept for comparison.
		Drawable shown = pic.getDrawable();
		// Closing the connection makes the load fail on its background thread.
		request.close();
		slow.close();
		long end = System.currentTimeMillis() + 10000;
		// Waits up to 10 seconds until the failure posts work to the main looper, and stops early
		// if the drawable changes before that.
		while (pic.getDrawable() == shown && shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		// The failure has not changed the view from the background thread.
		assertSame(shown, pic.getDrawable());
		shadowOf(Looper.getMainLooper()).idle();
		// The default_75_57 drawable appears only after the main looper runs.
		assertEquals(R.drawable.default_75_57, drawableOf(head, R.id.weibo_pic1_img));
	}
}
