/*
 * Opens the user-centre screen for a new account. The age row must open UserAge, which rejects
 * 130. Switching radio tabs must change the title text. The version tab's check button must end
 * with the "already latest" toast. That last result relies on the server having no version.txt
 * beside codes.log: the server then has no newer version and answers 600.
 */
package com.ralvalix.jkezt.user;

import com.ralvalix.jkezt.TestServer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ralvalix.jkezt.R;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** 用户中心 tabs: the title follows the tab; the info tab edits the age; the version tab checks for a new version. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

	@Test
	public void tabsInfoAgeAndVersion() throws Exception {
		TestServer.loginNewUser(RuntimeEnvironment.getApplication(), "pw1234");
		// The data directory comes from the jkez.codes property or its default path; version.txt
		// is its sibling, and deleting it removes any newer version.
		Files.deleteIfExists(Paths.get(System.getProperty("jkez.codes", "target/jkezserver/codes.log")).resolveSibling("version.txt"));
		UserCenter page = Robolectric.buildActivity(UserCenter.class).setup().get();

		// Row 3 is the age row; the intent it starts carries whatever UserAge needs.
		shadowOf((ListView) page.findViewById(R.id.listview)).performItemClick(3);
		Intent intent = shadowOf(page).getNextStartedActivity();
		UserAge age = Robolectric.buildActivity(UserAge.class, intent).setup().get();
		((EditText) age.findViewById(R.id.et_age)).setText("130");
		age.findViewById(R.id.tv_sure).performClick();
		// 130 is outside the accepted age range, so only the toast appears.
		assertEquals("请输入有效范围内的年", ShadowToast.getTextOfLatestToast());

		page.findViewById(R.id.rb_changepwd).performClick();
		assertEquals("修改密码", page.titleView.getText().toString());
		page.findViewById(R.id.rb_version).performClick();
		// The title for the version tab is set only after the main looper runs its queued work.
		ShadowLooper.idleMainLooper();
		assertEquals("版本信息", page.titleView.getText().toString());
		page.findViewById(R.id.btn_check).performClick();
		// The version check answers asynchronously, so the toast is awaited before it is asserted.
		TestServer.until(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
	}
}
