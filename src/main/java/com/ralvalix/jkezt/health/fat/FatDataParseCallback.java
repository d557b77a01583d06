/*
 * Turns a server response of body-composition records into FatData objects, rates each one and
 * saves the ones not yet stored locally, then reports to a FatSaveCallback. All the work happens
 * in onFinish. On code "200" it opens one FatScaleDao transaction and converts each ParsedRecord
 * field by field. It derives BMI from weight and height, runs the HealthScore rating methods, and
 * inserts only unseen records before committing. Any other code, and every onError, reports
 * failure to the callback instead.
 */
package com.ralvalix.jkezt.health.fat;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.database.FatScaleDao;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

final class FatDataParseCallback implements ConnectListener {
	final Context context;
	/**
	 * Receives either onUploadSuccess or onUploadError; it may be null, and every call site checks
	 * for that before use.
	 */
	final FatSaveCallback callback;

	FatDataParseCallback(Context context, FatSaveCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	/**
	 * Every transport failure is reported as CONNECT_ERROR; the status and exception are not
	 * passed on.
	 */
	@Override
	public final void onError(ConnectStatus status, Exception error) {
		if (this.callback != null) {
			this.callback.onUploadError(CONNECTSTATE.CONNECT_ERROR);
		}

	}

	@Override
	public final void onFinish(ConnectStatus status, ResponseData data) {
		List<ParsedRecord> records = data.getRecords();
		// Only the exact string "200" counts as success; any other code, including null, takes the
		// CONNECT_600 branch.
		if ("200".equals(data.getCode())) {
			List<FatData> newRecords = new ArrayList<>();
			FatScaleDao dao = new FatScaleDao(this.context);
			// One transaction covers all lookups and inserts for this response and is committed
			// once, after the loop.
			dao.beginTransaction();
			FatData latestRecord = null;

			for (int i = 0; i < records.size(); i++) {
				FatData fatData = new FatData();
				ParsedRecord record = records.get(i);

				String recordId = record.lookup("id");
				fatData.setDtid(recordId);

				float weight = NumberUtils.parseFloat(record.lookup("weight"));
				// Parsed numbers are stored back as strings by concatenation, so a float 65
				// becomes "65.0" and an int 8 becomes "8".
				fatData.setWeight(weight + "");

				float bone = NumberUtils.parseFloat(record.lookup("skeleton"));
				fatData.setSkeleton(bone + "");

				float fat = NumberUtils.parseFloat(record.lookup("fat"));
				fatData.setFat(fat + "");

				float muscle = NumberUtils.parseFloat(record.lookup("muscle"));
				fatData.setMuscle(muscle + "");

				float water = NumberUtils.parseFloat(record.lookup("moisture"));
				fatData.setMoisture(water + "");

				int visceral = NumberUtils.parseInt(record.lookup("visceralFat"));
				fatData.setVisceralFat(visceral + "");

				int metabolism = NumberUtils.parseInt(record.lookup("bmr"));
				fatData.setBmr(metabolism + "");

				// Height arrives in centimetres.
				int heightCm = NumberUtils.parseInt(record.lookup("height"));
				// Converts centimetres to metres in double, then narrows to float: 170 becomes
				// 1.7.
				float heightM = (float) (heightCm / 100.0);
				// The height in metres is what this record keeps in its age field, as a string
				// such as "1.7".
				fatData.setAge(heightM + "");

				String dateStr = record.lookup("createTime");
				fatData.setMeasureTime(dateStr);

				// BMI is weight over height squared: 70 kg at 1.7 m gives 70 / 2.89 ≈ 24.2. A
				// height of 0 makes this a float division by zero, which yields Infinity, or NaN
				// when weight is also 0, instead of throwing.
				float bmi = weight / (heightM * heightM);
				fatData.setBmi(NumberUtils.formatOneDecimal(bmi));

				float protein = NumberUtils.parseFloat(record.lookup("protein"));
				fatData.setProtein(NumberUtils.formatOneDecimal(protein));

				int bodyAge = NumberUtils.parseInt(record.lookup("physicalAge"));
				fatData.setPhysicalAge(bodyAge + "");

				int score = NumberUtils.parseInt(record.lookup("healthScore"));
				fatData.setHealthScore(score + "");

				int age = NumberUtils.parseInt(record.lookup("age"));
				int gender = NumberUtils.parseInt(record.lookup("sex"));

				// The BMI level is rated from the one-decimal string read back through getBmi, not
				// from the raw float. It is stored in bodyAge here and again in flag below. The
				// other ratings go into fields named dataSource, unit, status, measureType,
				// deviceId, msgSource and height.
				int weightLevel = HealthScore.classifyBmi(NumberUtils.parseFloat(fatData.getBmi()));
				fatData.setBodyAge(weightLevel);

				int waterLevel = HealthScore.scoreWater(water, age, gender);
				fatData.setDataSource(waterLevel);

				int boneLevel = HealthScore.scoreBone(bone, weight, gender);
				fatData.setUnit(boneLevel);

				int fatLevel = HealthScore.scoreBodyFat(fat, age, gender);
				fatData.setStatus(fatLevel);

				int muscleLevel = HealthScore.scoreMuscle(muscle, age, gender);
				fatData.setMeasureType(muscleLevel);

				int visceralLevel = HealthScore.classifyVisceralFat(visceral);
				fatData.setDeviceId(visceralLevel);

				int metabolismLevel = HealthScore.scoreBmr(metabolism, gender, age);
				fatData.setMsgSource(metabolismLevel);

				int bmiLevel = HealthScore.classifyBmi(NumberUtils.parseFloat(fatData.getBmi()));
				fatData.setFlag(bmiLevel);

				int proteinLevel = HealthScore.scoreProtein(protein, gender, age);
				fatData.setHeight(proteinLevel);

				// The record at index 0 becomes latestRecord whether or not it is already stored;
				// for an empty response it stays null.
				if (i == 0) {
					latestRecord = fatData;
				}

				// Only records not stored locally yet are saved and reported.
				FatData existing = dao.findById(recordId);
				// Records whose id is already in the database are skipped. Re-fetching the same
				// page therefore inserts nothing again, and only unseen records are reported.
				if (existing == null) {
					newRecords.add(fatData);
					dao.insert(fatData);
				}
			}

			dao.commitTransaction();
			if (this.callback != null) {
				// newRecords can be empty while latestRecord is non-null, which happens when every
				// record was already stored.
				this.callback.onUploadSuccess(newRecords, latestRecord);
			}
		} else if (this.callback != null) {
			this.callback.onUploadError(CONNECTSTATE.CONNECT_600);
		}

	}
}
