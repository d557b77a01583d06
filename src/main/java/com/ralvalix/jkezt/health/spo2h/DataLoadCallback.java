/*
 * Handles the result of loading the latest blood-oxygen record for the main page. A failure closes
 * the progress dialog and shows a message chosen by connection state. A success splits the record,
 * takes its first entry and fills in saturation, pulse, measurement time, status text, colors and
 * icon. The views are written either directly or through a DataUiRunnable posted to the UI thread,
 * depending on the shared AppState.useUiThread flag. Both paths set the same views.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.List;

/**
 * 数据加载成功回调
 */
final class DataLoadCallback implements Spo2hCallback {

    /**
     * 所属的血氧主页面实例。
     */
    final BloodOxygenMain main;

    /**
     * 创建数据加载回调实例。
     *
     * @param main 所属的血氧主页面实例
     */
    DataLoadCallback(BloodOxygenMain main) {
        super();
        this.main = main;
    }

    @Override
    public void onConnectFailed(ConnectUtils.CONNECTSTATE connectstate) {
        // The dialog is dismissed before any toast, so every failure path ends the loading state.
        main.loadingDialog.dismissProgress();
        // CONNECT_600 is reported as no data and CONNECT_601 as a device mismatch. Every other
        // state, including CONNECT_ERROR, is reported as a network problem.
        if (connectstate == ConnectUtils.CONNECTSTATE.CONNECT_600) {
            Toast.makeText(main, "没有数据啦", Toast.LENGTH_SHORT).show();
        } else if (connectstate == ConnectUtils.CONNECTSTATE.CONNECT_601) {
            Toast.makeText(main, "不是我们的设备！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(main, "请先检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDataLoaded(List list, SPO2HData spo2hdata) {
        // The passed list is not used; the readings come from splitting the single record. An
        // empty split result leaves the views unchanged once the dialog closes.
        List splitList = SPO2HDataSplitter.expandRecords(spo2hdata);
        main.loadingDialog.dismissProgress();
        if (splitList.size() != 0) {
            SPO2HData spo2hData = (SPO2HData) splitList.get(0);
            String spo2Value = spo2hData.getSpo2();
            String pulseValue = spo2hData.getPulse();
            if (AppState.useUiThread) {
                main.runOnUiThread(new DataUiRunnable(this, spo2Value, pulseValue, spo2hdata, spo2hData));
            } else {
                main.spo2hText.setNumberWithAnim(NumberUtils.parseInt(spo2Value));
                main.pulseText.setNumberWithAnim(NumberUtils.parseInt(pulseValue));
                // The time comes from the unsplit record, while the numbers come from its first
                // split entry.
                String timeStr = DateUtils.toDbTime(spo2hdata.getTime());
                String dateStr = DateUtils.formatDateTime(DateUtils.parseDate(timeStr));
                main.timeText.setText("测量时间    " + dateStr);
                // The label, color and icon all come from one level, so they stay consistent. Both
                // number views get the same color.
                int level = HealthScore.classifySpo2(NumberUtils.parseInt(spo2hData.getSpo2()));
                main.statusText.setText(SPO2HStateMapper.getStateLabel(level));
                main.spo2hText.setTextColor(SPO2HStateMapper.getStateColor(level));
                main.pulseText.setTextColor(SPO2HStateMapper.getStateColor(level));
                main.stateIcon.setImageResource(SPO2HStateMapper.getStateIcon(level));
            }
        }
    }
}
