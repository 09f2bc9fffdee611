package com.zalrorix.b2b.menhu3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zalrorix.b2b.menhu3.service.model.UserModel;
import com.zalrorix.b2b.menhu3.ui.activity.LoginActivity;
import com.zalrorix.b2b.menhu3.ui.constant.Menhu3Constant;
import com.zalrorix.b2b.menhu3.ui.util.LoginUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login state that LoginUtil keeps, and its broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class LoginUtilTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private List<Intent> broadcasts() {
		return shadowOf(app).getBroadcastIntents();
	}

	@Test
	public void saveAndDeleteTheUserAndBroadcastEach() {
		assertFalse(LoginUtil.isLogin(app));
		assertNull(LoginUtil.getLoginUser(app));
		LoginUtil.saveUser(app, "13800000000", "secret", "7", true);
		assertEquals(Menhu3Constant.LOGIN_FILTER, broadcasts().get(0).getAction());
		assertEquals(0, broadcasts().get(0).getIntExtra("loginType", -1));
		assertTrue(LoginUtil.isLogin(app));
		assertEquals("13800000000", LoginUtil.getUser(app));
		UserModel user = LoginUtil.getLoginUser(app);
		assertEquals("13800000000", user.getUserName());
		assertEquals("7", user.getUserId());
		assertFalse(app.getSharedPreferences("portals_user", 0).getAll().containsValue("secret"));

		LoginUtil.delUser(app);
		assertEquals(2, broadcasts().size());
		assertFalse(broadcasts().get(1).hasExtra("loginType"));
		assertFalse(LoginUtil.isLogin(app));
		assertEquals("", LoginUtil.getUser(app));
	}

	@Test
	public void autoLoginBroadcastsOnlyForARememberedUser() {
		LoginUtil.autoLogin(app);
		assertTrue(broadcasts().isEmpty());
		LoginUtil.saveUser(app, "lin", "pw", "1", true);
		LoginUtil.autoLogin(app);
		assertEquals(2, broadcasts().size());
		assertEquals(Menhu3Constant.LOGIN_FILTER, broadcasts().get(1).getAction());
	}

	@Test
	public void mobileNumbersAndTheLoginScreen() {
		assertTrue(LoginUtil.isMobileNO("13912345678"));
		assertTrue(LoginUtil.isMobileNO("18912345678"));
		assertFalse(LoginUtil.isMobileNO("12912345678"));
		assertFalse(LoginUtil.isMobileNO("1391234567"));
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		LoginUtil.startLoginActivity(activity);
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
