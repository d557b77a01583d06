/*
 * Starts the given activity class from the given context, using an explicit intent with no extras
 * or flags.
 */
package com.ralvalix.jkezt.utils;

import android.content.Context;
import android.content.Intent;

public final class ActivityStarter {
	public static void startActivity(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}
}
