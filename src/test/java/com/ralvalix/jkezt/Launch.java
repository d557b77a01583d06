package com.ralvalix.jkezt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: `mvn -q test -Dtest=Launch` starts the app the way Android does, with Robolectric as the host
 * (the server stand-in must be running: `java stubs/server/JkezServer.java`). It builds the activity of the manifest's
 * launcher intent, runs its looper, grants the permissions it asks for as a user would, follows the activities
 * started to the screen reached and prints that screen's name and visible texts.
 * What a user then does on the screen can be given as -Dlaunch.user="step step ...": `swipe` turns the screen's pager
 * one page on, `tap` taps the middle of the screen, `tap:TEXT` taps the view showing TEXT (or labelled TEXT); the screen
 * reached after each step is followed and printed. E.g. -Dlaunch.user="swipe swipe tap" enters the app from the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() {
		Activity screen = start();
		System.out.println(describe(screen));
		// An unset property splits into one empty step, which the isEmpty check skips.
		for (String step : System.getProperty("launch.user", "").trim().split("\\s+")) {
			if (!step.isEmpty()) {
				screen = follow(user(screen, step));
				System.out.println("-- " + step + "\n" + describe(screen));
			}
		}
	}

	/** Starts the manifest's launcher activity and returns the screen it reaches. */
	public static Activity start() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return follow(open(launcher));
	}

	public static Activity open(Intent intent) {
		try {
			// The class named by the intent's component is built with that intent, as Android
			// would start it.
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the looper (and lets the server's replies come in), grants what is asked, opens what is started. */
	public static Activity follow(Activity screen) {
		// An identity set, because getLastRequestedPermission keeps returning the last request;
		// each request is granted and answered only once.
		Set<Object> granted = Collections.newSetFromMap(new IdentityHashMap<>());
		for (;;) {
			// 20 rounds of 100 ms looper time plus 50 ms of wall time let replies arrive before
			// the next start is checked.
			for (int i = 0; i < 20; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				grant(screen, granted);
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					break;
				}
			}
			// Started screens are followed one after another until a screen starts nothing more.
			Intent next = nextScreen();
			if (next == null) {
				return screen;
			}
			screen = open(next);
		}
	}

	/** The next activity the app started (the system's permission dialog, answered by grant, left aside), or null. */
	public static Intent nextScreen() {
		Intent next;
		do {
			// Starts without a component are the permission dialog, which grant() answers instead.
			// They are skipped.
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		} while (next != null && next.getComponent() == null);
		return next;
	}

	/** As a user would: allows each permission the screen asks for. */
	static void grant(Activity screen, Set<Object> granted) {
		ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
		if (request != null && granted.add(request)) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
			int[] results = new int[request.requestedPermissions.length];
			java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
			// The result goes straight to the screen, as the system delivers it once the dialog is
			// allowed.
			screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
		}
	}

	/** One step of what a user does on the screen. */
	static Activity user(Activity screen, String step) {
		View root = screen.getWindow().getDecorView();
		if (step.equals("swipe")) {
			ViewPager pager = find(root, ViewPager.class);
			pager.setCurrentItem(pager.getCurrentItem() + 1);
		} else if (step.equals("tap")) {
			long t = SystemClock.uptimeMillis();
			float x = root.getWidth() / 2f, y = root.getHeight() / 2f;
			// A down and an up at the same point, 50 ms apart, make a tap.
			root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		} else if (step.startsWith("tap:")) {
			labelled(root, step.substring(4)).performClick();
		}
		return screen;
	}

	/**
	 * Depth-first; the first shown match wins, and hidden views are passed over.
	 */
	static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v) && v.isShown()) {
			return type.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static View labelled(View v, String text) {
		// A view matches by its shown text or by its content description.
		if (v.isShown() && (text.equals(text(v)) || text.contentEquals(String.valueOf(v.getContentDescription())))) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = labelled(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static String text(View v) {
		return v instanceof TextView ? ((TextView) v).getText().toString() : null;
	}

	/** The screen's name, its visible texts ([labels] of views without text) and the last toast shown since. */
	public static String describe(Activity screen) {
		List<String> texts = new ArrayList<>();
		collect(screen.getWindow().getDecorView(), texts);
		String toast = ShadowToast.getTextOfLatestToast();
		// Resetting after reading means the next describe reports only toasts shown after this
		// one.
		ShadowToast.reset();
		return "screen: " + screen.getClass().getSimpleName() + "\ntexts: " + String.join(" | ", texts)
				+ (toast == null ? "" : "\ntoast: " + toast);
	}

	static void collect(View v, List<String> texts) {
		// A hidden view's whole subtree is skipped.
		if (!v.isShown()) {
			return;
		}
		String text = text(v);
		if (text != null && !text.isEmpty()) {
			texts.add(text);
		} else if (v.getContentDescription() != null) {
			texts.add("[" + v.getContentDescription() + "]");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}
}
