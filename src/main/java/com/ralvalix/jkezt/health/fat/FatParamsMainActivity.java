/*
 * Shows a full report for one FatData record taken from the Intent extra "FatDataFlag". Each of
 * ten parameter views gets a parsed value, most also with the user's age and sex from AppState,
 * and is then placed in either the normal or the warning layout. All filling must finish before
 * sorting, since getLevel is read only after every setter and setParams call. The two counters
 * always sum to ten, one per view, and set the count labels and whether each section stays
 * visible.
 */
package com.ralvalix.jkezt.health.fat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.health.fat.view.AgeParamsView;
import com.ralvalix.jkezt.health.fat.view.BMIParamsView;
import com.ralvalix.jkezt.health.fat.view.BMRParamsView;
import com.ralvalix.jkezt.health.fat.view.BodyFatParamsView;
import com.ralvalix.jkezt.health.fat.view.BoneParamsView;
import com.ralvalix.jkezt.health.fat.view.MuscleParamsView;
import com.ralvalix.jkezt.health.fat.view.ProteinParamsView;
import com.ralvalix.jkezt.health.fat.view.VisFatParamsView;
import com.ralvalix.jkezt.health.fat.view.WaterParamsView;
import com.ralvalix.jkezt.health.fat.view.WeightParamsView;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;

import java.util.Date;

public class FatParamsMainActivity extends Activity {
	private LinearLayout normalParamsLayout;
	private LinearLayout warnParamsLayout;
	private LinearLayout warnShowLayout;
	private LinearLayout normalShowLayout;

	private TextView normalNumView;
	private TextView warnNumView;
	private TextView timeView;

	private RaiseNumberAnimTextView scoreView;

	private WeightParamsView weightParams;
	private BMIParamsView bmiParams;
	private BMRParamsView bmrParams;
	private BodyFatParamsView bodyFatParams;
	private BoneParamsView boneParams;
	private MuscleParamsView muscleParams;
	private ProteinParamsView proteinParams;
	private VisFatParamsView visFatParams;
	private WaterParamsView waterParams;
	private AgeParamsView ageParams;

	/**
	 * Each is incremented once per parameter view while sorting in onCreate.
	 */
	private int normalCount = 0;
	private int warnCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_fatparams);
		normalParamsLayout = (LinearLayout) findViewById(R.id.ll_normal_params);
		warnParamsLayout = (LinearLayout) findViewById(R.id.ll_warn_params);

		warnShowLayout = (LinearLayout) findViewById(R.id.ll_warn_show);
		
		normalShowLayout = (LinearLayout) findViewById(R.id.ll_normal_show);
		// Both sections start visible and are hidden at the end only if no view lands in them.
		warnShowLayout.setVisibility(View.VISIBLE);
		normalShowLayout.setVisibility(View.VISIBLE);

		timeView = (TextView) findViewById(R.id.tv_time);
		normalNumView = (TextView) findViewById(R.id.normal_num);
		warnNumView = (TextView) findViewById(R.id.warn_num);
		scoreView = (RaiseNumberAnimTextView) findViewById(R.id.tv_scoure);

		// The health score animates as a whole number.
		scoreView.setShowType(ShowType.INT);
		
		weightParams = new WeightParamsView(this, null);
		bmiParams = new BMIParamsView(this, null);
		bmrParams = new BMRParamsView(this, null);
		bodyFatParams = new BodyFatParamsView(this, null);
		boneParams = new BoneParamsView(this, null);
		muscleParams = new MuscleParamsView(this, null);
		proteinParams = new ProteinParamsView(this, null);
		visFatParams = new VisFatParamsView(this, null);
		waterParams = new WaterParamsView(this, null);
		ageParams = new AgeParamsView(this, null);

		// 关闭点击事件
		TextView back = (TextView) findViewById(R.id.tv_back);
		FatParamsCloseClickListener closeListener = new FatParamsCloseClickListener(
				this);
		back.setOnClickListener(closeListener);

		Bundle extras = getIntent().getExtras();
		FatData data = (FatData) extras.getSerializable("FatDataFlag");
		// Without a record every value becomes "0" and the measure time stays null, so the time
		// label keeps its layout text.
		if (data == null) {
			data = new FatData();
			data.setWeight("0");
			data.setPhysicalAge("0");
			data.setProtein("0");
			data.setHealthScore("0");
			data.setSkeleton("0");
			data.setBmi("0");
			data.setFat("0");
			data.setMuscle("0");
			data.setMoisture("0");
			data.setVisceralFat("0");
			data.setBmr("0");
		}

		if (data.getMeasureTime() != null) {
			// 测量时间
			Date date = DateUtils.parseDate(data.getMeasureTime());
			// 显示
			String time = DateUtils.formatDate(date);
			timeView.setText("测量时间：" + time);
		}
		// 人体体重
		if (data.getWeight() != null) {
			weightParams.setWeight(NumberUtils.parseDouble(data.getWeight()));
		}
		// 体重指数
		if (data.getBmi() != null) {
			bmiParams.setBMI(NumberUtils.parseFloat(data.getBmi()));
			// The weight view also receives the BMI value.
			weightParams.setBMI(NumberUtils.parseDouble(data.getBmi()));
		}
		// 基础代谢
		if (data.getBmr() != null) {
			bmrParams.setBmr(NumberUtils.parseInt(data.getBmr()));
			// Argument order differs between views: BMR and protein take (value, sex, age), while
			// fat, muscle and water take (value, age, sex).
			bmrParams
					.setParams(NumberUtils.parseInt(data.getBmr()), AppState.userInfo.getSex(), AppState.userInfo.getAge());
		}
		// 身体脂肪
		if (data.getFat() != null) {
			bodyFatParams.setBodyfat(NumberUtils.parseFloat(data.getFat()));
			bodyFatParams.setParams(NumberUtils.parseFloat(data.getFat()),
					AppState.userInfo.getAge(), AppState.userInfo.getSex());
		}
		// 骨骼含量
		if (data.getSkeleton() != null) {
			boneParams.setBone(NumberUtils.parseDouble(data.getSkeleton()));

			// Bone's setParams also needs the weight, so it runs only when both values are
			// present.
			if (data.getWeight() != null) {
				boneParams.setParams(
						NumberUtils.parseDouble(data.getSkeleton()),
						NumberUtils.parseDouble(data.getWeight()),
						AppState.userInfo.getSex());
			}
		}
		// 肌肉含量
		if (data.getMuscle() != null) {
			muscleParams.setMuscle(NumberUtils.parseDouble(data.getMuscle()));
			muscleParams
					.setParams(NumberUtils.parseDouble(data.getMuscle()),
							AppState.userInfo.getAge(), AppState.userInfo.getSex());
		}
		// 蛋白质
		if (data.getProtein() != null) {
			proteinParams
					.setProtein(NumberUtils.parseDouble(data.getProtein()));
			proteinParams.setParams(
					NumberUtils.parseDouble(data.getProtein()),
					AppState.userInfo.getSex(), AppState.userInfo.getAge());
		}
		// 内脏脂肪
		if (data.getVisceralFat() != null) {
			// Visceral fat and physical age get only their value, with no age or sex.
			visFatParams.setVisfat(NumberUtils.parseInt(data.getVisceralFat()));
		}
		// 体内水分
		if (data.getMoisture() != null) {
			waterParams.setWater(NumberUtils.parseDouble(data.getMoisture()));
			waterParams.setParams(NumberUtils.parseDouble(data.getMoisture()),
					AppState.userInfo.getAge(), AppState.userInfo.getSex());
		}
		// 总评分
		if (data.getHealthScore() != null) {
			scoreView.setNumberWithAnim(NumberUtils.parseInt(data
					.getHealthScore()));
		}
		// 年龄
		if (data.getPhysicalAge() != null) {
			ageParams.setAge(NumberUtils.parseInt(data.getPhysicalAge()));
		}
		// 判断是否正常或异常
		if (weightParams.getLevel() == 2) {

			// Level 2 counts as normal for this and most views below. Visceral fat is normal at
			// level 1, and age is normal whenever the parsed physical age is non-zero.
			normalParamsLayout.addView(weightParams);
			normalCount++;
		} else {
			warnCount++;
			warnParamsLayout.addView(weightParams);
		}
		if (bmiParams.getLevel() == 2) {
			normalCount++;
			normalParamsLayout.addView(bmiParams);
		} else {
			warnCount++;
			warnParamsLayout.addView(bmiParams);
		}
		if (waterParams.getLevel() == 2) {
			normalCount++;
			normalParamsLayout.addView(waterParams);
		} else {
			warnCount++;
			warnParamsLayout.addView(waterParams);
		}
		if (muscleParams.getLevel() == 2) {
			normalCount++;
			normalParamsLayout.addView(muscleParams);
		} else {
			warnCount++;
			warnParamsLayout.addView(muscleParams);
		}
		if (boneParams.getLevel() == 2) {
			normalCount++;
			normalParamsLayout.addView(boneParams);
		} else {
			warnCount++;
			warnParamsLayout.addView(boneParams);
		}
		if (bodyFatParams.getLevel() == 2) {
			normalCount++;
			normalParamsLayout.addView(bodyFatParams);
		} else {
			warnCount++;
			warnParamsLayout.addView(bodyFatParams);
		}
		if (bmrParams.getLevel() == 2) {
			normalCount++;
			normalParamsLayout.addView(bmrParams);
		} else {
			warnCount++;
			warnParamsLayout.addView(bmrParams);
		}
		if (visFatParams.getLevel() == 1) {
			normalCount++;
			normalParamsLayout.addView(visFatParams);
		} else {
			warnCount++;
			warnParamsLayout.addView(visFatParams);
		}
		if (proteinParams.getLevel() == 2) {
			normalCount++;
			normalParamsLayout.addView(proteinParams);
		} else {
			warnCount++;
			warnParamsLayout.addView(proteinParams);
		}
		// Age has no level check; a parsed age of 0, as in the default record, lands in warnings.
		if (NumberUtils.parseInt(data.getPhysicalAge()) != 0) {
			normalCount++;
			normalParamsLayout.addView(ageParams);
		} else {
			warnCount++;
			warnParamsLayout.addView(ageParams);
		}
		
		// For example, if only BMI and bone are out of range, normal shows 8 and warnings 2, and
		// both sections stay visible.
		if(warnCount == 0){
			warnShowLayout.setVisibility(View.GONE);
		}
		
		if(normalCount == 0){
			normalShowLayout.setVisibility(View.GONE);
		}

		normalNumView.setText("" + normalCount);
		warnNumView.setText("" + warnCount);

	}

}
