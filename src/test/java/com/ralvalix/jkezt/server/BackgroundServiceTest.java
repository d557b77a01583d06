/*
 * Starts the background service for a logged-in user by calling onStartCommand directly, then
 * waits for it to schedule an alarm. The alarm's PendingIntent must target BackgroundReceiver. The
 * receiver is then run on that saved intent with the logged-in flag cleared, and it must still
 * start BackgroundService again.
 */
package com.ralvalix.jkezt.server;

import com.ralvalix.jkezt.TestServer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.ralvalix.jkezt.broadcast.BackgroundReceiver;
import com.ralvalix.jkezt.calc.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** 在线上报: after its appOnLine post the service sets a 30 s alarm, whose receiver starts the service again. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {

	@Test
	public void reportsOnlineAndComesBackThroughTheAlarm() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		TestServer.loginNewUser(context, "pw1234");
		// AppState.isLoggedIn is static and shared, so the test sets it explicitly rather than
		// relying on the login.
		AppState.isLoggedIn = true;
		BackgroundService service = Robolectric.buildService(BackgroundService.class).create().get();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) service.getSystemService(Context.ALARM_SERVICE));

		service.onStartCommand(new Intent(context, BackgroundService.class), 0, 1);
		// The alarm is set only after the online post, so the test waits for it;
		// peekNextScheduledAlarm leaves it queued.
		TestServer.until(() -> alarms.peekNextScheduledAlarm() != null);
		// getNextScheduledAlarm removes the alarm, and the saved intent is what the alarm would
		// broadcast.
		Intent fired = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(BackgroundReceiver.class.getName(), fired.getComponent().getClassName());

		// With the flag cleared, the restart no longer depends on being logged in.
		AppState.isLoggedIn = false;
		new BackgroundReceiver().onReceive(context, fired);
		assertEquals(BackgroundService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}
}
