/*
 * Runs the app end to end under Robolectric against a stub portal server loaded from a data file.
 * It saves a remembered user, builds MainActivity, waits for the circle list to fill, and prints
 * the title, both buttons and each post. It then taps the first post, waits for the detail to show
 * comments or its empty box, and prints the post and its comments. The server is stopped in
 * finally, so a failed wait does not leave it running.
 */
package com.zalrorix.b2b.menhu3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrorix.b2b.menhu3.ui.activity.MainActivity;
import com.zalrorix.b2b.menhu3.ui.fragment.CommentListFragment;
import com.zalrorix.b2b.menhu3.ui.util.LoginUtil;
import com.zalrorix.portals_package432.R;

import java.io.FileReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portalserver.PortalServer;

/**
 * The app's start in its host, Robolectric: the stub portal server with its data file, then
 * MainActivity as a remembered user ("lin") would open it, printing what the screen shows, then a
 * tap on the first post and its detail. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		PortalServer server = Portal.start(new FileReader("stubs/portalserver/portal_data.txt", StandardCharsets.UTF_8));
		try {
			// This must come before buildActivity, because MainActivity.onCreate calls
			// LoginUtil.autoLogin during setup().
			LoginUtil.saveUser(RuntimeEnvironment.getApplication(), "lin", "", "1", true);
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			ListView list = activity.findViewById(R.id.refresh_list);
			// Posts arrive from a background thread, so the list is only filled after waiting; the
			// head view counts in the adapter, so with one header the count must reach 2.
			Portal.waitUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());
			System.out.println("== " + ((TextView) activity.findViewById(R.id.menu_middle_text)).getText() + " ==");
			System.out.println("[" + ((Button) activity.findViewById(R.id.hot_btn)).getText() + "] ["
					+ ((Button) activity.findViewById(R.id.attention_btn)).getText() + "]");
			for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
				System.out.println("  " + list.getAdapter().getItem(i));
			}
			// Position equal to the header count is the first post; the click listener subtracts
			// that count, so this opens weiboList.get(0).
			list.performItemClick(null, list.getHeaderViewsCount(), 0);
			Portal.waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof CommentListFragment);
			ViewGroup detail = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
			ListView comments = detail.findViewById(R.id.refresh_list);
			// The count must pass 1 because the post's own head view is the first entry; the
			// visible no-data box also ends the wait when a post has no comments.
			Portal.waitUntil(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 1
					|| detail.findViewById(R.id.no_data_box).getVisibility() == View.VISIBLE);
			System.out.println("== post ==");
			System.out.println("  " + ((TextView) detail.findViewById(R.id.weibo_detail_text)).getText());
			System.out.println("  " + ((TextView) detail.findViewById(R.id.weibo_date_text)).getText());
			for (int i = comments.getHeaderViewsCount(); i < comments.getAdapter().getCount(); i++) {
				System.out.println("  " + comments.getAdapter().getItem(i));
			}
		} finally {
			server.stop();
		}
	}
}
