/*
 * Each test wraps a fresh Robolectric activity with CordovaExample.plugin and calls execute with
 * the action names the JavaScript side sends. Init must answer success and load the user saved in
 * the login preferences. Enter must start the home screen for a result with the partner's data,
 * and that screen registers and logs the user in while the appkey check still blocks its tiles. An
 * unknown action must return false.
 */
package bridaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;

import com.ralvalix.jkezt.Launch;
import com.ralvalix.jkezt.MainMenu;
import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.TestServer;
import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.cust.CustJkezData;
import com.ralvalix.jkezt.cust.JkezMain;
import com.ralvalix.jkezt.model.UserInfo2;


import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The Cordova plugin driven as a partner's Cordova app drives it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BridaVoTest {
	Activity host;
	BridaVo plugin;
	CordovaExample.Answer answer = new CordovaExample.Answer();

	@Before
	public void host() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		plugin = CordovaExample.plugin(host);
	}

	@After
	public void leave() {
		// AppState fields are static and outlive a test, so they are put back for the next one.
		AppState.debugMode = false;
		AppState.isLoggedIn = false;
	}

	@Test
	public void initAnswersSuccessAndLoadsTheSavedUser() throws Exception {
		// The user is saved before JkezInit so that init has something to load.
		SharedPreferences prefs = host.getSharedPreferences(AppFileKeys.loginKey, 0);
		prefs.edit().putString(UserInfo2.KEY_MOBILE, "13900000002").putInt(UserInfo2.KEY_HEIGHT, 172)
				.putInt(UserInfo2.KEY_SEX, 1).commit();
		assertTrue(plugin.execute("JkezInit", new JSONArray(), answer));
		assertTrue(answer.success);
		assertEquals("13900000002", AppState.userInfo.getAccount());

		JkezMain.setUser(host, 30, 70, 60);  // age, weight, goal weight: only the age has a place
		assertEquals(30, prefs.getInt(UserInfo2.KEY_AGE, 0));
		// Height and sex written before setUser survive it.
		assertEquals(172, prefs.getInt(UserInfo2.KEY_HEIGHT, 0));
		assertEquals(1, AppState.userInfo.getSex());
	}

	@Test
	public void enterOpensTheHomeScreenWhichRegistersThePartnerUserButKeepsTheAppkeyGate() throws Exception {
		plugin.execute("JkezInit", new JSONArray(), answer);
		String mobile = TestServer.newMobile();
		assertTrue(plugin.execute("JkezEnter", new JSONArray().put(mobile).put("123456").put("fmdanyst").put("李四").put(1),
				new CordovaExample.Answer()));
		// The plugin starts the screen for a result through the host activity, with request code
		// 200.
		ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(200, started.requestCode);
		// The same intent is also taken from the application's queue, which leaves that queue
		// empty for the check at the end.
		assertTrue(started.intent.filterEquals(Launch.nextScreen()));
		assertEquals(MainMenu.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(mobile, ((CustJkezData) started.intent.getSerializableExtra(CustJkezData.KEY)).getAccount());

		MainMenu menu = Robolectric.buildActivity(MainMenu.class, started.intent).setup().get();
		// Polls up to 200 times, 50 ms apart (about 10 s), until the home screen's registration
		// and login have made the partner's mobile the current account.
		for (int i = 0; i < 200 && !mobile.equals(AppState.userInfo.getAccount()); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertNotNull("partner user registered and logged in", AppState.userInfo.getUserId());
		assertEquals("李四", AppState.userInfo.getName());
		assertEquals("请核对APPKEY", ShadowToast.getTextOfLatestToast());
		assertFalse(AppState.appKeyValid);

		ShadowToast.reset();
		menu.findViewById(R.id.rl_jkez_bp_title).performClick();
		assertEquals("请核对APPKEY", ShadowToast.getTextOfLatestToast());
		// The tile's toast came with no new activity started.
		assertNull(Launch.nextScreen());
	}

	@Test
	public void anUnknownActionReturnsFalse() throws Exception {
		assertFalse(plugin.execute("JkezOther", new JSONArray(), answer));
		assertFalse(answer.success);
	}
}
