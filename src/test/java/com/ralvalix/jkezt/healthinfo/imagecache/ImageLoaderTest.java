/*
 * Checks the image loader's cache layers under Robolectric. A picture copied into the hashed file
 * cache is shown for a URL the test never serves. A second display of the same URL is then filled
 * at once from memory. After clearCache, a display right away sets nothing.
 */
package com.ralvalix.jkezt.healthinfo.imagecache;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	/** A picture in the file cache is shown without the network, then served from memory. */
	@Test
	public void fileCachedImageIsShownThenKeptInMemory() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageLoader loader = new ImageLoader(activity);
		String url = "http://127.0.0.2/none.png";
		// The file goes to the path HashedFileCache derives from the URL, so the loader finds it
		// on disk before any download.
		Files.copy(Paths.get("src/main/res/drawable/ls_jkez_point_blue.png"), Paths.get(new HashedFileCache(activity).getFilePath(url)));
		ImageView view = new ImageView(activity);
		loader.displayImage(url, view, false);
		// Up to 250 rounds of 20 ms, about 5 s; each round runs posted main-thread work so the
		// background decode can hand its bitmap to the view.
		for (int i = 0; i < 250 && view.getDrawable() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertNotNull(view.getDrawable());
		ImageView again = new ImageView(activity);
		loader.displayImage(url, again, false);
		// No looper idling here, so the drawable must be set synchronously.
		assertNotNull(again.getDrawable());
		loader.clearCache();
		ImageView cleared = new ImageView(activity);
		loader.displayImage(url, cleared, false);
		// With the cache cleared, nothing is set without idling the looper.
		assertNull(cleared.getDrawable());
	}
}
