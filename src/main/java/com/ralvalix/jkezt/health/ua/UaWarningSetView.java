/*
 * Screen for editing the upper and lower uric-acid warning limits. onCreate shows both limits from
 * AppState.warningSet.uricAcid, formatted to two decimals. showValuePicker opens a WarnSetDialog
 * preset with the digits of one limit (index 0 for the maximum, 1 for the minimum), and
 * submitWarning uploads the two displayed values through a WarningSettingSaver created on first
 * use. The click listeners receive this activity and reach its package-private views through these
 * static helpers.
 */
package com.ralvalix.jkezt.health.ua;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarnSetDialog;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.hwarning.WarningSettingSaver;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

public class UaWarningSetView extends Activity {

	TextView minValueView;
	TextView maxValueView;
	WarningSettingSaver warningRequest;

	static void showValuePicker(UaWarningSetView view, int index) {
		char[] maxChars = NumberUtils.formatTwoDecimals(AppState.warningSet.uricAcid
				.getMaxUa()).toCharArray();
		char[] minChars = NumberUtils.formatTwoDecimals(AppState.warningSet.uricAcid
				.getMinUa()).toCharArray();
		WarnSetDialog dialog = new WarnSetDialog(view);
		// 数值形如"0.00"：依次取整数位、第一位小数和第二位小数
		if (maxChars.length <= 4 && minChars.length <= 4) {
			// Any index other than 0 or 1 shows the dialog without preset digits.
			if (index == 0) {
				dialog.setMaxValue(maxChars[0] - '0');
				dialog.setMinValue(maxChars[2] - '0');
				dialog.setMinMinValue(maxChars[3] - '0');
			} else if (index == 1) {
				dialog.setMaxValue(minChars[0] - '0');
				dialog.setMinValue(minChars[2] - '0');
				dialog.setMinMinValue(minChars[3] - '0');
			}
			if (!dialog.isShowing()) {
				dialog.show();
				dialog.setTypeUnitAndTitle("尿酸", "mmol/L", "尿酸");
				// The listener is given the index, so the selection can be tied to the limit that
				// was picked.
				dialog.setSelectListener(new WarningRangeListener(view, index));
			}
		}
	}

	static void submitWarning(UaWarningSetView view, WARNINGSETTYPE type) {
		// Offline, only a toast is shown and nothing is uploaded.
		if (!NetworkUtils.isNetworkConnected(view)) {
			Toast.makeText(view, "网络没有打开,请重新操作", Toast.LENGTH_SHORT).show();
		} else {
			// Created once and reused for later submissions.
			if (view.warningRequest == null) {
				view.warningRequest = new WarningSettingSaver();
			}
			// Sends the text currently shown in the two views, maximum first, not the values held
			// in AppState.
			view.warningRequest.upload(view, view.maxValueView.getText().toString(),
					view.minValueView.getText().toString(), type, new UploadResultListener(view));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_warnsetview);
		((TextView)findViewById(R.id.back_text)).setText("尿酸预警");
		maxValueView = (TextView) findViewById(R.id.tv_content);
		maxUnitView = (TextView) findViewById(R.id.tv_unit);
		maxTitleView = (TextView) findViewById(R.id.tv_title);
		maxTitleView.setText("尿酸（最高）");
		maxUnitView.setText("mmol/L");
		minValueView = (TextView) findViewById(R.id.tv_content1);
		minUnitView = (TextView) findViewById(R.id.tv_unit1);
		minTitleView = (TextView) findViewById(R.id.tv_title1);
		minTitleView.setText("尿酸（最低）");
		minUnitView.setText("mmol/L");
		(findViewById(R.id.back_text)).setOnClickListener(new UaWarningSetCloseClickListener(this));
		(findViewById(R.id.ll_jkez_warn)).setOnClickListener(new UaWarningSetFirstClickListener(this));
		(findViewById(R.id.ll_jkez_warn1)).setOnClickListener(new UaWarningSetSecondClickListener(this));
		// The initial display uses the same two-decimal format that showValuePicker later splits
		// into digits.
		String maxVal = NumberUtils.formatTwoDecimals(AppState.warningSet.uricAcid
				.getMaxUa()) ;
		String minVal = NumberUtils.formatTwoDecimals(AppState.warningSet.uricAcid
				.getMinUa());
		maxValueView.setText(maxVal);
		minValueView.setText(minVal);
	}
	private TextView maxTitleView;
	private TextView minUnitView;
	private TextView maxUnitView;
	private TextView minTitleView;
}
