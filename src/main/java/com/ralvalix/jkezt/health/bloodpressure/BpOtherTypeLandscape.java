/*
 * Displays the landscape layout version of a six-option chooser with a cancel text. Each row has
 * its own Landscape listener class built with this activity. start launches it for a result with
 * request code 0 and slides it in from the bottom.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.umeng.analytics.MobclickAgent;

public class BpOtherTypeLandscape extends Activity{
	private String pageName = "BpOtherTypeLandscape";

	/**
	 * context must be an Activity, because the cast fails otherwise; the result returns to that
	 * activity's onActivityResult with request code 0.
	 */
	public static void start(Context context, int id) {
		Intent it = new Intent(context, BpOtherTypeLandscape.class);
		((Activity) context).startActivityForResult(it, 0);
		
		// The animation call follows the start request so that it applies to this launch.
		AnimationHelper.slideInFromBottom(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bp_other_type_landscape);
		
		((RelativeLayout) this.findViewById(R.id.rl_allday)).setOnClickListener(new LandscapeAllDayListener(this));
		((RelativeLayout) this.findViewById(R.id.rl_earmor)).setOnClickListener(new LandscapeEarmorListener(this));
		((RelativeLayout) this.findViewById(R.id.rl_morning)).setOnClickListener(new LandscapeMorningListener(this));
		((RelativeLayout) this.findViewById(R.id.rl_noon)).setOnClickListener(new LandscapeNoonListener(this));
		((RelativeLayout) this.findViewById(R.id.rl_afternoon)).setOnClickListener(new LandscapeAfternoonListener(this));
		((RelativeLayout) this.findViewById(R.id.rl_night)).setOnClickListener(new LandscapeNightListener(this));
		
		((TextView)this.findViewById(R.id.tv_cancel)).setOnClickListener(new LandscapeCloseListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Page and session events are reported under "BpOtherTypeLandscape" only when
		// AppState.analyticsEnabled is true, and onResume starts the page that onPause ends.
		if(AppState.analyticsEnabled)
		{
			MobclickAgent.onPageEnd(this.pageName);
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(AppState.analyticsEnabled)
		{
			MobclickAgent.onPageStart(this.pageName);
			MobclickAgent.onResume(this);
		}
	}

}
