/*
 * Starts the app from the manifest's launcher intent through Launch and checks where it lands: the
 * guide on a first start, the home screen when a login is saved. Without a validated appkey, every
 * home tile, a menu list item and the head image must only toast the appkey message and open
 * nothing.
 */
package com.ralvalix.jkezt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.menulist.MenuListData;
import com.ralvalix.jkezt.model.UserInfo2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start from the launcher (guide or home screen) and the home screen's appkey gate. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@After
	public void leave() {
		// AppState is static, so the login flag is cleared for the next test.
		AppState.isLoggedIn = false;
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(AppFileKeys.loginKey, 0);
	}

	@Test
	public void firstStartShowsTheGuideWhoseLastPageEntersTheHomeScreen() {
		Activity guide = Launch.start();
		assertTrue(guide instanceof Viewpager);
		((Viewpager) guide).pageImages[2].performClick();
		assertTrue(Launch.follow(guide) instanceof MainMenu);
		assertTrue(guide.isFinishing());
		// Entering from the guide stores a login state of 1 in the login preferences.
		assertEquals(1, prefs().getInt(UserInfo2.KEY_LOGIN_STATE, 0));
	}

	@Test
	public void startWithASavedLoginGoesToTheHomeScreen() {
		// A login state of 1 with a saved mobile and password makes the launcher skip the guide.
		prefs().edit().putInt(UserInfo2.KEY_LOGIN_STATE, 1).putString(UserInfo2.KEY_MOBILE, "13900000001")
				.putString(UserInfo2.KEY_PASSWORD, "E1DB6F0379E148A24BE84916D1457BD0").commit();
		Activity menu = Launch.start();
		assertTrue(menu instanceof MainMenu);
		// The name view shows the account.
		assertEquals("13900000001", ((TextView) menu.findViewById(R.id.tv_name)).getText().toString());
	}

	@Test
	public void withoutAValidAppkeyTilesMenuAndHeadShowTheAppkeyMessageAndOpenNothing() {
		AppState.userInfo = new UserInfo2();
		AppState.userInfo.setAccount("13900000001");
		AppState.userInfo.setPassword("E1DB6F0379E148A24BE84916D1457BD0");
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		String titles = "";
		for (Object item : menu.menuItems)
			titles += ((MenuListData) item).getTitle() + " ";
		// The side menu's items, in order.
		assertEquals("个人中心 健康资讯 健康设定 切换账号 其他设定 退出 ", titles);

		int[] tiles = { R.id.rl_jkez_bp_title, R.id.rl_jkez_bs_title, R.id.rl_jkez_bl_title, R.id.rl_jkez_health_title,
				R.id.rl_jkez_ua_title, R.id.rl_jkez_tpt_title, R.id.rl_jkez_human_title, R.id.rl_jkez_fat_title };
		for (int tile : tiles) {
			ShadowToast.reset();
			menu.findViewById(tile).performClick();
			assertEquals("请核对APPKEY", ShadowToast.getTextOfLatestToast());
		}
		ShadowToast.reset();
		ListView list = (ListView) menu.findViewById(R.id.listview);
		list.performItemClick(null, 5, 5);
		assertEquals("请核对APPKEY", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		menu.headImage.performClick();
		assertEquals("请核对APPKEY", ShadowToast.getTextOfLatestToast());
		// None of these taps started an activity.
		assertNull(Launch.nextScreen());
	}
}
