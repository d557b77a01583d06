/*
 * Activity that shows four blood-lipid warning ranges in mmol/L: total cholesterol, HDL, LDL and
 * triglycerides. bindRanges reads them from AppState.warningSet.bloodLipid and writes each as
 * "min~max" with two decimals. Tapping a row goes to its own listener class. showRangeDialog opens
 * a LipidRangeDialog for one range type, and saveRange uploads a range through a
 * WarningSettingSaver when the network is up, otherwise it shows a toast. Outcomes come back
 * through CholWarningRangeCallback and CholWarningUploadCallback, each given this activity and the
 * range type.
 */
package com.ralvalix.jkezt.health.chol;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.hwarning.LipidRangeDialog;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.hwarning.WarningSettingSaver;
import com.ralvalix.jkezt.utils.NetworkUtils;

public class CholWarningSetView extends Activity {

	/**
	 * Total cholesterol range text; content1, content2 and content3 show HDL, LDL and
	 * triglycerides.
	 */
	TextView contentText;

	TextView content1;

	private TextView title1Text;

	private TextView unit1Text;

	private TextView unit3Text;

	private TextView title3Text;

	private TextView unit2Text;

	private TextView title2Text;

	private TextView unitText;

	private TextView titleText;

	TextView content3;

	TextView content2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_chol_warnsetview);
		contentText = (TextView) findViewById(R.id.tv_content);
		content1 = (TextView) findViewById(R.id.tv_content1);
		content2 = (TextView) findViewById(R.id.tv_content2);
		content3 = (TextView) findViewById(R.id.tv_content3);
		unitText = (TextView) findViewById(R.id.tv_unit);
		titleText = (TextView) findViewById(R.id.tv_title);
		unit1Text = (TextView) findViewById(R.id.tv_unit1);
		title1Text = (TextView) findViewById(R.id.tv_title1);
		unit2Text = (TextView) findViewById(R.id.tv_unit2);
		title2Text = (TextView) findViewById(R.id.tv_title2);
		unit3Text = (TextView) findViewById(R.id.tv_unit3);
		title3Text = (TextView) findViewById(R.id.tv_title3);
		titleText.setText("总胆固醇");
		unitText.setText("mmol/L");
		title1Text.setText("高密度脂蛋白胆固醇");
		unit1Text.setText("mmol/L");
		title2Text.setText("低密度脂蛋白胆固醇");
		unit2Text.setText("mmol/L");
		title3Text.setText("甘油三酯");
		unit3Text.setText("mmol/L");
		findViewById(R.id.back_text).setOnClickListener(
				new CholWarningSetBackListener(this));
		findViewById(R.id.ll_jkez_warn).setOnClickListener(
				new CholWarningCholSaveListener(this));
		findViewById(R.id.ll_jkez_warn1).setOnClickListener(
				new CholWarningHdlSaveListener(this));
		findViewById(R.id.ll_jkez_warn2).setOnClickListener(
				new CholWarningLdlSaveListener(this));
		findViewById(R.id.ll_jkez_warn3).setOnClickListener(
				new CholWarningTgSaveListener(this));
		bindRanges();
	}

	/**
	 * Created on the first saveRange call and reused for later uploads.
	 */
	WarningSettingSaver warningRequester;

	/**
	 * Formatted bounds: range1 is total cholesterol, range2 HDL, range3 LDL and range4
	 * triglycerides.
	 */
	String range1Max;

	String range1Min;

	String range2Max;

	String range2Min;

	String range3Max;

	String range3Min;

	String range4Max;

	String range4Min;

	/**
	 * Reads AppState on every call, so running it again shows the current stored ranges.
	 */
	final void bindRanges() {
		range1Max = com.ralvalix.jkezt.utils.NumberUtils.formatTwoDecimals(com.ralvalix.jkezt.calc.AppState.warningSet.bloodLipid
				.getMaxTc());
		range1Min = com.ralvalix.jkezt.utils.NumberUtils.formatTwoDecimals(com.ralvalix.jkezt.calc.AppState.warningSet.bloodLipid
				.getMinTc());

		range2Max = com.ralvalix.jkezt.utils.NumberUtils.formatTwoDecimals(com.ralvalix.jkezt.calc.AppState.warningSet.bloodLipid
				.getMaxHdl());
		range2Min = com.ralvalix.jkezt.utils.NumberUtils.formatTwoDecimals(com.ralvalix.jkezt.calc.AppState.warningSet.bloodLipid
				.getMinHdl());

		range3Max = com.ralvalix.jkezt.utils.NumberUtils.formatTwoDecimals(com.ralvalix.jkezt.calc.AppState.warningSet.bloodLipid
				.getMaxLdl());
		range3Min = com.ralvalix.jkezt.utils.NumberUtils.formatTwoDecimals(com.ralvalix.jkezt.calc.AppState.warningSet.bloodLipid
				.getMinLdl());

		range4Max = com.ralvalix.jkezt.utils.NumberUtils.formatTwoDecimals(com.ralvalix.jkezt.calc.AppState.warningSet.bloodLipid
				.getMaxTg());
		range4Min = com.ralvalix.jkezt.utils.NumberUtils.formatTwoDecimals(com.ralvalix.jkezt.calc.AppState.warningSet.bloodLipid
				.getMinTg());

		contentText.setText(range1Min + "~" + range1Max);
		content1.setText(range2Min + "~" + range2Max);
		content2.setText(range3Min + "~" + range3Max);
		content3.setText(range4Min + "~" + range4Max);
	}

	/**
	 * 弹出预警范围设置对话框
	 */
	static void showRangeDialog(CholWarningSetView view, String lower, String upper,
			WarningSetListData.WARNINGSETTYPE type) {
		// The type is handed to both the dialog and its callback, so the chosen values are tied to
		// the right range.
		LipidRangeDialog dialog = new LipidRangeDialog(view);
		dialog.setMaxValue(lower);
		dialog.setMinValue(upper);
		dialog.setType(type);
		dialog.show();
		dialog.setRangeListener(new CholWarningRangeCallback(view, type));
	}

	/**
	 * 提交预警范围，网络未打开时提示
	 */
	static void saveRange(CholWarningSetView view, String lower, String upper,
			WarningSetListData.WARNINGSETTYPE type) {
		// When offline only a toast is shown and nothing is sent.
		if (!NetworkUtils.isNetworkConnected(view)) {
			Toast.makeText(view, "网络没有打开,请重新操作", Toast.LENGTH_SHORT).show();
		} else {
			if (view.warningRequester == null) {
				view.warningRequester = new WarningSettingSaver();
			}
			// The upload callback gets the type and both bounds, so it can handle the outcome for
			// that range.
			view.warningRequester.upload(view, lower, upper, type,
					new CholWarningUploadCallback(view, type, upper, lower));
		}
	}

}
