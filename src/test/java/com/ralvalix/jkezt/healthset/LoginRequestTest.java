package com.ralvalix.jkezt.healthset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.ralvalix.jkezt.TestServer;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.Md5Utils;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {

	static Object login(Context context, String mobile, String password) {
		AtomicReference<Object> state = new AtomicReference<>();
		LoginRequest.login(context, mobile, Md5Utils.md5(password).toUpperCase(), new LoginListener() {
			public void onNetworkError() { state.set("network"); }
			public void onConnectState(CONNECTSTATE s) { state.set(s); }
		});
		return TestServer.await(state);
	}

	@Test
	public void loginRoundTripAgainstTheServer() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		AppState.userInfo = new UserInfo2();
		String mobile = TestServer.registerUser(context, "secret1");

		assertEquals(CONNECTSTATE.CONNECT_602, login(context, mobile, "wrong"));
		assertEquals(CONNECTSTATE.CONNECT_200, login(context, mobile, "secret1"));
		assertEquals(mobile, AppState.userInfo.getAccount());
		assertNotNull(AppState.userInfo.getUserId());
	}
}
