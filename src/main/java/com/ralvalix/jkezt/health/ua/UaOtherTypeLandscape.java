/*
 * Landscape picker screen offering five period rows and a cancel text, each wired to its own
 * listener class that receives this activity. MobclickAgent page tracking runs in onResume and
 * onPause only while AppState.analyticsEnabled is true, so turning that flag off stops both the
 * start and end calls.
 */
package com.ralvalix.jkezt.health.ua;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.umeng.analytics.MobclickAgent;

public class UaOtherTypeLandscape extends Activity {
	/**
	 * The same name must reach both onPageStart and onPageEnd for MobclickAgent to pair them into
	 * one page visit.
	 */
	private String pageName = "BsOtherType";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bs_other_type_landscape);

		((RelativeLayout) findViewById(R.id.rl_bmeal))
				.setOnClickListener(new UaOtherTypeLandscapeBmealClickListener(this));
		((RelativeLayout) findViewById(R.id.rl_ameal))
				.setOnClickListener(new UaOtherTypeLandscapeAmealClickListener(this));
		((RelativeLayout) findViewById(R.id.rl_bsleep))
				.setOnClickListener(new UaOtherTypeLandscapeBsleepClickListener(this));
		((RelativeLayout) findViewById(R.id.rl_earlymorning))
				.setOnClickListener(new UaOtherTypeLandscapeEarlyMorningClickListener(this));
		((RelativeLayout) findViewById(R.id.rl_allday))
				.setOnClickListener(new UaOtherTypeLandscapeAllDayClickListener(this));
		((TextView) findViewById(R.id.tv_cancel))
				.setOnClickListener(new UaOtherTypeLandscapeCloseClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (AppState.analyticsEnabled) {
			// The end-of-page call comes before onPause, mirroring onResume, where the page start
			// is reported before the session resumes.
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
