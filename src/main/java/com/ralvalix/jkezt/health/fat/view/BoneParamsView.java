/*
 * Shows bone mass in kg with one decimal. setBone animates only the number, while setParams also
 * sets the score level and the normal range shown, which depends on sex and on body weight.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

/**
 * 骨骼含量：按体重及性别分三段
 */
public class BoneParamsView extends ParamsView {

	float bone;

	public BoneParamsView(Context context, AttributeSet attrs) {
		super(context, attrs, "骨骼含量", "kg", ShowType.FLOAT_ONE);
		resultLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new BoneParamsLayoutListener(this));
		findViewById(R.id.ll_params_content).setOnClickListener(
				new BoneParamsClickListener(this));
	}

	/**
	 * Only the number changes; the level and range stay as the last setParams left them.
	 */
	public void setBone(double bone) {
		this.bone = (float) bone;
		weightView.setNumberWithAnim(this.bone);
	}

	public void setParams(double bone, double weight, int sex) {
		this.bone = (float) bone;
		// The level comes from HealthScore, while the range text below is picked here from fixed
		// tables.
		level = HealthScore.scoreBone((float) bone, (float) weight, sex);
		// Sex 1 uses the first table and any other value uses the second; a weight of 70 with sex
		// 1 falls in the middle band and shows 2.8 to 3.0.
		if (sex == 1) {
			if (weight < 60) {
				showLevel("2.4", "2.6");
			} else if (weight <= 75) {
				showLevel("2.8", "3.0");
			} else {
				showLevel("3.1", "3.3");
			}
		} else {
			// Band limits: below 45, 45 up to and including 60, then above 60.
			if (weight < 45) {
				showLevel("1.7", "1.9");
			} else if (weight <= 60) {
				showLevel("2.1", "2.3");
			} else {
				showLevel("2.4", "2.6");
			}
		}
	}
}
