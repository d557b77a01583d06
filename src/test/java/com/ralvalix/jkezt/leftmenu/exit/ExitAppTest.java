/*
 * Logs in a new user, stores one blood pressure reading, then confirms the exit screen. It checks
 * that the saved login id, the in-memory user id and all local readings are gone. It ends by
 * checking that the home screen opened right after exit finishes itself, while a second opening
 * stays.
 */
package com.ralvalix.jkezt.leftmenu.exit;

import com.ralvalix.jkezt.TestServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralvalix.jkezt.MainMenu;
import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.BpDao;
import com.ralvalix.jkezt.health.bloodpressure.BpData;
import com.ralvalix.jkezt.model.UserInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 退出: confirming forgets the saved user and drops the local readings. */
@RunWith(RobolectricTestRunner.class)
public class ExitAppTest {

	@Test
	public void confirmClearsTheSavedUserAndReadings() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		TestServer.loginNewUser(context, "pw1234");
		// Login saved the user id in the "login" preferences, so the null check below shows the
		// exit removed it.
		assertNotNull(context.getSharedPreferences("login", 0).getString(UserInfo2.KEY_ID, null));
		BpData bp = new BpData();
		bp.setHighPressure(130); bp.setMeasureTime("2024-05-01 08:30:00"); bp.setServerId("b1");
		// One stored reading gives the exit something to delete, so the empty getAll afterwards
		// means something.
		new BpDao(context).insert(bp);

		ExitApp page = Robolectric.buildActivity(ExitApp.class).setup().get();
		// Confirming clears the user and the readings, then finishes the page.
		page.findViewById(R.id.tv_sure).performClick();

		assertTrue(page.isFinishing());
		assertNull(context.getSharedPreferences("login", 0).getString(UserInfo2.KEY_ID, null));
		assertNull(AppState.userInfo.getUserId());
		assertEquals(0, new BpDao(context).getAll().size());
		// back on the home screen, which closes; opened again, it stays
		assertTrue(Robolectric.buildActivity(MainMenu.class).setup().get().isFinishing());
		assertFalse(Robolectric.buildActivity(MainMenu.class).setup().get().isFinishing());
	}
}
