package com.zalrorix.b2b.menhu3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalrorix.android.model.ErrorModel;
import com.zalrorix.b2b.menhu3.service.model.CommentListModel;
import com.zalrorix.b2b.menhu3.service.model.CricleMainListModel;
import com.zalrorix.b2b.menhu3.service.model.MainWeiboModel;
import com.zalrorix.b2b.menhu3.service.model.ResultModel;
import com.zalrorix.b2b.menhu3.service.model.YellowPageModel;
import com.zalrorix.b2b.menhu3.service.model.YellowPageModelList;
import com.zalrorix.b2b.menhu3.service.net.AroundXmlHelper;
import com.zalrorix.b2b.menhu3.service.net.AttentionJsonHelper;
import com.zalrorix.b2b.menhu3.service.net.CommentListJsonHelper;
import com.zalrorix.b2b.menhu3.service.net.CricleMainListJsonHelper;
import com.zalrorix.b2b.menhu3.service.net.DeleteWeiboJsonHelper;
import com.zalrorix.b2b.menhu3.ui.util.LoginUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portalserver.PortalServer;

/** The request helpers against the stub server: follow, delete, nearby, and their error paths. */
@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private PortalServer server;

	@Before
	public void startServer() throws Exception {
		server = Portal.start("user|1|lin|i|b", "user|2|chen|i|b", "post|101|2|d|chen's post||",
				"post|102|1|d|lin's post||", "enterprise|1|1|116.4000|39.9000|yes|Valve Works|intro|v.png",
				"enterprise|2|1|116.4100|39.9050|no|Pipe Supply|intro|", "enterprise|3|2|116.4020|39.9010|no|Hotel||",
				"enterprise|4|1|121.4700|31.2300|yes|Far Pumps||");
		LoginUtil.saveUser(context, "lin", "", "", true);
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/** Post ids of a circle page; the request also saves the user id the server gives. */
	private List<String> circle(int type) {
		CricleMainListJsonHelper helper = new CricleMainListJsonHelper(context);
		helper.updateData(1, 20, type);
		List<String> ids = new ArrayList<String>();
		for (MainWeiboModel weibo : ((CricleMainListModel) helper.request()).getWeiboList()) {
			ids.add(weibo.getId() + (weibo.isFollow() ? "+" : ""));
		}
		return ids;
	}

	private Object attention(int type, String salverId) {
		AttentionJsonHelper helper = new AttentionJsonHelper(context);
		helper.updateData(type, salverId);
		return helper.request();
	}

	private Object delete(String weiboId) {
		DeleteWeiboJsonHelper helper = new DeleteWeiboJsonHelper(context);
		helper.updateData(weiboId);
		return helper.request();
	}

	@Test
	public void followIsRecordedAndTheFollowedTabListsThatUsersPosts() {
		assertEquals(List.of(), circle(2));
		assertTrue(attention(1, "2") instanceof ResultModel);
		assertEquals(List.of("101+"), circle(2));
		assertEquals(List.of("101+", "102"), circle(1));
		assertTrue(attention(2, "2") instanceof ResultModel);
		assertEquals(List.of(), circle(2));
	}

	@Test
	public void refusedRequestsGiveAnErrorModelWithTheServersMessage() {
		circle(1);
		ErrorModel error = (ErrorModel) attention(1, "9");
		assertTrue(error.isError());
		assertEquals("unknown user", error.getMsg());
		LoginUtil.saveUser(context, "nobody", "", "", true);
		CricleMainListJsonHelper helper = new CricleMainListJsonHelper(context);
		helper.updateData(1, 20, 1);
		assertEquals("unknown user", ((ErrorModel) helper.request()).getMsg());
	}

	@Test
	public void followNeedsTheUserIdThatTheCircleReplySaved() {
		assertTrue(attention(1, "2") instanceof ErrorModel);
		circle(1);
		assertTrue(attention(1, "2") instanceof ResultModel);
	}

	@Test
	public void ownerDeletesAPostAndAnotherUsersDeleteIsRefused() {
		circle(1);
		assertEquals("not your post", ((ErrorModel) delete("101")).getMsg());
		assertTrue(delete("102") instanceof ResultModel);
		assertEquals(List.of("101"), circle(1));
	}

	@Test
	public void nearbyListsEnterprisesOfTheTypeWithinTheDistance() {
		AroundXmlHelper helper = new AroundXmlHelper(context);
		helper.updateData(116.4, 39.9, "2000", "1");
		YellowPageModelList result = (YellowPageModelList) helper.request();
		assertFalse(result.isError());
		List<YellowPageModel> list = result.getYellowPageList();
		assertEquals(2, list.size());
		assertEquals("Valve Works", list.get(0).getName());
		assertEquals(1, list.get(0).getId());
		assertEquals("v.png", list.get(0).getImgUrl());
		assertTrue(list.get(0).isVip());
		assertEquals("39.9050", list.get(1).getLat());
		assertFalse(list.get(1).isVip());
	}

	@Test
	public void sampleRepliesParseIntoTheirModels() {
		CricleMainListJsonHelper circle = new CricleMainListJsonHelper(context);
		CricleMainListModel model = (CricleMainListModel) circle.parseJson(circle.createJson());
		assertEquals("Looking forward to it.", model.getWeiboList().get(0).getCommentList().get(0).getDetail());
		CommentListJsonHelper comments = new CommentListJsonHelper(context);
		assertEquals(1, ((CommentListModel) comments.parseJson(comments.createJson())).getCommentList().size());
		AttentionJsonHelper attention = new AttentionJsonHelper(context);
		assertEquals("1", ((ResultModel) attention.parseJson(attention.createJson())).getRs());
	}

	@Test
	public void unreachableServerGivesNull() {
		server.stop();
		server = null;
		AroundXmlHelper around = new AroundXmlHelper(context);
		around.updateData(116.4, 39.9, "2000", "1");
		assertNull(around.request());
		assertNull(attention(1, "2"));
	}
}
