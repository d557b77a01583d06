/*
 * Shows and edits the blood-oxygen and pulse warning ranges. onCreate loads both ranges from
 * AppState.warningSet into the dialog seed fields and the two labels. A tap opens a range dialog
 * whose listener validates the choice and calls uploadWarning. WarningUploadCallback then rewrites
 * the matching label as min~max once the server accepts it. The seed fields are not changed by a
 * successful upload, so reopening a dialog starts from the values read in onCreate.
 */
package com.ralvalix.jkezt.health.spo2h;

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
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.NetworkUtils;

/**
 * 血氧报警设置页面
 */
public class Spo2hWarningSetView extends Activity implements View.OnClickListener {
    /**
     * Fallback seeds, replaced in onCreate before any dialog can open.
     */
    private int boHighLimit = 99;
    private int boLowLimit = 94;
    private int pulseHighLimit = 90;
    private int pulseLowLimit = 40;
    /**
     * Created on the first upload and reused for later ones.
     */
    WarningSettingSaver uploader;
    TextView boContent, pulseContent;

    /**
     * 网络可用时上传预警范围，否则提示打开网络。
     */
    static void uploadWarning(Spo2hWarningSetView view, int maxValue, int minValue, WarningSetListData.WARNINGSETTYPE type) {
        // With no connection nothing is sent, and the labels keep their old text.
        if (!NetworkUtils.isNetworkConnected(view)) {
            Toast.makeText(view, "网络没有打开,请重新操作", Toast.LENGTH_SHORT).show();
        } else {
            if (view.uploader == null) {
                view.uploader = new WarningSettingSaver();
            }
            // Limits are sent as strings, maximum first. The callback keeps them as ints so it can
            // rebuild the label.
            view.uploader.upload(view, "" + maxValue, "" + minValue, type, new WarningUploadCallback(view, type, minValue, maxValue));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_jkez_bowarn: {
                WarningValueDialog2 dialog = new WarningValueDialog2(this, boHighLimit, boLowLimit);
                // Both dialogs are bounded to 0..100, so pulse limits above 100 bpm cannot be
                // chosen here.
                dialog.setMaxValue(100);  // 设置最大值
                dialog.setMinValue(0);    // 设置最小值
                dialog.show();
                dialog.setLabels("血氧饱和度", "%", "血氧饱和度预警值");
                dialog.setListener(new BoRangeListener(this));
            }
            break;
            case R.id.ll_jkez_pmwarn: {
                WarningValueDialog2 dialog = new WarningValueDialog2(this, pulseHighLimit, pulseLowLimit);
                dialog.setMaxValue(100);  // 设置最大值
                dialog.setMinValue(0);   // 设置最小值
                dialog.show();
                dialog.setLabels("脉率", "bpm", "脉率预警值");
                dialog.setListener(new PulseRangeListener(this));
            }
            break;
            case R.id.rl_back: {
                // The same finish-then-transition sequence as the main page's back button.
                finish();
                AnimationHelper.slideInFromLeft(this);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_bowarnsetview);
        findViewById(R.id.ll_jkez_bowarn).setOnClickListener(this);
        findViewById(R.id.ll_jkez_pmwarn).setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        boContent = (TextView) findViewById(R.id.tv_bo_content);
        pulseContent = (TextView) findViewById(R.id.tv_pm_content);
        boHighLimit = AppState.warningSet.bloodOxygen.getMaxBloodOxygen();
        boLowLimit = AppState.warningSet.bloodOxygen.getMinBloodOxygen();
        pulseHighLimit = AppState.warningSet.bloodOxygen.getMaxPulseRate();
        pulseLowLimit = AppState.warningSet.bloodOxygen.getMinPulseRate();
        // Labels read min~max, for example 94~99.
        boContent.setText(AppState.warningSet.bloodOxygen.getMinBloodOxygen() + "~" + AppState.warningSet.bloodOxygen.getMaxBloodOxygen());
        pulseContent.setText(AppState.warningSet.bloodOxygen.getMinPulseRate() + "~" + AppState.warningSet.bloodOxygen.getMaxPulseRate());
    }
}
