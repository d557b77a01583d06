/*
 * Submits the first-time body settings page, which validates height (100 to 230) and age (5 to
 * 120) separately. An out-of-range height is reported before the age is looked at. A valid
 * submission with "female" selected must close the page and open the weight screen. It must also
 * store the user-set flag, sex 0 and height 175 in the "login" prefs. It must also send the
 * values, and a later login then returns age 30 and height 175.
 */
package com.ralvalix.jkezt.user;

import com.ralvalix.jkezt.TestServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.health.HealthWeightMainActivity;
import com.ralvalix.jkezt.leftmenu.usercenter.UserInfoTest;
import com.ralvalix.jkezt.model.UserInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 首次身体设置: height and age ranges are checked; the values are saved, sent, and the weight screen opens. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingTest {

	/**
	 * Sets both inputs every time, so each submission is judged on exactly these two values.
	 */
	static void save(UserSetting page, String height, String age) {
		((EditText) page.findViewById(R.id.et_height)).setText(height);
		((EditText) page.findViewById(R.id.et_age)).setText(age);
		page.findViewById(R.id.tv_sure).performClick();
	}

	@Test
	public void bodySetupIsCheckedSavedAndSent() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String mobile = TestServer.loginNewUser(context, "pw1234");
		UserSetting page = Robolectric.buildActivity(UserSetting.class, new Intent().putExtra("UserSetting", 2)).setup().get();
		// The age of 30 is valid, so the toast can only come from the height of 90.
		save(page, "90", "30");
		assertEquals("请输入100~~230内的身高", ShadowToast.getTextOfLatestToast());
		// The height of 175 is valid now, so the 200 age is the only fault.
		save(page, "175", "200");
		assertEquals("请输入5~~120内的年龄", ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());

		// The sex is chosen before the valid submission and must be stored as 0.
		page.findViewById(R.id.rb_female).performClick();
		save(page, "175", "30");
		assertTrue(page.isFinishing());
		assertEquals(HealthWeightMainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		SharedPreferences prefs = context.getSharedPreferences("login", 0);
		assertEquals(1, prefs.getInt(UserInfo2.KEY_USER_SET, 0));
		assertEquals(0, prefs.getInt(UserInfo2.KEY_SEX, -1));
		assertEquals(175, prefs.getInt(UserInfo2.KEY_HEIGHT, 0));

		// The age is compared as text through the "" + getAge() supplier, because serverValue
		// works on strings.
		assertEquals("30", UserInfoTest.serverValue(context, mobile, () -> "" + AppState.userInfo.getAge(), "30"));
		// The same login that returned age 30 also filled in the height.
		assertEquals(175, AppState.userInfo.getHeight());
	}
}
