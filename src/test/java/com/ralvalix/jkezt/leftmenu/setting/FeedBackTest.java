/*
 * Drives the feedback screen. send types a text, presses submit and waits until the loading dialog
 * is gone or was never made; the test then checks the toast or the confirmation. One logged-in
 * user covers the empty text and a sent one; after its id is replaced, another send is refused.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import com.ralvalix.jkezt.TestServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ralvalix.jkezt.PromptBox;
import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 意见反馈: an empty text is refused; a sent one is confirmed and the page closes; the server refuses an unknown user. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

	static void send(FeedBack page, String text) throws Exception {
		((EditText) page.findViewById(R.id.et_name)).setText(text);
		page.findViewById(R.id.btn_sure).performClick();
		// Either condition ends the wait: the dialog was never created, or it is no longer
		// showing.
		TestServer.until(() -> page.loadingDialog == null || !page.loadingDialog.isProgressShowing());
	}

	@Test
	public void feedbackIsSent() throws Exception {
		TestServer.loginNewUser(RuntimeEnvironment.getApplication(), "pw1234");
		FeedBack page = Robolectric.buildActivity(FeedBack.class).setup().get();
		send(page, "");
		assertEquals("请输入有效的意见和建议,谢谢", ShadowToast.getTextOfLatestToast());

		send(page, "希望增加夜间模式 & 大字体");
		Intent prompt = shadowOf(page).getNextStartedActivity();
		assertEquals(PromptBox.class.getName(), prompt.getComponent().getClassName());
		// Confirming the prompt also finishes the feedback page.
		Robolectric.buildActivity(PromptBox.class, prompt).setup().get().findViewById(R.id.tv_yes).performClick();
		assertTrue(page.isFinishing());

		// With user id "0", the server refuses the next send and the page stays open.
		AppState.userInfo.setUserId("0");
		FeedBack other = Robolectric.buildActivity(FeedBack.class).setup().get();
		send(other, "无效用户");
		assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
		assertFalse(other.isFinishing());
	}
}
