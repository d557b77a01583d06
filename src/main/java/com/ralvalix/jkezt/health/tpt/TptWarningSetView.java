/*
 * Screen for viewing and setting the upper and lower temperature warning thresholds. onCreate
 * shows the upper value from AppState.warningSet.temperature.getEtgw in contentText and the lower
 * value from getEtg in lowContentText, and attaches the row listeners that open the value dialog.
 * upLoadWarningData sends the current text of both fields through one WarningSettingSaver that is
 * created lazily and then reused, reporting through TptWarningUploadCallback.
 */
package com.ralvalix.jkezt.health.tpt;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.ValueRangeDialog;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.hwarning.WarningSettingSaver;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

public class TptWarningSetView extends Activity{
	TextView contentText;
	TextView lowContentText;
	private TextView unitText;
	private TextView titleText;
	private TextView lowUnitText;
	private TextView lowTitleText;
	/**
	 * Created on the first upload and kept for the rest of the activity's life.
	 */
	WarningSettingSaver warningSetSender;

	// 弹出体温预警设置对话框，type 为 0 时取最高值，为 1 时取最低值
	void initNumberPopup(int type) {
		TptWarningSetView view = this;
		// Both values are formatted to one decimal place, so a normal temperature such as 37.5
		// yields the four characters '3', '7', '.', '5'.
		char[] highChars = NumberUtils.formatOneDecimal(AppState.warningSet.temperature.getEtgw()).toCharArray();
		char[] lowChars = NumberUtils.formatOneDecimal(AppState.warningSet.temperature.getEtg()).toCharArray();
		// Before any stored value is applied, the dialog starts at 32, with a range running from
		// 32 to 42.
		ValueRangeDialog dialog = new ValueRangeDialog(view, 10);
		dialog.setMaxValue(32);
		dialog.setEndValue(42);
		dialog.setStartValue(32);
		// The dialog opens only when both formatted strings have at most four characters; a value
		// like 100.0 suppresses it for both types.
		if (highChars.length <= 4 && lowChars.length <= 4) {
			if (type == 0 && highChars.length == 4) {
				// Subtracting 48, the code of '0', turns a digit character into its value: "37.5"
				// gives 3 * 10 + 7 = 37 and a minimum of 5. Strings shorter than four characters
				// keep the defaults.
				dialog.setMaxValue((highChars[0] - 48) * 10 + (highChars[1] - 48));
				dialog.setMinValue(highChars[3] - 48);
			} else if (type == 1 && lowChars.length == 4) {
				dialog.setMaxValue((lowChars[0] - 48) * 10 + (lowChars[1] - 48));
				dialog.setMinValue(lowChars[3] - 48);
			}
			// The isShowing check prevents the same dialog from being shown twice; the listener
			// receives the type so it can write to the matching field.
			if (!dialog.isShowing()) {
				dialog.show();
				dialog.setUnitAndTitle("℃", "体温预警设置");
				dialog.setSelectListener(new TptWarningValueListener(view, type));
			}
		}
	}

	void upLoadWarningData(WarningSetListData.WARNINGSETTYPE warningsettype) {
		TptWarningSetView view = this;
		// Without a network connection only a toast is shown and nothing is sent.
		if (!NetworkUtils.isNetworkConnected(view)) {
			Toast.makeText(view, "网络没有打开,请重新操作", Toast.LENGTH_SHORT).show();
		} else {
			if (view.warningSetSender == null) {
				view.warningSetSender = new WarningSettingSaver();
			}
			// The values are read from the text fields, so whatever they currently display is
			// uploaded for the given warning type.
			view.warningSetSender.upload(view, view.contentText.getText().toString(),
					view.lowContentText.getText().toString(), warningsettype,
					new TptWarningUploadCallback(view));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_tpt_warnsetview);
		contentText = (TextView) findViewById(R.id.tv_content);
		unitText = (TextView) findViewById(R.id.tv_unit);
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("体温（最高）");
		unitText.setText("℃");
		lowContentText = (TextView) findViewById(R.id.tv_content1);
		lowUnitText = (TextView) findViewById(R.id.tv_unit1);
		lowTitleText = (TextView) findViewById(R.id.tv_title1);
		lowTitleText.setText("体温（最低）");
		lowUnitText.setText("℃");
		// 返回按钮的监听事件
		findViewById(R.id.back_text)
				.setOnClickListener(new TptWarningSetCloseListener(this));
		// 打开体温预警设置对话框
		findViewById(R.id.ll_jkez_warn1).setOnClickListener(new TptWarningSetUpperClickListener(this));
		// 打开体温预警设置对话框
		findViewById(R.id.ll_jkez_warn).setOnClickListener(new TptWarningSetLowerClickListener(this));
		// 用户的高低体温预警值
		String uperHeightString = AppState.warningSet.temperature.getEtgw() + "";
		String uperLowString = AppState.warningSet.temperature.getEtg()+ "";

		contentText.setText(uperHeightString);
		lowContentText.setText(uperLowString);
	}
}
