/*
 * Screen that edits a single value for its caller. It reads a title and the current value from the
 * launching intent's extras, shows them with the cursor after the last character, and hands cancel
 * and confirm to BpInputValueCloseListener and BpInputValueConfirmListener. BpInput reads the
 * returned value under the same public valueKey.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalix.jkezt.R;

public class BpInputValue extends Activity{
	
	EditText valueEditText;
	public static String valueKey = "HumanInputValue";
	private static String titleKey = "title";
	static int requestCode = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_input_value);
		
		this.valueEditText = (EditText)BpInputValue.this.findViewById(R.id.et_value);
		TextView tv_title = (TextView)BpInputValue.this.findViewById(R.id.tv_title);
		
		// The launching intent must carry extras; a value missing from them leaves the field
		// empty.
		Bundle bundle = this.getIntent().getExtras();

		String title = bundle.getString(titleKey);
		String value = bundle.getString(valueKey);
		valueEditText.setText(value);
		// The selection is set only for a non-null value and places the cursor at its end, for
		// example index 3 for 139.
		if(value != null){
			valueEditText.setSelection(value.length());
		}
		tv_title.setText(title);
		
		TextView tv_cancel = (TextView)BpInputValue.this.findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new BpInputValueCloseListener(BpInputValue.this));
		
		TextView tv_sure = (TextView)BpInputValue.this.findViewById(R.id.tv_sure);
		tv_sure.setOnClickListener(new BpInputValueConfirmListener(BpInputValue.this));
		
	}
}
