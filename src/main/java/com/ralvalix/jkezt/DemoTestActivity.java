/*
 * Activity that only shows the ls_jkez_demo_test layout and has no behavior of its own.
 */
package com.ralvalix.jkezt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

@SuppressLint("HandlerLeak")
public class DemoTestActivity extends Activity{
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_demo_test);
	}
}
