/*
 * Builds the logout page twice and clicks each of its two rows, checking the activity each row
 * starts by the class name in the recorded intent.
 */
package com.ralvalix.jkezt.leftmenu.exit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.ralvalix.jkezt.AccountList;
import com.ralvalix.jkezt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 退出登录: switch account opens the saved accounts, exit opens the exit confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ExitLoginTest {

	@Test
	public void switchAccountOrExit() {
		ExitLogin page = Robolectric.buildActivity(ExitLogin.class).setup().get();
		page.findViewById(R.id.rl_1).performClick();
		assertEquals(AccountList.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		// A new page for the second click, so its recorded start comes from that row alone.
		page = Robolectric.buildActivity(ExitLogin.class).setup().get();
		page.findViewById(R.id.rl_2).performClick();
		assertEquals(ExitApp.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}
}
