/*
 * Walks the account screens as a user would, against the running test server. It covers
 * registering with the code the server logged, logging in with wrong and right passwords, and
 * keeping a remembered password across a reload of the saved state. It also covers resetting a
 * forgotten password, switching through the saved accounts list and changing the password. Replies
 * arrive on other threads, so each step is waited for with until, which idles the main looper.
 * Each test starts from a fresh in-memory user.
 */
package com.ralvalix.jkezt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.healthset.LoginInfoStore;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.utils.Md5Utils;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screens against the server stand-in: register, log in, forgotten password, saved accounts. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

	@Before
	public void user() {
		AppState.userInfo = new UserInfo2();
	}

	/**
	 * Idles the main looper every 20 ms for up to 10 s until the condition holds. The final check
	 * is returned, so a timeout yields false rather than throwing.
	 */
	static boolean until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		}
		return done.getAsBoolean();
	}

	static boolean toast(String text) {
		return until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Fills the Login screen (a null password: as the screen fills it) and presses its button; returns the screen. */
	static Login login(String mobile, String password) {
		// Clearing the toast first keeps an older toast from ending the wait below at once.
		ShadowToast.reset();
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		type(login, R.id.et_username, mobile);
		if (password != null)
			type(login, R.id.et_pwd, password);
		login.findViewById(R.id.login_button).performClick();
		// Waits until the screen closes on success or shows a toast on failure; callers then check
		// which happened.
		until(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
		return login;
	}

	@Test
	public void registerWithTheMailedCodeThenLogIn() throws Exception {
		String mobile = TestServer.newMobile();
		Register register = Robolectric.buildActivity(Register.class).setup().get();
		type(register, R.id.et_username, mobile);
		register.findViewById(R.id.btn_ver).performClick();
		assertTrue(toast("验证码获取成功"));
		type(register, R.id.et_pwd, "pass01");
		type(register, R.id.et_ver, TestServer.code(mobile));
		register.findViewById(R.id.btn_sure).performClick();
		assertTrue(toast("注册成功"));
		assertEquals(mobile, AppState.userInfo.getAccount());
		// The stored password is the MD5 hex in upper case.
		assertEquals(Md5Utils.md5("pass01").toUpperCase(), AppState.userInfo.getPassword());

		login(mobile, "wrong");
		assertEquals("登录失败，密码错误!", ShadowToast.getTextOfLatestToast());
		// A refused login leaves the user's details unset.
		assertNull(AppState.userInfo.getName());

		assertTrue(login(mobile, "pass01").isFinishing());
		assertNotNull(AppState.userInfo.getUserId());
		assertEquals(mobile, AppState.userInfo.getAccount());

		// 记住密码: the remembered password logs in, also after a restart, which loads the login state
		Robolectric.buildActivity(Login.class).setup().get().findViewById(R.id.cb_savePwd).performClick();
		assertTrue(login(mobile, null).isFinishing());
		// Dropping the in-memory user and reloading the saved preferences stands for a restart.
		AppState.userInfo = new UserInfo2();
		new LoginInfoStore(RuntimeEnvironment.getApplication()).loadUserPrefs();
		assertTrue(login(mobile, null).isFinishing());
	}

	@Test
	public void emptyPhoneIsRefusedAndNothingSent() {
		Login login = login("", "pass01");
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(!login.isFinishing() && AppState.userInfo.getUserId() == null);
	}

	@Test
	public void forgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
		String mobile = TestServer.registerUser(RuntimeEnvironment.getApplication(), "first1");
		String registerCode = TestServer.code(mobile);
		ForgetPwd forget = Robolectric.buildActivity(ForgetPwd.class).setup().get();
		type(forget, R.id.et_username, mobile);
		forget.findViewById(R.id.btn_ver).performClick();
		// The forgotten-password request logs a new code, so this waits until the log no longer
		// shows the registration code; a failed read counts as not yet.
		assertTrue(until(() -> {
			try {
				return !registerCode.equals(TestServer.code(mobile));
			} catch (Exception e) {
				return false;
			}
		}));
		type(forget, R.id.et_ver, TestServer.code(mobile));
		forget.findViewById(R.id.btn_sure).performClick();
		assertTrue(until(() -> shadowOf(forget).peekNextStartedActivity() != null));
		Intent prompt = shadowOf(forget).getNextStartedActivity();
		assertEquals(PromptBoxEx.class.getName(), prompt.getComponent().getClassName());
		PromptBoxEx box = Robolectric.buildActivity(PromptBoxEx.class, prompt).setup().get();
		box.findViewById(R.id.tv_yes).performClick();
		// Confirming the prompt also closes the forgotten-password screen.
		assertTrue(forget.isFinishing());

		// The reset password is 123456.
		assertTrue(login(mobile, "123456").isFinishing());
	}

	/**
	 * Returns the adapter row whose login name is the mobile, or -1.
	 */
	static int row(AccountList list, String mobile) {
		for (int i = 0; i < list.adapter.getCount(); i++)
			if (mobile.equals(((AccountData) list.adapter.getItem(i)).getLoginName()))
				return i;
		return -1;
	}

	@Test
	public void savedAccountsListAndQuickLogin() throws Exception {
		String first = TestServer.registerUser(RuntimeEnvironment.getApplication(), "quick1");
		String second = TestServer.registerUser(RuntimeEnvironment.getApplication(), "quick2");
		assertTrue(login(first, "quick1").isFinishing());
		assertTrue(login(second, "quick2").isFinishing());

		AccountList list = Robolectric.buildActivity(AccountList.class).setup().get();
		ListView view = (ListView) list.findViewById(R.id.listview);
		int firstRow = row(list, first), secondRow = row(list, second);
		assertTrue(firstRow >= 0 && secondRow >= 0);
		ShadowToast.reset();
		// List positions here are the adapter row plus one. Tapping the account already logged in
		// only shows a toast.
		view.performItemClick(null, secondRow + 1, 0);
		assertEquals("已登录，无需重复登录！", ShadowToast.getTextOfLatestToast());

		// Tapping another saved account opens the quick login screen for it.
		view.performItemClick(null, firstRow + 1, 0);
		Intent quick = shadowOf(list).getNextStartedActivity();
		AccountLogin accountLogin = Robolectric.buildActivity(AccountLogin.class, quick).setup().get();
		accountLogin.findViewById(R.id.tv_sure).performClick();
		assertTrue(until(() -> accountLogin.isFinishing()));
		assertEquals(first, AppState.userInfo.getAccount());

		// With the saved login cleared, the second account is no longer the logged-in one, so it
		// too opens the quick login screen.
		new LoginInfoStore(list).clearUserPrefs(); // logged out, as the exit screen does
		view.performItemClick(null, secondRow + 1, 0);
		assertEquals(AccountLogin.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void changePasswordChecksTheOldOneAndStoresTheNew() throws Exception {
		String mobile = TestServer.registerUser(RuntimeEnvironment.getApplication(), "old111");
		assertTrue(login(mobile, "old111").isFinishing());
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ChangePwd change = new ChangePwd();
		// ChangePwd is a fragment, so it is added to a bare activity and the transaction is run at
		// once, giving it views before they are typed into.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, change).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		type(host, R.id.old_passwordEditView, "nope");
		type(host, R.id.new_passwordEditView, "new222");
		type(host, R.id.again_new_passwordEditView, "new222");
		host.findViewById(R.id.btn_pwdconfirm).performClick();
		// The wrong old password is refused without any waiting on the looper.
		assertEquals("输入的旧密码有错误", ShadowToast.getTextOfLatestToast());
		type(host, R.id.old_passwordEditView, "old111");
		host.findViewById(R.id.btn_pwdconfirm).performClick();
		assertTrue(toast("密码修改成功"));
		// The new password now logs in.
		assertTrue(login(mobile, "new222").isFinishing());
	}
}
