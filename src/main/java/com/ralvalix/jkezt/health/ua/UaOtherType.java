/*
 * Activity showing five tappable rows and a cancel text, each given its own listener class that
 * receives this activity. onPause and onResume report page and session events to analytics under
 * pageName, but only when AppState enables analytics.
 */
package com.ralvalix.jkezt.health.ua;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.umeng.analytics.MobclickAgent;

/**
 * It's the ui for easy control view for input other ua 
 *
 */
public class UaOtherType extends Activity {
	
	/**
	 * The analytics name differs from the class name, so this screen is reported as BsOtherType.
	 */
	private String pageName = "BsOtherType";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//布置View
		setContentView(R.layout.ls_jkez_bs_other_type);
		
		//为布局控件注册事件
		RelativeLayout bmealRlayout = (RelativeLayout) findViewById(R.id.rl_bmeal);
		bmealRlayout.setOnClickListener(new UaOtherTypeBmealClickListener(this));
		
		RelativeLayout amealRlayout = (RelativeLayout) findViewById(R.id.rl_ameal);
		amealRlayout.setOnClickListener(new UaOtherTypeAmealClickListener(this));
		
		RelativeLayout bsleepRlayout = (RelativeLayout) findViewById(R.id.rl_bsleep);
		bsleepRlayout.setOnClickListener(new UaOtherTypeBsleepClickListener(this));
		
		RelativeLayout earlymorningRlayout = (RelativeLayout) findViewById(R.id.rl_earlymorning);
		earlymorningRlayout.setOnClickListener(new UaOtherTypeEarlyMorningClickListener(this));
		
		RelativeLayout alldayRlayout = (RelativeLayout) findViewById(R.id.rl_allday);
		alldayRlayout.setOnClickListener(new UaOtherTypeAllDayClickListener(this));
		
		TextView cancelTextView = (TextView) findViewById(R.id.tv_cancel);
		cancelTextView.setOnClickListener(new UaOtherTypeCloseClickListener(this));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageEnd(pageName);
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page start is reported before the session resumes, the reverse of the order in
		// onPause.
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageStart(pageName);
			MobclickAgent.onResume(this);
		}
	}

}
