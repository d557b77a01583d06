/*
 * Water row, shown to one decimal in percent; setWater only animates the number, while setParams
 * grades the value and shows boundaries chosen by age and sex through showLevel.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

/**
 * 体内水分：按年龄及性别分三段
 */
public class WaterParamsView extends ParamsView {

	float water;

	public WaterParamsView(Context context, AttributeSet attrs) {
		super(context, attrs, "水分含量", "%", ShowType.FLOAT_ONE);
		resultLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new WaterParamsLayoutListener(this));
		findViewById(R.id.ll_params_content).setOnClickListener(
				new WaterParamsClickListener(this));
	}

	public void setWater(double water) {
		this.water = (float) water;
		weightView.setNumberWithAnim(this.water);
	}

	/**
	 * Takes age before sex, the reverse of ProteinParamsView.setParams; both are ints, so swapped
	 * arguments still compile.
	 */
	public void setParams(double water, int age, int sex) {
		this.water = (float) water;
		level = HealthScore.scoreWater((float) water, age, sex);
		int[] bounds;
		// Sex 1 uses the first table and any other value the second; the age bands are up to 30,
		// 31 to 39, 40 to 49, 50 to 60 and over 60, so sex 1 at age 35 shows 52 to 66.
		if (sex == 1) {
			bounds = age <= 30 ? new int[] { 53, 67 } : age <= 39 ? new int[] { 52, 66 }
					: age <= 49 ? new int[] { 51, 65 } : age <= 60 ? new int[] { 50, 64 } : new int[] { 41, 55 };
		} else {
			bounds = age <= 30 ? new int[] { 47, 57 } : age <= 39 ? new int[] { 46, 56 }
					: age <= 49 ? new int[] { 45, 55 } : age <= 60 ? new int[] { 44, 54 } : new int[] { 40, 48 };
		}
		showLevel("" + bounds[0], "" + bounds[1]);
	}
}
