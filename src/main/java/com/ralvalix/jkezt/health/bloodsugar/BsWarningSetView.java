/*
 * Shows four blood-glucose warning ranges as "min~max" text, filled from
 * AppState.warningSet.bloodSugar once in onCreate, and attaches one click listener to each range
 * row plus one to close. Static helpers called from those listeners open a BloodSugarRangeDialog
 * for a range type. Through its callback they then upload the chosen bounds with a lazily created
 * WarningSettingSaver, whose WarningUploadCallback receives the result.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.BloodSugarRangeDialog;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.hwarning.WarningSettingSaver;
import com.ralvalix.jkezt.utils.NetworkUtils;

public class BsWarningSetView extends Activity{
	
	TextView beforeMealText;
	TextView afterMealText;
	TextView beforeSleepText;
	TextView afterSleepText;

	// 弹出预警范围设置对话框
	static void showRangeDialog(BsWarningSetView view, float minValue, float maxValue,
			WarningSetListData.WARNINGSETTYPE type) {
		BloodSugarRangeDialog dialog = new BloodSugarRangeDialog(view, minValue, maxValue, type);
		// The dialog is shown only if it is not already showing, and its range listener is
		// attached after show.
		if (!dialog.isShowing()) {
			dialog.show();
			dialog.setRangeListener(new WarningRangeCallback(view, type));
		}
	}

	// 将预警范围提交到服务器
	static void saveWarningRange(BsWarningSetView view, float minValue, float maxValue,
			WarningSetListData.WARNINGSETTYPE type) {
		// Offline, a toast asks the user to try again and nothing is sent.
		if (!NetworkUtils.isNetworkConnected(view)) {
			Toast.makeText(view, "网络没有打开,请重新操作", Toast.LENGTH_SHORT).show();
		} else {
			if (view.warningSetRequest == null) {
				view.warningSetRequest = new WarningSettingSaver();
			}
			// Bounds go out as the float's string form, e.g. 4.4f as "4.4"; WarningUploadCallback
			// takes them in max-then-min order, the reverse of this call.
			view.warningSetRequest.upload(view, "" + minValue, "" + maxValue, type,
					new WarningUploadCallback(view, type, maxValue, minValue));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bswarnsetview);
		beforeMealText = (TextView)findViewById(R.id.tv_b_meal_content);
		afterMealText = (TextView)findViewById(R.id.tv_a_meal_content);
		beforeSleepText = (TextView)findViewById(R.id.tv_b_sleep_content);
		afterSleepText = (TextView)findViewById(R.id.tv_a_sleep_content);
		View close = (View) findViewById(R.id.back_text);
		close.setOnClickListener(new WarningSetCloseListener(this));
		View warningBMPlus = (View) findViewById(R.id.ll_jkez_bs_beforemealwarn);
		warningBMPlus.setOnClickListener(new WarningBmClickListener(this));
		View warningAMPlus = (View) findViewById(R.id.ll_jkez_aftermealwarn);
		warningAMPlus.setOnClickListener(new WarningAmClickListener(this));
		View warningBSPlus = (View) findViewById(R.id.ll_jkez_bs_beforesleepwarn);
		warningBSPlus.setOnClickListener(new WarningBsClickListener(this));
		View warningEMPlus = (View) findViewById(R.id.ll_jkez_aftersleepwarn);
		warningEMPlus.setOnClickListener(new WarningEmClickListener(this));
		beforeMealText.setText(AppState.warningSet.bloodSugar.getAcMin() + "~" + AppState.warningSet.bloodSugar.getAcMax());
		afterMealText.setText(AppState.warningSet.bloodSugar.getPbgMin() + "~" + AppState.warningSet.bloodSugar.getPbgMax());
		beforeSleepText.setText(AppState.warningSet.bloodSugar.getQnMin() + "~" + AppState.warningSet.bloodSugar.getQnMax());
		// The fourth row shows the morning range.
		afterSleepText.setText(AppState.warningSet.bloodSugar.getMorningMin() + "~" + AppState.warningSet.bloodSugar.getMorningMax());
	}
	WarningSettingSaver warningSetRequest;
	
}
