/*
 * Walks the head-picture flow for a new account with mounted external storage. The album button
 * must start an ACTION_PICK, and the picked URI must be forwarded to a crop intent. The crop's
 * result bitmap, passed as the "data" extra, must close the page, be written as
 * clez/<mobile>head.png and be uploaded. Logging in again must eventually return /head/<user
 * id>.png, the path under which the server records an uploaded head.
 */
package com.ralvalix.jkezt.user;

import com.ralvalix.jkezt.TestServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

/** 头像: a picture from the album goes to the crop, whose picture is saved and uploaded (a later login returns its path). */
@RunWith(RobolectricTestRunner.class)
public class UserHeadTest {

	@Test
	public void albumPictureIsCroppedSavedAndUploaded() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String mobile = TestServer.loginNewUser(context, "pw1234");
		// Without a mounted state, the page would have no external directory in which to write the
		// head file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UserHead page = Robolectric.buildActivity(UserHead.class).setup().get();

		page.findViewById(R.id.tv_album).performClick();
		IntentForResult album = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		// The URI only has to be carried over into the crop intent; no image is read from it.
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
		IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(picked, crop.intent.getData());

		// A 200 by 200 bitmap stands for the cropped result delivered by the crop activity.
		Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertTrue(page.isFinishing());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "clez/" + mobile + "head.png").exists());
		// The user id is read now, because the server names the head file after it.
		String id = AppState.userInfo.getUserId();
		// The upload is not awaited: the loop logs in up to 50 times, stopping once AppState has a
		// head URL.
		for (int i = 0; i < 50 && AppState.userInfo.getHeadImageUrl() == null; i++)
			TestServer.login(context, mobile, "pw1234");
		assertEquals("/head/" + id + ".png", AppState.userInfo.getHeadImageUrl());
	}
}
