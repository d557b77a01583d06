/*
 * Screen offering five measurement-time choices (before meal, after meal, before sleep, early
 * morning and all day) plus a cancel row; each row gets its own listener class built with this
 * activity. onPause and onResume report page timing to MobclickAgent only when
 * AppState.analyticsEnabled is set.
 */
package com.ralvalix.jkezt.health.chol;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.umeng.analytics.MobclickAgent;

public class CholOtherType extends Activity {
	/**
	 * Page name reported to MobclickAgent in onPause and onResume.
	 */
	private String tagName = "BsOtherType";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bs_other_type);
		RelativeLayout mealBefore = (RelativeLayout) findViewById(R.id.rl_bmeal);
		mealBefore.setOnClickListener(new CholOtherTypeBeforeMealListener(this));
		RelativeLayout mealAfter = (RelativeLayout) findViewById(R.id.rl_ameal);
		mealAfter.setOnClickListener(new CholOtherTypeAfterMealListener(this));
		RelativeLayout sleepBefore = (RelativeLayout) findViewById(R.id.rl_bsleep);
		sleepBefore.setOnClickListener(new CholOtherTypeBeforeSleepListener(this));
		RelativeLayout earlyMor = (RelativeLayout) findViewById(R.id.rl_earlymorning);
		earlyMor.setOnClickListener(new CholOtherTypeEarlyMorningListener(this));
		RelativeLayout allDay = (RelativeLayout) findViewById(R.id.rl_allday);
		allDay.setOnClickListener(new CholOtherTypeAllDayListener(this));
		TextView cancel = (TextView) findViewById(R.id.tv_cancel);
		cancel.setOnClickListener(new CholOtherTypeCancelListener(this));
	}
	
	@Override
    protected void onPause() {  
        super.onPause();  
        // onPageEnd runs before onPause here, and onResume mirrors this with onPageStart first.
        if(AppState.analyticsEnabled){
        	MobclickAgent.onPageEnd(tagName);
            MobclickAgent.onPause(this);  
		}
    } ;
    
    @Override
    protected void onResume() {  
        super.onResume();
        if(AppState.analyticsEnabled){
        	MobclickAgent.onPageStart(tagName);
        	MobclickAgent.onResume(this);
		}
    } ;


}
