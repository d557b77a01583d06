/*
 * Drives the change-password screen through three submissions for a freshly logged-in account. A
 * wrong old password and then a mismatched repeat must each raise their own toast and leave the
 * screen open. A correct submission must then close it. The stored password is then checked, both
 * in the "login" prefs and in AppState, as the upper-case MD5 of the new password. Two fresh
 * logins confirm that the server refuses the old password with CONNECT_602 and accepts the new
 * one.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import com.ralvalix.jkezt.TestServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.EditText;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 修改密码: a wrong old password is refused locally; the right one changes it on the server and in the prefs. */
@RunWith(RobolectricTestRunner.class)
public class ChangePwdTest {

	/**
	 * Every call overwrites all three inputs before clicking confirm, so no earlier value carries
	 * over between submissions.
	 */
	static void submit(ChangePwd page, String old, String pwd, String again) {
		((EditText) page.findViewById(R.id.et_oldpwd)).setText(old);
		((EditText) page.findViewById(R.id.et_newpwd)).setText(pwd);
		((EditText) page.findViewById(R.id.et_newpwdagain)).setText(again);
		page.findViewById(R.id.tv_sure).performClick();
	}

	@Test
	public void wrongOldPasswordRefusedThenRightOneChangesIt() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String mobile = TestServer.loginNewUser(context, "old111");
		ChangePwd page = Robolectric.buildActivity(ChangePwd.class).setup().get();

		submit(page, "bad111", "new222", "new222");
		assertEquals("输入的旧密码有错误", ShadowToast.getTextOfLatestToast());
		submit(page, "old111", "new222", "new333");
		assertEquals("输入的新密码不相同", ShadowToast.getTextOfLatestToast());
		// Neither refusal may close the screen; the final submission reuses this same page.
		assertFalse(page.isFinishing());

		submit(page, "old111", "new222", "new222");
		// The successful change completes only after the page starts finishing, so the toast,
		// prefs and AppState are read after TestServer.until has been given that condition.
		TestServer.until(page::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// The stored form is the MD5 hex upper-cased, so the expected value is built the same way.
		String md5 = Md5Utils.md5("new222").toUpperCase();
		assertEquals(md5, context.getSharedPreferences("login", 0).getString(UserInfo2.KEY_PASSWORD, null));
		assertEquals(md5, AppState.userInfo.getPassword());

		assertEquals(CONNECTSTATE.CONNECT_602, TestServer.login(context, mobile, "old111"));
		assertEquals(CONNECTSTATE.CONNECT_200, TestServer.login(context, mobile, "new222"));
	}
}
