/*
 * Settings screen for four body-fat warning ranges: weight, body fat, visceral fat and water.
 * onCreate shows each current range from AppState.warningSet.bodyFat and attaches a click listener
 * to each row. showWarningDialog opens a range picker bounded per type. saveWarning uploads a
 * range through WarningSettingSaver, and FatWarningUploadListener gets the reply.
 */
package com.ralvalix.jkezt.health.fat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningValueDialog2;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.hwarning.WarningSettingSaver;
import com.ralvalix.jkezt.utils.NetworkUtils;

/**
 * 每项状态警告值
 *
 */
public class FatWarningSetView extends Activity {
    TextView weightText;
    TextView fatText;
    TextView infatText;
    TextView waterText;
    /**
     * Created on the first upload and reused after that.
     */
    WarningSettingSaver warningSaver;

    /**
     * 保存警告范围
     */
    void saveWarning(int start, int end, WarningSetListData.WARNINGSETTYPE type) {
        // Without a network only a toast is shown and nothing is sent.
        if (!NetworkUtils.isNetworkConnected(this)) {
            Toast.makeText(this, "网络没有打开,请重新操作", Toast.LENGTH_SHORT).show();
        } else {
            if (warningSaver == null) {
                warningSaver = new WarningSettingSaver();
            }
            // Bounds are sent as decimal strings; FatWarningUploadListener takes end before start,
            // the reverse of the upload call.
            warningSaver.upload(this, "" + start, "" + end, type, new FatWarningUploadListener(this, type, end, start));
        }
    }

    /**
     * 显示警告范围设置对话框
     */
    void showWarningDialog(int start, int end, WarningSetListData.WARNINGSETTYPE type,
            String first, String second, String third) {
        // The dialog also takes end before start. Weight keeps the dialog's own limits, while body
        // fat is held to 4–45, visceral fat to 1–50 and water to 37–67.
        WarningValueDialog2 dialog = new WarningValueDialog2(this, end, start);
        WarningSetListData.WARNINGSETTYPE defaultType = WarningSetListData.WARNINGSETTYPE.TYPE_WEIGHT;
        if (type == WarningSetListData.WARNINGSETTYPE.TYPE_FAT) {
            dialog.setMaxValue(45);
            dialog.setMinValue(4);
        }
        if (type == WarningSetListData.WARNINGSETTYPE.TYPE_INFAT) {
            dialog.setMaxValue(50);
            dialog.setMinValue(1);
        }
        if (type == WarningSetListData.WARNINGSETTYPE.TYPE_WATER) {
            dialog.setMaxValue(67);
            dialog.setMinValue(37);
        }
        // Labels and the range listener are set only after the dialog is shown.
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setLabels(first, second, third);
            dialog.setListener(new FatWarningRangeListener(this, type));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_fatwarnsetview);
        weightText = (TextView) findViewById(R.id.tv_weight_content);
        fatText = (TextView) findViewById(R.id.tv_fat_content);
        infatText = (TextView) findViewById(R.id.tv_infat_content);
        waterText = (TextView) findViewById(R.id.tv_water_content);
        // Weight bounds are cut to whole numbers; the other three ranges are shown as returned.
        weightText.setText((int) AppState.warningSet.bodyFat.getMinWeight() + "~" + (int) AppState.warningSet.bodyFat.getMaxWeight());
        fatText.setText(AppState.warningSet.bodyFat.getFatMin() + "~" + AppState.warningSet.bodyFat.getFatMax());
        infatText.setText(AppState.warningSet.bodyFat.getVFatMin() + "~" + AppState.warningSet.bodyFat.getVFatMax());
        waterText.setText(AppState.warningSet.bodyFat.getMoiMin() + "~" + AppState.warningSet.bodyFat.getMoiMax());

        findViewById(R.id.back_text).setOnClickListener(new FatWarningSetCloseListener(this));
        findViewById(R.id.ll_jkez_weight_warn).setOnClickListener(new FatWeightWarningClickListener(this));
        findViewById(R.id.ll_jkez_fat_warn).setOnClickListener(new FatPercentWarningClickListener(this));
        findViewById(R.id.ll_jkez_infat_warn).setOnClickListener(new FatVisceralWarningClickListener(this));
        findViewById(R.id.ll_jkez_water_warn).setOnClickListener(new FatWaterWarningClickListener(this));
    }
}
