package bridaVo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralvalix.jkezt.Launch;
import com.ralvalix.jkezt.TestServer;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.cust.CustJkezData;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * What a partner's Cordova app does with the plugin, Robolectric being the Android host and this class Cordova's part:
 * `mvn -q test -Dtest=CordovaExample` (the server stand-in must be running). It creates the plugin with an activity,
 * calls execute with "JkezInit" and "JkezEnter" as the JavaScript side would, and prints what comes back, then
 * follows the activity the plugin started (com.ralvalix.jkezt.Launch prints the screen reached).
 */
@RunWith(RobolectricTestRunner.class)
public class CordovaExample {

	/** Cordova's part: the plugin gets the host activity, and the activities it starts are started from there. */
	static BridaVo plugin(final Activity activity) {
		BridaVo plugin = new BridaVo();
		// Activities the plugin starts go through the host activity, so that activity's shadow
		// records them for the tests to read back.
		plugin.cordova = new CordovaInterface() {
			public Activity getActivity() {
				return activity;
			}

			public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
				activity.startActivityForResult(intent, requestCode);
			}
		};
		return plugin;
	}

	/** The JavaScript side's answer channel: tells whether success came back. */
	static final class Answer extends CallbackContext {
		boolean success;

		@Override
		public void success() {
			success = true;
		}
	}

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BridaVo plugin = plugin(activity);

		Answer init = new Answer();
		// The return value says only whether the action is known; whether it succeeded comes back
		// through the Answer.
		boolean known = plugin.execute("JkezInit", new JSONArray(), init);
		System.out.println("JkezInit: execute=" + known + " success=" + init.success);

		JSONArray user = new JSONArray().put(TestServer.newMobile()).put("123456").put("fmdanyst").put("张三").put(0);
		Answer enter = new Answer();
		known = plugin.execute("JkezEnter", user, enter);
		// This removes the started intent from the host's shadow. The data it carries is what
		// JkezEnter was given.
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		CustJkezData data = (CustJkezData) started.getSerializableExtra(CustJkezData.KEY);
		System.out.println("JkezEnter " + user + ": execute=" + known + " started=" + started.getComponent().getShortClassName()
				+ " CustData=" + data.getAccount() + "/" + data.getCompanymark() + "/" + data.getName());
		// Opens the started activity as Android would, then follows whatever it starts in turn to
		// the screen finally reached.
		System.out.println(Launch.describe(Launch.follow(Launch.open(started))));
		System.out.println("user: " + AppState.userInfo.getAccount() + " id " + AppState.userInfo.getUserId() + " " + AppState.userInfo.getName());
	}
}
