/*
 * Visceral fat row, shown as an integer with no unit; setVisfat animates the value, grades it,
 * writes its own three status words and the fixed boundaries 8 and 14, and clears the last two
 * labels.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.health.fat.FatViewUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

/**
 * 内脏脂肪等级：1 标准、2 警惕、3 危险
 */
public class VisFatParamsView extends ParamsView {

	int visFat;

	public VisFatParamsView(Context context, AttributeSet attrs) {
		super(context, attrs, "内脏脂肪", "", ShowType.INT);
		resultLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new VisFatParamsLayoutListener(this));
		findViewById(R.id.ll_params_content).setOnClickListener(
				new VisFatParamsClickListener(this));
	}

	public void setVisfat(int visFat) {
		this.visFat = visFat;
		weightView.setNumberWithAnim(visFat);
		level = HealthScore.classifyVisceralFat(visFat);
		switch (level) {
		case 1:
			statusView.setText("标准");
			break;
		case 2:
			statusView.setText("警惕");
			break;
		case 3:
			statusView.setText("危险");
			break;
		default:
			statusView.setText("无效");
			break;
		}
		// 标准为绿色，警惕橙色，危险红色
		statusView.setTextColor(FatViewUtils.levelColor(level == 0 ? 0 : level + 1));
		warn1View.setText("8");
		warn2View.setText("14");
		warn3View.setText("");
		warn4View.setText("");
	}
}
