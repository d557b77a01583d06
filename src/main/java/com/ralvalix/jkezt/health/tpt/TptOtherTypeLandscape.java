/*
 * Landscape chooser screen with five option rows and a cancel text. Each is wired to its own
 * listener, which decides what a tap does. When analytics are enabled, page start and end are
 * reported under pageName in onResume and onPause.
 */
package com.ralvalix.jkezt.health.tpt;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.umeng.analytics.MobclickAgent;

public class TptOtherTypeLandscape extends Activity {
	/**
	 * The same name is sent to both onPageStart and onPageEnd, so the two reports pair up.
	 */
	private String pageName = "BsOtherType";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bs_other_type_landscape);
		
		((RelativeLayout)findViewById(R.id.rl_bmeal)).setOnClickListener(new TptOtherTypeBmealListener(this));
		((RelativeLayout)findViewById(R.id.rl_ameal)).setOnClickListener(new TptOtherTypeAmealListener(this));
		((RelativeLayout)findViewById(R.id.rl_bsleep)).setOnClickListener(new TptOtherTypeBsleepListener(this));
		((RelativeLayout)findViewById(R.id.rl_earlymorning)).setOnClickListener(new TptOtherTypeEarlyMorningListener(this));
		((RelativeLayout)findViewById(R.id.rl_allday)).setOnClickListener(new TptOtherTypeAllDayListener(this));
		((TextView)findViewById(R.id.tv_cancel)).setOnClickListener(new TptOtherTypeCloseListener(this));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Ends the page view started in onResume, but only while analytics are enabled.
		if(AppState.analyticsEnabled){
			MobclickAgent.onPageEnd(pageName);
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts page tracking under pageName, paired with onPause.
		if(AppState.analyticsEnabled){
			MobclickAgent.onPageStart(pageName);
			MobclickAgent.onResume(this);
		}
	}
}
