/*
 * Lets the user edit one contact number in the warning settings. onCreate reads the row to edit
 * and the request code from the intent extras, fills the text field and attaches cancel and
 * confirm listeners. Those listeners read numberInput, warningData, resultCode and numberSetter
 * directly from this activity. The title names guardian 1, 2 or 3 according to the slot, whether
 * it is a BP or an SG type.
 */
package com.ralvalix.jkezt.health.warning;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.hwarning.WarningSettingSaver;
import com.umeng.analytics.MobclickAgent;

public class WarningSetNumber extends Activity{

	EditText numberInput;
	WarningSettingSaver numberSetter;
	public static String EXTRA_WARNING_DATA = "WarningSetNumber";
	public static String EXTRA_REQ_CODE = "reqCode";
	WarningSetListData warningData;
	/**
	 * This field is static, so it holds the request code of the most recently created instance and
	 * is shared by all instances.
	 */
	static int resultCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ls_jkez_warning_number);

		numberInput = (EditText) findViewById(R.id.et_content);
		Bundle extras = getIntent().getExtras();
		warningData = (WarningSetListData)extras.getSerializable(EXTRA_WARNING_DATA);
		resultCode = extras.getInt(EXTRA_REQ_CODE);
		String value=warningData.getValue();

		// The stored text "null" means there is no number, so the field starts empty instead of
		// showing that word.
		if (value!=null&&value.equals("null")) {
			value="";
		}
		numberInput.setText(value);

		// Places the cursor after the existing text so that typing appends to it.
		if (value!=null) {
			numberInput.setSelection(value.length());
		}

		TextView title = (TextView) findViewById(R.id.tv_title);
		TextView cancel = (TextView) findViewById(R.id.tv_cancel);
		cancel.setOnClickListener(new CancelClickListener(this));
		TextView sure = (TextView) findViewById(R.id.tv_sure);
		sure.setOnClickListener(new SureClickListener(this));
		if (WARNINGSETTYPE.TYPE_BPNUM1 == warningData.getType() || WARNINGSETTYPE.TYPE_SGNUM1 == warningData.getType()) {
			title.setText("修改监护人1");
		}else if (WARNINGSETTYPE.TYPE_BPNUM2 == warningData.getType() || WARNINGSETTYPE.TYPE_SGNUM2 == warningData.getType()) {
			title.setText("修改监护人2");
		}else if (WARNINGSETTYPE.TYPE_BPNUM3 == warningData.getType() || WARNINGSETTYPE.TYPE_SGNUM3 == warningData.getType()) {
			title.setText("修改监护人3");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page and session tracking are reported only when the app-wide analytics flag is on.
		// onResume mirrors this with the start calls.
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageEnd("WarningSetNumber");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageStart("WarningSetNumber");
			MobclickAgent.onResume(this);
		}

	}
}
