/*
 * Exercises the personal-information list end to end. Each row click must start the matching
 * editor activity, and that editor's confirm button validates the input. A finishing editor's
 * result is handed back to the list so the row refreshes. Invalid input (a blank name, a height of
 * 250) must keep the editor open with a toast. A valid name must appear in row 1 and in the
 * "login" prefs. serverValue, which UserSettingTest also uses, logs in again and again until
 * AppState holds the value sent, which proves the upload reached the server.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.TestServer;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.model.UserInfoListModel;
import com.ralvalix.jkezt.user.UserBirthAddr;
import com.ralvalix.jkezt.user.UserHeight;
import com.ralvalix.jkezt.user.UserName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 个人信息: each edited row is checked, shown, saved locally and sent to the server (a later login returns it). */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

	/** Opens the editor of a row, types the value and presses 确定; returns the editor. */
	static Activity edit(UserInfo page, int row, Class<? extends Activity> editor, int input, String value) {
		shadowOf((ListView) page.findViewById(R.id.listview)).performItemClick(row);
		// getNextStartedActivity takes the intent off Robolectric's queue, so each edit sees only
		// the editor that its own click started.
		Intent intent = shadowOf(page).getNextStartedActivity();
		// Fails early if the row opened a different editor than the caller expects.
		assertEquals(editor.getName(), intent.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(editor, intent).setup().get();
		((EditText) a.findViewById(input)).setText(value);
		a.findViewById(R.id.tv_sure).performClick();
		// Only a finishing editor has a result; passing it back through receiveResult lets the
		// page's onActivityResult run and refresh its row.
		if (a.isFinishing())
			shadowOf(page).receiveResult(intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		return a;
	}

	static String row(UserInfo page, int row) {
		// Reads the model behind the row rather than the row view, so no layout pass is needed.
		return ((UserInfoListModel) page.adapter.getItem(row)).getValue();
	}

	/** Logs in (password pw1234) until the field shows the value the server returned. */
	public static String serverValue(Context context, String mobile, java.util.function.Supplier<String> field, String want) {
		// The upload is not awaited, so each pass logs in again, up to 50 logins in all; the last
		// field value is returned and the caller's assertEquals then reports it if the server
		// never got the value.
		int i = 0;
		do
			TestServer.login(context, mobile, "pw1234");
		while (!want.equals(field.get()) && ++i < 50);
		return field.get();
	}

	@Test
	public void editedFieldsAreCheckedAndReachTheServer() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String mobile = TestServer.loginNewUser(context, "pw1234");
		UserInfo page = Robolectric.buildActivity(UserInfo.class).setup().get();
		// Row 0 shows the account's mobile, which is taken from the login.
		assertEquals(mobile, row(page, 0));

		// A name of only spaces counts as empty.
		assertFalse(edit(page, 1, UserName.class, R.id.et_name, "  ").isFinishing());
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		// 250 is outside the accepted height range, so the editor stays open.
		assertFalse(edit(page, 3, UserHeight.class, R.id.et_height, "250").isFinishing());
		assertEquals("请输入有效范围内的身高", ShadowToast.getTextOfLatestToast());

		assertTrue(edit(page, 1, UserName.class, R.id.et_name, "张三").isFinishing());
		assertEquals("张三", row(page, 1));
		assertEquals("张三", context.getSharedPreferences("login", 0).getString(UserInfo2.KEY_NAME, null));

		// 居住地址: four inputs joined with '#', shown with spaces, sent as liveaddress
		shadowOf((ListView) page.findViewById(R.id.listview)).performItemClick(6);
		Intent intent = shadowOf(page).getNextStartedActivity();
		// The address editor has four inputs, so the one-input edit helper can't be used here.
		UserBirthAddr addr = Robolectric.buildActivity(UserBirthAddr.class, intent).setup().get();
		int[] ids = { R.id.et_province, R.id.et_city, R.id.et_county, R.id.et_address };
		String[] parts = { "浙江", "杭州", "西湖", "文三路1号" };
		for (int i = 0; i < 4; i++)
			((EditText) addr.findViewById(ids[i])).setText(parts[i]);
		addr.findViewById(R.id.tv_sure).performClick();
		// Passed back without checking isFinishing, since this editor is expected to accept all
		// four parts.
		shadowOf(page).receiveResult(intent, shadowOf(addr).getResultCode(), shadowOf(addr).getResultIntent());
		assertEquals("浙江 杭州 西湖 文三路1号", row(page, 6));

		assertEquals("张三", serverValue(context, mobile, () -> AppState.userInfo.getName(), "张三"));
		// The server keeps the '#'-joined form that the editor produced, not the space-joined text
		// the list shows.
		assertEquals("浙江#杭州#西湖#文三路1号",
				serverValue(context, mobile, () -> AppState.userInfo.getLiveAddress(), "浙江#杭州#西湖#文三路1号"));
	}
}
