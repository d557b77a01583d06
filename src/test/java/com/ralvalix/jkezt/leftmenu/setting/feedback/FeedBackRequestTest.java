package com.ralvalix.jkezt.leftmenu.setting.feedback;

import static org.junit.Assert.assertEquals;

import com.ralvalix.jkezt.TestServer;
import com.ralvalix.jkezt.leftmenu.usercenter.UserInfoTest;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 意见反馈: the text is sent to uploadfeedback; the server takes it from a known user only. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackRequestTest {

	static Object send(String text) throws Exception {
		AtomicReference<Object> result = new AtomicReference<>();
		new FeedBackRequest().send(text, new FeedBackCallback() {
			public void onError() { result.set("error"); }
			public void onResult(CONNECTSTATE state) { result.set(state); }
		});
		return TestServer.await(result);
	}

	@Test
	public void feedbackIsSent() throws Exception {
		UserInfoTest.loginNewUser(RuntimeEnvironment.getApplication(), "pw1234");
		assertEquals(CONNECTSTATE.CONNECT_200, send("希望增加夜间模式 & 大字体"));
		com.ralvalix.jkezt.calc.AppState.userInfo.setUserId(null);
		assertEquals(CONNECTSTATE.CONNECT_600, send("无效用户"));
	}
}
