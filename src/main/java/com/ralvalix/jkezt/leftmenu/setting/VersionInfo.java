/*
 * Shows the app's version name from AndroidVersion after a label in tv_version, and attaches a
 * FinishClickListener to the back view.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.utils.AndroidVersion;

/**
 * 版本信息
 */
public class VersionInfo extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ls_jkez_versioninfo);

		TextView version = (TextView) findViewById(R.id.tv_version);
		version.setText("\u7248\u672c\u53f7:" + AndroidVersion.getAppVersionName(this));

		TextView back = (TextView) findViewById(R.id.tv_back);
		back.setOnClickListener(new FinishClickListener(this));
	}
}
