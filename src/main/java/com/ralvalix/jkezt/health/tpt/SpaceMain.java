/*
 * Shows a single temperature reading passed in the launching intent under the "SpaceMain" extra. A
 * non-zero temperature is written to the result text with a ℃ suffix. Otherwise any error message
 * is shown as a toast. The static instance and the active flag are set in onCreate, and active is
 * cleared again in onDestroy.
 */
package com.ralvalix.jkezt.health.tpt;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.health.utils.BTTptData;

public class SpaceMain extends Activity {
	
	private TextView spaceResultTextView;
	public static SpaceMain bmInstance = null;
	public static boolean active = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_space_main);
		
		spaceResultTextView = (TextView)findViewById(R.id.space_result);
		findViewById(R.id.back_text).setOnClickListener(new SpaceMainCloseListener(this));
		
		Bundle extras = this.getIntent().getExtras();
		BTTptData data = (BTTptData)extras.get("SpaceMain");
		active = true;
		bmInstance = this;
		
		 // A temperature of exactly 0 counts as no reading. If there is neither a reading nor an
		 // error message, the result text keeps its layout value.
		 if(data.getTemperature() != 0){
			 spaceResultTextView.setText(data.getTemperature()+"℃");
		 }else if(data.getErrorMessage()!= null){
			 Toast.makeText(SpaceMain.this, data.getErrorMessage(), Toast.LENGTH_SHORT).show();
		 }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		active = false;
	}
}
