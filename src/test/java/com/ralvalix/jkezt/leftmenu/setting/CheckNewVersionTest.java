/*
 * Tests the version check screen against the server, controlling what it offers by writing or
 * deleting version.txt and a package file in the server's data folder. check builds the screen,
 * lets two seconds of main-looper time pass and waits until the page reports finished or is
 * finishing. The @After hook deletes both files, so each test starts with no newer version. The
 * update test then follows the offer dialog into UpdateService and checks the downloaded file and
 * the install intent.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import com.ralvalix.jkezt.TestServer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.ralvalix.jkezt.CheckVersion;
import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.server.UpdateService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 版本更新 against the server stand-in, whose current version is <dataDir>/version.txt (none: no newer version).
 * The data dir is the folder of its codes.log.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckNewVersionTest {

	/**
	 * The folder comes from the jkez.codes system property, defaulting to
	 * target/jkezserver/codes.log, made absolute and reduced to its parent.
	 */
	static final Path DATA = Paths.get(System.getProperty("jkez.codes", "target/jkezserver/codes.log")).toAbsolutePath().getParent();
	static final Path VERSION = DATA.resolve("version.txt");
	/**
	 * The package file the server serves for version 9.9.9.
	 */
	static final Path APK = DATA.resolve("files/download/jkezt-9.9.9.apk");

	@After
	public void removeVersion() throws Exception {
		Files.deleteIfExists(VERSION);
		Files.deleteIfExists(APK);
	}

	static CheckNewVersion check() throws Exception {
		CheckNewVersion page = Robolectric.buildActivity(CheckNewVersion.class).setup().get();
		// Advances the looper clock by 2 s so any delayed start of the check can run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Stops when the page sets its finished flag or closes itself.
		TestServer.until(() -> page.finished || page.isFinishing());
		return page;
	}

	@Test
	public void noNewerVersionSaysSo() throws Exception {
		Files.deleteIfExists(VERSION);
		CheckNewVersion page = check();
		assertEquals("当前已是最新版本", page.statusText.getText().toString());
	}

	@Test
	public void newerVersionOffersTheUpdateWhichDownloadsThePackage() throws Exception {
		// The first line is the version and the remaining lines are the change notes, which the
		// offer dialog shows joined by a newline.
		Files.write(VERSION, "9.9.9\n修复若干问题\n界面优化".getBytes(StandardCharsets.UTF_8));
		byte[] apk = "apk-bytes".getBytes(StandardCharsets.UTF_8);
		Files.createDirectories(APK.getParent());
		// Known bytes let the test compare the downloaded file byte for byte.
		Files.write(APK, apk);

		CheckNewVersion page = check();
		Intent offer = shadowOf(page).getNextStartedActivity();
		assertEquals(CheckVersion.class.getName(), offer.getComponent().getClassName());
		CheckVersion dialog = Robolectric.buildActivity(CheckVersion.class, offer).setup().get();
		assertEquals("最新版本(9.9.9)", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
		assertEquals("修复若干问题\n界面优化", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

		dialog.findViewById(R.id.tv_sure).performClick();
		Intent service = shadowOf(dialog).getNextStartedService();
		assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
		// The service is created and started by hand from the recorded intent, with flags 0 and
		// start id 1.
		Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
		// Where the service is expected to save the package on external storage.
		File saved = new File(Environment.getExternalStorageDirectory(), "clez/clez9.9.9.apk");
		Intent[] install = new Intent[1];
		// The install intent is read from the application's started activities; the one-slot array
		// carries it out of the lambda.
		TestServer.until(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		// The intent's data path must point at the saved file.
		assertEquals(saved.getAbsolutePath(), install[0].getData().getPath());
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
	}
}
