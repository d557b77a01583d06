package com.ralvalix.jkezt;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.healthset.LoginListener;
import com.ralvalix.jkezt.healthset.LoginRequest;
import com.ralvalix.jkezt.healthset.SystemTimeFetcher;
import com.ralvalix.jkezt.healthset.SystemTimeListener;
import com.ralvalix.jkezt.register.RegisterApi;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.register.RegisterListener;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.Md5Utils;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Test helpers for tests that talk to the server stand-in (stubs/server), which must be running on this machine.
 * Its verify codes are read from its codes.log (-Djkez.codes, default target/jkezserver/codes.log).
 */
public final class TestServer {

	/** Runs the main looper until the value arrives (30 s at most). */
	public static <T> T await(AtomicReference<T> ref) {
		// Returns null if nothing arrives within 30 s, so callers must compare the result.
		long end = System.currentTimeMillis() + 30000;
		while (ref.get() == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		}
		return ref.get();
	}

	/** Lets the server's replies to what a screen asked on opening arrive and run (one second of wall time). */
	public static void settle() {
		// Runs for a fixed second, whatever arrives.
		long end = System.currentTimeMillis() + 1000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		}
	}

	public static String newMobile() {
		// 139 followed by 10000000 to 99999998, which always makes 11 digits.
		return "139" + (10000000 + new Random().nextInt(89999999));
	}

	/** The last verify code the server logged for this mobile. */
	public static String code(String mobile) throws Exception {
		// The log grows line by line as "mobile code", so the last matching line is the newest
		// code. The space after the mobile keeps a longer number from matching, and null means no
		// code was logged.
		List<String> lines = Files.readAllLines(Paths.get(System.getProperty("jkez.codes", "target/jkezserver/codes.log")));
		String code = null;
		for (String line : lines) {
			if (line.startsWith(mobile + " "))
				code = line.substring(mobile.length() + 1).trim();
		}
		return code;
	}

	public static String serverTime() {
		AtomicReference<String> time = new AtomicReference<>();
		SystemTimeFetcher.fetchSystemTime(new SystemTimeListener() {
			public void onSystemTime(String t) { time.set(t); }
			// An error also sets a value, so await ends at once instead of running to its timeout.
			public void onSystemTimeError(String e) { time.set("error"); }
		});
		return await(time);
	}

	public static RegisterListener listener(AtomicReference<Object> state) {
		return new RegisterListener() {
			public void onFailed() { state.set("failed"); }
			// Failure and each state both set the value, so await stops at the first thing
			// reported.
			public void onStateChanged(CONNECTSTATE s) { state.set(s); }
		};
	}

	/** Registers a new user through the app's RegisterApi and returns its mobile. */
	public static String registerUser(Context context, String password) throws Exception {
		String mobile = newMobile();
		AtomicReference<Object> sent = new AtomicReference<>();
		// The verify code request needs the server's time.
		RegisterApi.requestVerifyCode(mobile, serverTime(), listener(sent));
		if (await(sent) != CONNECTSTATE.CONNECT_200)
			throw new AssertionError("verifyCode: " + sent.get());
		AtomicReference<Object> done = new AtomicReference<>();
		// The password goes as upper-case MD5 hex, the form the app stores.
		RegisterApi.registerAccount(context, mobile, Md5Utils.md5(password).toUpperCase(), code(mobile), listener(done));
		if (await(done) != CONNECTSTATE.CONNECT_200)
			throw new AssertionError("register: " + done.get());
		return mobile;
	}

	/** Logs in through the app's LoginRequest; AppState.userInfo then holds what the server returned. */
	public static Object login(Context context, String mobile, String password) {
		AtomicReference<Object> state = new AtomicReference<>();
		LoginRequest.login(context, mobile, Md5Utils.md5(password).toUpperCase(), new LoginListener() {
			public void onNetworkError() { state.set("network"); }
			public void onConnectState(CONNECTSTATE s) { state.set(s); }
		});
		// null means no answer came within 30 s.
		return TestServer.await(state);
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	public static void until(BooleanSupplier done) throws InterruptedException {
		// Unlike AccountsTest.until, this does not report whether the condition held.
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** A new user registered and logged in. */
	public static String loginNewUser(Context context, String password) throws Exception {
		// A fresh user first, so the server's answer is the only thing filling it.
		AppState.userInfo = new UserInfo2();
		String mobile = TestServer.registerUser(context, password);
		if (login(context, mobile, password) != CONNECTSTATE.CONNECT_200)
			throw new AssertionError("login");
		return mobile;
	}
}
