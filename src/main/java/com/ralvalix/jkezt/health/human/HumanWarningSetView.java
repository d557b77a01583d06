/*
 * Lets the user view and change the weight warning range. onCreate shows the current minimum and
 * maximum from AppState. showWeightDialog opens the value dialog, and saveWarningRange uploads a
 * new range through WarningSettingSaver.
 */
package com.ralvalix.jkezt.health.human;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.hwarning.WarningSettingSaver;
import com.ralvalix.jkezt.hwarning.WarningValueDialog2;
import com.ralvalix.jkezt.utils.NetworkUtils;

public class HumanWarningSetView extends Activity{

	WarningSettingSaver warningSetter;
	TextView contentText;
	private TextView unitText;
	private TextView titleText;

	/**
	 * The dialog constructor takes the maximum before the minimum, and the upper bound is then
	 * fixed at 149 whatever maxValue was. A dialog already showing is left as it is; labels and
	 * the listener are set after show.
	 */
	static void showWeightDialog(HumanWarningSetView view, int minValue, int maxValue, WarningSetListData.WARNINGSETTYPE type) {
		WarningValueDialog2 dialog = new WarningValueDialog2(view, maxValue, minValue);
		dialog.setMaxValue(149);
		if (!dialog.isShowing()) {
			dialog.show();
			dialog.setLabels("体重预警设置", "kg", "体重预警值");
			dialog.setListener(new WarningRangeListener(view, type));
		}
	}

	static void saveWarningRange(HumanWarningSetView view, int minValue, int maxValue, WarningSetListData.WARNINGSETTYPE type) {
		// Nothing is uploaded offline; the saver is created on first use and reused after that.
		if (!NetworkUtils.isNetworkConnected(view)) {
			Toast.makeText(view, "网络没有打开,请重新操作", Toast.LENGTH_SHORT).show();
		} else {
			if (view.warningSetter == null) {
				view.warningSetter = new WarningSettingSaver();
			}
			// Both bounds travel as decimal strings, and the callback gets them back in max, min
			// order.
			view.warningSetter.upload(view, "" + minValue, "" + maxValue, type, new WarningUploadCallback(view, maxValue, minValue));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_warnsetview);
		
		TextView calData = (TextView) findViewById(R.id.back_text);
		calData.setText("体重预警");
		titleText = (TextView) findViewById(R.id.tv_title);
		contentText = (TextView) findViewById(R.id.tv_content);
		unitText = (TextView) findViewById(R.id.tv_unit);
		titleText.setText("体重");
		unitText.setText("kg");
		
		findViewById(R.id.back_text).setOnClickListener(new WarningSetFinishListener(HumanWarningSetView.this));
		findViewById(R.id.ll_jkez_warn1).setVisibility(View.GONE);
		
		View weightRelativeLayout = findViewById(R.id.ll_jkez_warn);
		weightRelativeLayout.setOnClickListener(new WarningSetWeightClickListener(HumanWarningSetView.this));
		// The int casts drop fractions, e.g. a minimum of 55.8 shows as 55.
		contentText.setText((int)AppState.warningSet.bodyFat.getMinWeight() + "~" + (int)AppState.warningSet.bodyFat.getMaxWeight());
	}
}
