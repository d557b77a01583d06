package com.ralvalix.jkezt.healthset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.ralvalix.jkezt.TestServer;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {

	@Test
	public void loginRoundTripAgainstTheServer() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		AppState.userInfo = new UserInfo2();
		String mobile = TestServer.registerUser(context, "secret1");

		assertEquals(CONNECTSTATE.CONNECT_602, TestServer.login(context, mobile, "wrong"));
		assertEquals(CONNECTSTATE.CONNECT_200, TestServer.login(context, mobile, "secret1"));
		assertEquals(mobile, AppState.userInfo.getAccount());
		assertNotNull(AppState.userInfo.getUserId());
	}
}
