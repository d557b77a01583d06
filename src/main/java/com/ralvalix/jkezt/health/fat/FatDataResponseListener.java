/*
 * Turns a server reply holding body-fat records into FatData rows and stores the new ones in
 * FatScaleDao inside one transaction. It then reports the outcome through FatSaveCallback. Code
 * "200" is success, "601" maps to CONNECT_601, and every other code, null included, maps to
 * CONNECT_600. Each record's fields are parsed, written back as strings and scored with
 * HealthScore before a lookup by id decides whether the record is inserted. The callback is
 * optional, and each notification checks it for null first.
 */
package com.ralvalix.jkezt.health.fat;

import android.content.Context;

import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.database.FatScaleDao;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 体脂记录请求监听
 */
final class FatDataResponseListener implements ConnectListener {
    final Context context;
    /**
     * 0 makes a successful reply replace the whole table; any other value only adds records whose
     * id is not stored yet.
     */
    final int connectType;
    final FatSaveCallback callback;

    FatDataResponseListener(Context context, int connectType, FatSaveCallback callback) {
        this.context = context;
        this.connectType = connectType;
        this.callback = callback;
    }

    @Override
    public final void onError(ConnectStatus result, Exception e) {
        if (callback != null) {
            callback.onUploadError(CONNECTSTATE.CONNECT_ERROR);
        }
    }

    @Override
    public final void onFinish(ConnectStatus result, ResponseData entity) {
        List fathList = entity.getRecords();
        String code = entity.getCode();
        // The literal comes first, so a null code falls through to the CONNECT_600 branch instead
        // of throwing.
        if ("200".equals(code)) {
            // Holds only the records actually inserted, and this is the list the callback
            // receives.
            List fathdatalst = new ArrayList();
            FatScaleDao fatScaleDao = new FatScaleDao(context);
            // The delete for connectType 0 and all inserts share this transaction and are
            // committed together after the loop.
            fatScaleDao.beginTransaction();
            if (connectType == 0) {
                fatScaleDao.deleteAll();
            }
            FatData data = null;

            for (int i = 0; i < fathList.size(); i++) {
                FatData fda = new FatData();
                ParsedRecord record = (ParsedRecord) fathList.get(i);

                String id = record.lookup("id");
                fda.setDtid(id);

                float weight = NumberUtils
                        .parseFloat(record.lookup("weight"));
                // Float concatenation keeps the decimal form, so a weight of 68 is stored as
                // "68.0".
                fda.setWeight(weight + "");
                float skeleton = NumberUtils.parseFloat(record
                        .lookup("skeleton"));
                fda.setSkeleton(skeleton + "");
                float fat = NumberUtils.parseFloat(record.lookup("fat"));
                fda.setFat(fat + "");
                float muscle = NumberUtils.parseFloat(record.lookup("muscle"));
                fda.setMuscle(muscle + "");
                float moisture = NumberUtils.parseFloat(record
                        .lookup("moisture"));
                fda.setMoisture(moisture + "");
                int visceralFat = NumberUtils.parseInt(record
                        .lookup("visceralFat"));
                fda.setVisceralFat(visceralFat + "");

                int bmr = NumberUtils.parseInt(record.lookup("bmr"));
                fda.setBmr(bmr + "");

                int h = NumberUtils.parseInt(record.lookup("height"));
                // Height arrives in centimetres and becomes metres, so 170 turns into 1.7.
                float height = (float) (h / 100.0);
                fda.setAge(height + "");

                String createTime = record.lookup("createTime");
                fda.setMeasureTime(createTime);

                // With height in metres this is weight / height², e.g. 68 / (1.7 * 1.7) ≈ 23.5; a
                // height of 0 yields a float infinity or NaN, not an exception.
                fda.setBmi(NumberUtils.formatOneDecimal(weight / (height * height)));

                float protein = NumberUtils
                        .parseFloat(record.lookup("protein"));
                fda.setProtein(NumberUtils.formatOneDecimal(protein));
                int physicalAge = NumberUtils.parseInt(record
                        .lookup("physicalAge"));
                fda.setPhysicalAge(physicalAge + "");

                int healthScore = NumberUtils.parseInt(record
                        .lookup("healthScore"));
                fda.setHealthScore(healthScore + "");

                int age = NumberUtils.parseInt(record.lookup("age"));
                int sex = NumberUtils.parseInt(record.lookup("sex"));

                fda.setBodyAge(HealthScore.classifyBmi(NumberUtils.parseFloat(fda.getBmi())));
                fda.setDataSource(HealthScore.scoreWater(moisture, age, sex));
                fda.setUnit(HealthScore.scoreBone(skeleton, weight, sex));
                fda.setStatus(HealthScore.scoreBodyFat(fat, age, sex));
                fda.setMeasureType(HealthScore.scoreMuscle(muscle, age, sex));
                fda.setDeviceId(HealthScore.classifyVisceralFat(visceralFat));
                fda.setMsgSource(HealthScore.scoreBmr(bmr, sex, age));
                fda.setFlag(HealthScore.classifyBmi(NumberUtils.parseFloat(fda.getBmi())));
                fda.setHeight(HealthScore.scoreProtein(protein, sex, age));

                // The first record of the reply goes to the callback even when it already exists
                // locally and is not inserted.
                if (i == 0) {
                    data = fda;
                }
                // Ids already stored are skipped, so replaying the same reply inserts nothing.
                FatData findFath = fatScaleDao.findById(id);
                if (findFath == null) {
                    fathdatalst.add(fda);
                    fatScaleDao.insert(fda);
                }
            }
            fatScaleDao.commitTransaction();
            if (callback != null) {
                callback.onUploadSuccess(fathdatalst, data);
            }
        } else if ("601".equals(code)) {
            if (callback != null) {
                callback.onUploadError(CONNECTSTATE.CONNECT_601);
            }
        } else {
            if (callback != null) {
                callback.onUploadError(CONNECTSTATE.CONNECT_600);
            }
        }
    }
}
