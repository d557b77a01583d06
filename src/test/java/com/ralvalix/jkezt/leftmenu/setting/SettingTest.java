/*
 * Opens the settings screen with an update flag saved and checks three things. Row 3 shows its
 * tag. Rows 0 to 4 each start their own screen. Confirming the clear-cache prompt deletes files
 * placed in the image and ECG folders. tap clicks a row through the list's shadow and returns the
 * intent the page started.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.ralvalix.jkezt.PromptBox;
import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.health.ecg.EcgAdapter;
import com.ralvalix.jkezt.healthinfo.imagecache.EcgStorage;
import com.ralvalix.jkezt.healthset.VersionChecker;
import com.ralvalix.jkezt.leftmenu.usercenter.ChangePwd;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** 设置: each row opens its screen; 清除缓存 asks, then deletes the image and ECG caches; a known update shows its tag. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	static Intent tap(Setting page, int row) {
		ListView list = (ListView) page.findViewById(R.id.listview);
		shadowOf(list).performItemClick(row);
		return shadowOf(page).getNextStartedActivity();
	}

	@Test
	public void rowsOpenTheirScreensAndClearTheCache() throws Exception {
		// External storage is marked mounted first so the cache folders can be used.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The saved flag is what makes row 3, the version check, show its tag.
		new VersionChecker().saveUpdateFlag(RuntimeEnvironment.getApplication(), true);
		Setting page = Robolectric.buildActivity(Setting.class).setup().get();
		ListView list = (ListView) page.findViewById(R.id.listview);
		assertEquals(View.VISIBLE, list.getAdapter().getView(3, null, list).findViewById(R.id.tv_tag).getVisibility());

		// Screens by row from 0 to 4; row 1 starts a PromptBox, the clear-cache question.
		Class<?>[] screens = { ChangePwd.class, PromptBox.class, FeedBack.class, CheckNewVersion.class, VersionInfo.class };
		for (int i = 0; i < screens.length; i++)
			assertEquals(screens[i].getName(), tap(page, i).getComponent().getClassName());

		// One empty file in each cache folder; both must be gone after the clear.
		File image = new File(EcgStorage.getStoragePath(), "a.png"), ecg = new File(EcgAdapter.ecgPath, "e.png");
		for (File f : new File[] { image, ecg }) {
			f.getParentFile().mkdirs();
			assertTrue(f.createNewFile());
		}
		Intent ask = tap(page, 1);
		Robolectric.buildActivity(PromptBox.class, ask).setup().get().findViewById(R.id.tv_yes).performClick();
		// Runs the posted deletion and toast before the checks.
		ShadowLooper.idleMainLooper();
		assertFalse(image.exists());
		assertFalse(ecg.exists());
		assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
	}
}
