/*
 * Lets the user type a blood-sugar value. The current value arrives in the launching intent under
 * extraKey and is shown with the cursor at its end, and cancel and confirm taps go to separate
 * listener classes. BsInput.handleResult reads the reply under the same key for request code 2.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalix.jkezt.R;

/**
 * 血糖值录入
 */
public class BsInputValue extends Activity {
	EditText editText;
	static int mode;
	public static String extraKey = "HumanInputValue"; // 用来传递数据的键值

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		setContentView(R.layout.ls_jkez_bs_input_value);
		editText = (EditText) findViewById(R.id.et_value);
		 
		// getExtras() must not be null, so the launching intent has to carry extras. A missing key
		// leaves the field empty.
		String edit_value = getIntent().getExtras().getString(extraKey);
		// 设置血糖值
		editText.setText(edit_value);
		// Without a value there is no text to move the cursor past.
		if (edit_value != null)
			editText.setSelection(edit_value.length());
	 
		TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new BsInputValueCancelListener(this));
		TextView tv_sure = (TextView) findViewById(R.id.tv_sure);
		tv_sure.setOnClickListener(new InputValueClickListener(this));
		
	}
}
