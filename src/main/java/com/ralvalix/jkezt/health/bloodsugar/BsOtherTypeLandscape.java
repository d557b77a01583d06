/*
 * Landscape form of the period picker, with its own layout and click classes for the same five
 * choices and cancel. It reports analytics under the portrait picker's page name.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.umeng.analytics.MobclickAgent;

public class BsOtherTypeLandscape extends Activity {
	/**
	 * Same page name as the portrait picker, so analytics counts both as one page.
	 */
	private String tag = "BsOtherType";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ls_jkez_bs_other_type_landscape);

		RelativeLayout layoutBmeal = (RelativeLayout) findViewById(R.id.rl_bmeal);
		layoutBmeal.setOnClickListener(new BsOtherTypeLandscapeMealBeforeClick(this));

		RelativeLayout layoutAmeal = (RelativeLayout) findViewById(R.id.rl_ameal);
		layoutAmeal.setOnClickListener(new BsOtherTypeLandscapeMealAfterClick(this));

		RelativeLayout layoutBsleep = (RelativeLayout) findViewById(R.id.rl_bsleep);
		layoutBsleep.setOnClickListener(new BsOtherTypeLandscapeSleepClick(this));

		RelativeLayout layoutEarlyMorning = (RelativeLayout) findViewById(R.id.rl_earlymorning);
		layoutEarlyMorning.setOnClickListener(new BsOtherTypeLandscapeEarlyMorningClick(this));

		RelativeLayout layoutAllDay = (RelativeLayout) findViewById(R.id.rl_allday);
		layoutAllDay.setOnClickListener(new BsOtherTypeLandscapeAllDayClick(this));

		TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
		tvCancel.setOnClickListener(new BsOtherTypeLandscapeCloseClick(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageEnd(tag);
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageStart(tag); // 统计页面
			MobclickAgent.onResume(this); // 统计时长
		}
	}
}
