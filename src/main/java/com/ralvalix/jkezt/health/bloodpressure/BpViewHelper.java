/*
 * Static helpers that switch the blood pressure screen between three looks: a start state, a
 * measuring state with placeholder values and a spinning scan image, and a result state that shows
 * a reading's level, time and animated numbers. The caller passes in every view, so the helpers
 * keep no view references. The only shared state is the static measuring flag, which is set true
 * when measuring begins and false when the start state is shown. The level image, rotation and
 * text coloring are handed to BpLevelView.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

/**
 * 血压UI帮助类 提供各种UI更新方法
 * 
 */
public final class BpViewHelper {
	/**
	 * 设备是否正在测量
	 */
	private static boolean measuring = false;

	/**
	 * 提供测量中的UI界面
	 * 
	 * @param scanning
	 *            扫描图
	 * @param pressureLevel
	 *            血压状况说明
	 * @param levelImage
	 *            血压状况图标
	 * @param stateImage
	 *            测量图片
	 * @param pcp
	 *            高压
	 * @param pdp
	 *            低压
	 * @param pulseRate
	 *            脉搏
	 * @param bpTime
	 *            血压时间
	 */
	public static void showMeasuringState(Context context,
			ImageView scanning, TextView pressureLevel, ImageView levelImage,
			ImageView stateImage, TextView pcp, TextView pdp, TextView pulseRate,
			TextView bpTime) {
		// The flag is raised here, and showStartState is the only shown method that lowers it.
		measuring = true;
		stateImage.setBackgroundResource(R.drawable.ls_jkez_bp_pic_measuring);
		levelImage.setBackgroundResource(R.drawable.ls_jkez_bp_pic_arrow);
		scanning.setBackgroundResource(R.drawable.ls_jkez_bp_pic_scanning);
		// The drawable id is stored as the view's tag, so code that reads the tag can tell which
		// image the view shows.
		scanning.setTag(R.drawable.ls_jkez_bp_pic_scanning);
		// Both pressure views are reset to black, which clears any level color left by
		// colorBpLevel from an earlier result.
		pcp.setTextColor(context.getResources().getColor(R.color.ls_jkez_Black));
		pdp.setTextColor(context.getResources().getColor(R.color.ls_jkez_Black));
		// Dashes stand in for the numbers until a result arrives, and the time and level texts are
		// blanked.
		pcp.setText("--");
		pdp.setText("--");
		pulseRate.setText("--");
		bpTime.setText(" ");
		pressureLevel.setText("");
		// 开始扫描图标
		BpLevelView.startRotation(scanning);
		// The level arrow is returned to the 0.0 position while the scan image starts rotating.
		BpLevelView.rotateArrowTo(levelImage, 0.0f);
	}

	/**
	 * 提供测量开始时的UI界面
	 * 
	 * @param startButton
	 *            开始按钮
	 * @param hint
	 *            提示信息图片
	 */
	public static void showStartState(ImageView startButton, ImageView hint) {
		measuring = false;
		// Rotation is stopped on the start button view before its background and tag change back
		// to the start image.
		BpLevelView.stopRotation(startButton);
		hint.setBackgroundResource(R.drawable.ls_jkez_bp_pic_measurement);
		startButton.setBackgroundResource(R.drawable.ls_jkez_bp_pic_start);
		// The tag is set to the start drawable id, in the same way the scanning tag is set in
		// showMeasuringState.
		startButton.setTag(R.drawable.ls_jkez_bp_pic_start);
	}

	public static void setLabel(TextView label, String text) {
		label.setText(text);
	}

	/**
	 * 提供结束时的UI界面
	 * 
	 * @param bpData
	 *            bpData数据
	 * 
	 * @param scanning
	 *            扫描图
	 * @param pressureLevel
	 *            血压状况说明
	 * @param levelImage
	 *            血压状况图标
	 * @param stateImage
	 *            测量图片
	 * @param pcp
	 *            高压
	 * @param pdp
	 *            低压
	 * @param pulseRate
	 *            脉搏
	 * @param bpTime
	 *            血压时间
	 */
	public static void showEndResult(BpData bpData, ImageView scanning,
			TextView pressureLevel, ImageView levelImage, ImageView stateImage,
			RaiseNumberAnimTextView pcp, RaiseNumberAnimTextView pdp,
			RaiseNumberAnimTextView pulseRate, TextView bpTime) {

		BpLevelView.showBpLevel(bpData.getHighPressure(),
				bpData.getLowPressure(), scanning, pressureLevel, levelImage);

		// The stored measure time string is parsed and then formatted again for display.
		bpTime.setText(DateUtils
				.formatDateTime(DateUtils.parseDate(bpData.getMeasureTime())));

		// Each number view is switched to integer display before its animated value is set.
		pcp.setShowType(ShowType.INT);
		pcp.setNumberWithAnim(bpData.getHighPressure());
		pdp.setShowType(ShowType.INT);
		pdp.setNumberWithAnim(bpData.getLowPressure());
		pulseRate.setShowType(ShowType.INT);
		pulseRate.setNumberWithAnim(bpData.getPulse());

		// This method sets the state image to the end picture, while showResultWithTime leaves the
		// state image as it is.
		stateImage
				.setBackgroundResource(R.drawable.ls_jkez_bp_pic_end_measurements);
		// Coloring runs last, after the values have been set on the pressure views.
		BpLevelView.colorBpLevel(bpData.getHighPressure(),
				bpData.getLowPressure(), pcp, pdp);
	}

	/**
	 * 显示测量结果
	 * 
	 * @param bpData
	 *            血压数据
	 */
	public static void showResultWithTime(BpData bpData , ImageView scanning,TextView pressureLevel, ImageView levelImage ,RaiseNumberAnimTextView pcp, RaiseNumberAnimTextView pdp,
			RaiseNumberAnimTextView pulseRate, TextView bpTime) {
		
		BpLevelView.showBpLevel(bpData.getHighPressure(),
				bpData.getLowPressure(), scanning, pressureLevel, levelImage);

		// This method works like showEndResult, except for this 测量时间： label in front of the time
		// and the untouched state image.
		bpTime.setText("测量时间：" + DateUtils.formatDateTime(DateUtils.parseDate(bpData.getMeasureTime())));
		
		pcp.setShowType(ShowType.INT);
		pcp.setNumberWithAnim(bpData.getHighPressure());
		pdp.setShowType(ShowType.INT);
		pdp.setNumberWithAnim(bpData.getLowPressure());
		pulseRate.setShowType(ShowType.INT);
		pulseRate.setNumberWithAnim(bpData.getPulse());
		

		BpLevelView.colorBpLevel(bpData.getHighPressure(),
				bpData.getLowPressure(), pcp, pdp);
	}
}
