/*
 * Sorts a pair of blood pressure readings (high and low) into one of six levels and shows that
 * level in the UI. showBpLevel sets a level image, tags the image view with the same drawable id,
 * writes the level label and turns an arrow to a fixed angle for that level. colorBpLevel applies
 * the same ranges in the same order to pick one text color for both reading views, so a range
 * changed in one method should be changed in the other. A separate spinning mode for the arrow is
 * guarded by the static rotationStarted flag.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.jkezt.R;

/**
 * All members are static, so every caller shares the same rotation flag.
 */
public final class BpLevelView {
	/**
	 * 0 means no spin has been started. startRotation raises it to 1 and ignores further calls
	 * until it is set back to 0.
	 */
	public static int rotationStarted = 0;

	/**
	 * Clears the flag without touching any view, so the next startRotation call starts an
	 * animation again.
	 */
	public static void resetRotation() {
		rotationStarted = 0;
	}

	/**
	 * 
	 * @param highPressure
	 *            高压
	 * @param lowPressure
	 *            低压
	 * @param levelView
	 *            等级ImageView
	 * @param bloodPressureLable
	 *            等级标签TextView
	 * @param bloodPressureArrowView
	 *            等级箭头View
	 */
	public static void showBpLevel(int highPressure, int lowPressure,
			ImageView levelView, TextView bloodPressureLable,
			ImageView bloodPressureArrowView) {// 最高压 和最低压控制着等级的展示
		// Drops any animation left on the level image before the new level is shown.
		levelView.clearAnimation();
		// Readings fall to the low level (last else) when high is under 80, or when low is under
		// 60 and high is under 140. For example, 100/50 gives low, while 150/50 passes this test.
		if (((highPressure >= 80) && lowPressure >= 60) || highPressure >= 140) {
			// Each of these paired tests needs both values inside one level's band. The arrow
			// angle rises with the level, from -112 for low to 112 for severe.
			if ((highPressure >= 80 && highPressure <= 119)
					&& (lowPressure >= 60 && lowPressure <= 79)) {
				levelView.setBackgroundResource(R.drawable.ls_jkez_bp_pic_ideal);
				// The tag holds the same drawable id as the background, as an Integer that getTag
				// returns.
				levelView.setTag(R.drawable.ls_jkez_bp_pic_ideal);
				rotateArrowTo(bloodPressureArrowView, -66);
				bloodPressureLable.setText("理想");
			} else if ((highPressure >= 120 && highPressure <= 139)
					&& (lowPressure >= 80 && lowPressure <= 89)) {
				levelView.setBackgroundResource(R.drawable.ls_jkez_bp_pic_normal);
				levelView.setTag(R.drawable.ls_jkez_bp_pic_normal);
				rotateArrowTo(bloodPressureArrowView, -22);
				bloodPressureLable.setText("正常");
			} else if ((highPressure >= 140 && highPressure <= 159)
					&& (lowPressure >= 90 && lowPressure <= 99)) {
				levelView.setBackgroundResource(R.drawable.ls_jkez_bp_pic_mild);
				levelView.setTag((R.drawable.ls_jkez_bp_pic_mild));
				rotateArrowTo(bloodPressureArrowView, 22);
				bloodPressureLable.setText("轻度");
			} else if ((highPressure >= 160 && highPressure <= 180)
					&& (lowPressure >= 100 && lowPressure <= 109)) {
				levelView.setBackgroundResource(R.drawable.ls_jkez_bp_pic_moderate);
				levelView.setTag(R.drawable.ls_jkez_bp_pic_moderate);
				rotateArrowTo(bloodPressureArrowView, 66);
				bloodPressureLable.setText("中度");
			} else if (highPressure > 180 || lowPressure >= 110) {
				levelView.setBackgroundResource(R.drawable.ls_jkez_bp_pic_severe);
				levelView.setTag(R.drawable.ls_jkez_bp_pic_severe);
				rotateArrowTo(bloodPressureArrowView, 112);
				bloodPressureLable.setText("重度");
			} else {
				// Reached when the two values fall in different bands, so the level follows the
				// high value only. For example, 130/95 misses every paired band and is not severe,
				// so high 130 gives normal; 150/50 gives mild the same way.
				if (highPressure >= 80 && highPressure <= 119) {
					levelView
							.setBackgroundResource(R.drawable.ls_jkez_bp_pic_ideal);
					levelView.setTag((R.drawable.ls_jkez_bp_pic_ideal));
					rotateArrowTo(bloodPressureArrowView, -66);
					bloodPressureLable.setText("理想");
				} else if (highPressure >= 120 && highPressure <= 139) {
					levelView
							.setBackgroundResource(R.drawable.ls_jkez_bp_pic_normal);
					levelView.setTag(R.drawable.ls_jkez_bp_pic_normal);
					rotateArrowTo(bloodPressureArrowView, -22);
					bloodPressureLable.setText("正常");
				} else if (highPressure >= 140 && highPressure <= 159) {
					levelView
							.setBackgroundResource(R.drawable.ls_jkez_bp_pic_mild);
					levelView.setTag((R.drawable.ls_jkez_bp_pic_mild));
					rotateArrowTo(bloodPressureArrowView, 22);
					bloodPressureLable.setText("轻度");
				} else if (highPressure >= 160 && highPressure <= 180) {
					levelView
							.setBackgroundResource(R.drawable.ls_jkez_bp_pic_moderate);
					levelView.setTag(R.drawable.ls_jkez_bp_pic_moderate);
					rotateArrowTo(bloodPressureArrowView, 66);
					bloodPressureLable.setText("中度");
				}
			}
		} else {
			levelView.setBackgroundResource(R.drawable.ls_jkez_bp_pic_low);
			levelView.setTag(R.drawable.ls_jkez_bp_pic_low);
			rotateArrowTo(bloodPressureArrowView, -112);
			bloodPressureLable.setText("偏低");
		}
	}

	/**
	 * Uses the same tests in the same order as showBpLevel, so a given pair of readings reaches
	 * the same level in both methods.
	 */
	public static void colorBpLevel(int highestBloodPressure,
			int lowestBloodPressure,
			TextView highestBloodPressureView,
			TextView lowestBloodPressureView) {// 最高压 和最低压控制着等级的展示
		if (((highestBloodPressure >= 80) && lowestBloodPressure >= 60) || highestBloodPressure >= 140) {
			if ((highestBloodPressure >= 80 && highestBloodPressure <= 119)
					&& (lowestBloodPressure >= 60 && lowestBloodPressure <= 79)) {
				highestBloodPressureView.setTextColor(Color.rgb(95, 206, 16));// 最高血压
				lowestBloodPressureView.setTextColor(Color.rgb(95, 206, 16));// 最低血压
			} else if ((highestBloodPressure >= 120 && highestBloodPressure <= 139)
					&& (lowestBloodPressure >= 80 && lowestBloodPressure <= 89)) {
				highestBloodPressureView.setTextColor(Color.rgb(240, 202, 0));
				lowestBloodPressureView.setTextColor(Color.rgb(240, 202, 0));
			} else if ((highestBloodPressure >= 140 && highestBloodPressure <= 159)
					&& (lowestBloodPressure >= 90 && lowestBloodPressure <= 99)) {
				highestBloodPressureView.setTextColor(Color.rgb(255, 148, 0));
				lowestBloodPressureView.setTextColor(Color.rgb(255, 148, 0));
			} else if ((highestBloodPressure >= 160 && highestBloodPressure <= 180)
					&& (lowestBloodPressure >= 100 && lowestBloodPressure <= 109)) {
				highestBloodPressureView.setTextColor(Color.rgb(255, 4, 74));
				lowestBloodPressureView.setTextColor(Color.rgb(255, 4, 74));
			} else if (highestBloodPressure > 180 || lowestBloodPressure >= 110) {
				highestBloodPressureView.setTextColor(Color.rgb(200, 38, 169));
				lowestBloodPressureView.setTextColor(Color.rgb(200, 38, 169));
			} else {
				if (highestBloodPressure >= 80 && highestBloodPressure <= 119) {
					highestBloodPressureView.setTextColor(Color.rgb(95, 206, 16));
					lowestBloodPressureView.setTextColor(Color.rgb(95, 206, 16));
				} else if (highestBloodPressure >= 120
						&& highestBloodPressure <= 139) {
					highestBloodPressureView.setTextColor(Color.rgb(240, 202, 0));
					lowestBloodPressureView.setTextColor(Color.rgb(240, 202, 0));
				} else if (highestBloodPressure >= 140
						&& highestBloodPressure <= 159) {
					highestBloodPressureView.setTextColor(Color.rgb(255, 148, 0));
					lowestBloodPressureView.setTextColor(Color.rgb(255, 148, 0));
				} else if (highestBloodPressure >= 160
						&& highestBloodPressure <= 180) {
					highestBloodPressureView.setTextColor(Color.rgb(255, 4, 74));
					lowestBloodPressureView.setTextColor(Color.rgb(255, 4, 74));
				}
			}
		} else {
			// Color for the low level, used when the first test fails.
			highestBloodPressureView.setTextColor(Color.rgb(77, 152, 139));
			lowestBloodPressureView.setTextColor(Color.rgb(77, 152, 139));
		}
	}

	/**
	 * Spins the arrow without end, one full turn every 2000 ms at an even speed. Repeated calls do
	 * nothing until stopRotation or resetRotation clears the flag.
	 */
	public static void startRotation(ImageView bloodPressureArrowView) {
		if (rotationStarted == 0) {
			rotationStarted++;
			AnimationSet animationSet = new AnimationSet(true);
			// Pivot fractions of 0.5 on both axes turn the arrow about its own center.
			RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			animationSet.addAnimation(rotateAnimation);
			rotateAnimation.setDuration(2000);
			rotateAnimation.setRepeatCount(Animation.INFINITE);
			rotateAnimation.setInterpolator(new LinearInterpolator());
			bloodPressureArrowView.startAnimation(animationSet);
		}
	}

	/**
	 * Ends the spin and clears the flag. clearAnimation also drops any angle held by
	 * rotateArrowTo.
	 */
	public static void stopRotation(ImageView bloodPressureArrowView) {
		rotationStarted = 0;
		bloodPressureArrowView.clearAnimation();
	}

	/**
	 * Each call animates from 0 to drawDegree over 2000 ms, not from the current angle, and
	 * replaces any animation already on the view, including a running spin.
	 */
	public static void rotateArrowTo(ImageView arrowView,
			float drawDegree) {
		AnimationSet animationSet = new AnimationSet(true);
		RotateAnimation rotateAnimation = new RotateAnimation(0, drawDegree,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animationSet.addAnimation(rotateAnimation);
		rotateAnimation.setDuration(2000);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		// Without fill-after the arrow would snap back to 0 degrees once the run ends.
		animationSet.setFillAfter(true);
		arrowView.startAnimation(animationSet);
	}

}
