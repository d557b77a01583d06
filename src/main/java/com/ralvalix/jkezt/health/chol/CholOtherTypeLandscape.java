/*
 * Activity that shows a choice sheet with five tappable rows and a cancel text. Each row and the
 * cancel text gets its own listener class, built with this activity. While the activity is
 * visible, Umeng page and session tracking runs when AppState.analyticsEnabled is set.
 */
package com.ralvalix.jkezt.health.chol;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.umeng.analytics.MobclickAgent;

public class CholOtherTypeLandscape extends Activity {
	/**
	 * Label under which this page is reported to MobclickAgent.
	 */
	private String pageName = "BsOtherType";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bs_other_type_landscape);

		// Every row gets a separate listener object holding this activity, so the handling for
		// each row lives in its listener class.
		RelativeLayout bmeal = (RelativeLayout) findViewById(R.id.rl_bmeal);
		bmeal.setOnClickListener(new CholOtherTypeLandscapeBeforeMealListener(this));

		RelativeLayout allday = (RelativeLayout) findViewById(R.id.rl_ameal);
		allday.setOnClickListener(new CholOtherTypeLandscapeAfterMealListener(this));

		RelativeLayout bedday = (RelativeLayout) findViewById(R.id.rl_bsleep);
		bedday.setOnClickListener(new CholOtherTypeLandscapeBeforeSleepListener(this));

		RelativeLayout dawnday = (RelativeLayout) findViewById(R.id.rl_earlymorning);
		dawnday.setOnClickListener(new CholOtherTypeLandscapeEarlyMorningListener(this));

		RelativeLayout nonday = (RelativeLayout) findViewById(R.id.rl_allday);
		nonday.setOnClickListener(new CholOtherTypeLandscapeAllDayListener(this));

		TextView cancle = (TextView) findViewById(R.id.tv_cancel);
		cancle.setOnClickListener(new CholOtherTypeLandscapeCancelListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onPageEnd and onPause here pair with onPageStart and onResume in onResume; both sides
		// check the same flag, so the calls stay balanced.
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageEnd(pageName);
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageStart(pageName);
			MobclickAgent.onResume(this);
		}
	}

}
