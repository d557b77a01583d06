/*
 * Shows the fat reference layout, closes the screen when its back label is tapped, and reports
 * page start and end to the analytics agent on resume and pause unless AppState.analyticsEnabled
 * is false.
 */
package com.ralvalix.jkezt.health.fat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.umeng.analytics.MobclickAgent;

public class FatReference extends Activity{
	
	
	@Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_fat_reference);        
        TextView backView = (TextView) findViewById(R.id.tv_back);
        backView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
				
			}
		});
        
        
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The superclass call comes before this check, so the lifecycle callback still runs in
		// full when analytics is off.
		if(AppState.analyticsEnabled == false){
			return;
		}
		
		MobclickAgent.onPageEnd("FatReference");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if(AppState.analyticsEnabled == false){
			return;
		}
		
		MobclickAgent.onPageStart("FatReference");
		MobclickAgent.onResume(this);
	}
}
