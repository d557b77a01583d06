/*
 * Displays three blood pressure alert ranges from AppState.warningSet and lets each one be edited.
 * A tap on a row opens a range dialog, and its confirm callback reaches saveRange. saveRange
 * uploads only when a network connection exists and hands the type and values to
 * BpWarningUploadCallback.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningValueDialog;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.hwarning.WarningSettingSaver;
import com.ralvalix.jkezt.utils.NetworkUtils;

public class BpWarningSetView extends Activity {

	WarningSettingSaver saver;
	TextView maxContent;
	TextView minContent;
	TextView heartContent; 

	/**
	 * The dialog is shown only if it is not already showing, and the confirm listener is attached
	 * after show().
	 */
	static void showRangeDialog(BpWarningSetView view, int low, int high, WarningSetListData.WARNINGSETTYPE type) {
		WarningValueDialog dialog = new WarningValueDialog(view, low, high, type);
		if (!dialog.isShowing()) {
			dialog.show();
			dialog.setOnSureListener(new BpWarningRangeCallback(view, type));
		}
	}

	/**
	 * When offline it only shows a toast and nothing is sent. The saver is created on first use
	 * and reused, and the callback receives the high value before the low one.
	 */
	void saveRange(String low, String high, WarningSetListData.WARNINGSETTYPE type) {
		if (!NetworkUtils.isNetworkConnected(this)) {
			Toast.makeText(this, "网络没有打开,请重新操作", Toast.LENGTH_SHORT).show();
		} else {
			if (saver == null) {
				saver = new WarningSettingSaver();
			}
			saver.upload(this, low, high, type, new BpWarningUploadCallback(this, type, high, low));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bpwarnsetview);
		maxContent=(TextView) findViewById(R.id.tv_max_content);
		minContent=(TextView) findViewById(R.id.tv_min_content);
		heartContent=(TextView) findViewById(R.id.tv_min_content1);
		findViewById(R.id.back_text).setOnClickListener(new BpWarningSetCloseListener(this));
		findViewById(R.id.ll_jkez_bpmaxwarn).setOnClickListener(new BpWarningMaxClickListener(this));
		findViewById(R.id.ll_jkez_bpminwarn).setOnClickListener(new BpWarningMinClickListener(this));
		findViewById(R.id.ll_jkez_bpminwarn1).setOnClickListener(new BpWarningHeartClickListener(this));
		// Each label reads "min~max", for example "60~100"; AppState.warningSet must be loaded
		// before this screen is created.
		maxContent.setText(AppState.warningSet.bloodPressure.getMinPcp()+"~"+AppState.warningSet.bloodPressure.getMaxPcp());
		minContent.setText(AppState.warningSet.bloodPressure.getMinPdp()+"~"+AppState.warningSet.bloodPressure.getMaxPdp());
		heartContent.setText(AppState.warningSet.bloodPressure.getMinBmp()+"~"+AppState.warningSet.bloodPressure.getMaxBmp());
	}
}
