/*
 * Robolectric tests of the login and registration paths. The first registers a user on TestServer
 * and checks that a wrong password is rejected while the right one fills the shared
 * AppState.userInfo. The second sends RegisterCallback an empty reply, a markup reply and a failed
 * connection, and expects one onFailed call for each.
 */
package com.ralvalix.jkezt.healthset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.ralvalix.jkezt.TestServer;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.callback.ResultCallback;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {

	@Test
	public void loginRoundTripAgainstTheServer() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// AppState.userInfo is static and shared across tests, so it is reset here before the
		// login fills it.
		AppState.userInfo = new UserInfo2();
		String mobile = TestServer.registerUser(context, "secret1");

		assertEquals(CONNECTSTATE.CONNECT_602, TestServer.login(context, mobile, "wrong"));
		assertEquals(CONNECTSTATE.CONNECT_200, TestServer.login(context, mobile, "secret1"));
		assertEquals(mobile, AppState.userInfo.getAccount());
		assertNotNull(AppState.userInfo.getUserId());
	}

	@Test
	public void unreadableRepliesFailWithoutCrashing() throws Exception {
		final List<String> told = new ArrayList<>();
		RegisterCallback partner = new RegisterCallback(RuntimeEnvironment.getApplication(), new ResultCallback() {
			public void onFailed() { told.add("failed"); }
			public void onSuccess() { told.add("success"); }
		});
		partner.onResult("");
		partner.onResult("<html>");
		assertEquals(Arrays.asList("failed", "failed"), told);
		// a registration that gets no reply fails too
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		// The port was bound and then released, so nothing listens there and the post has to end
		// in failure.
		ConnectUtils.postStringAsync("http://localhost:" + closed.getLocalPort() + "/api/PublicApi/Register", "", partner);
		long end = System.currentTimeMillis() + 10000;
		while (told.size() < 3 && System.currentTimeMillis() < end) TestServer.settle();
		assertEquals(Arrays.asList("failed", "failed", "failed"), told);
		// a version report reply with no code is left alone
		new ClientReportCallback(null, "1.0").onFinish(null, new ResponseData());
	}
}
