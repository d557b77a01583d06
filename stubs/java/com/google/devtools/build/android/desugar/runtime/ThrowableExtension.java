package com.google.devtools.build.android.desugar.runtime;

/**
 * Stand-in for the desugar runtime that Android's build tools add: printStackTrace only, as the app calls it.
 */
public final class ThrowableExtension {
	public static void printStackTrace(Throwable throwable) {
		throwable.printStackTrace();
	}
}
