/*
 * Receives the server answer for one warning-range upload. On success it shows a toast and
 * rewrites the matching label on the settings page, either directly or through WarningTextRunnable
 * depending on AppState.useUiThread.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSaveListener;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.LoadingDialog;

/**
 * 预警设置上传结果回调。
 */
final class WarningUploadCallback implements WarningSaveListener {
    final Spo2hWarningSetView view;
    final WarningSetListData.WARNINGSETTYPE type;
    /**
     * Kept as ints so the label can be rebuilt as min~max without parsing.
     */
    final int minValue;
    final int maxValue;

    WarningUploadCallback(Spo2hWarningSetView view, WarningSetListData.WARNINGSETTYPE type, int minValue, int maxValue) {
        this.view = view;
        this.type = type;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * A failure leaves the label showing the previous range.
     */
    @Override
    public void onFailure() {
        LoadingDialog.showToastText(view, "上传失败！");
    }

    /**
     * Any reported state is treated as success, because the argument is not inspected.
     */
    @Override
    public void onResult(ConnectUtils.CONNECTSTATE connectstate) {
        Toast.makeText(view, "上传成功", Toast.LENGTH_SHORT).show();
        if (AppState.useUiThread) {
            view.runOnUiThread(new WarningTextRunnable(this));
        } else if (WarningSetListData.WARNINGSETTYPE.TYPE_BO == type) {
            view.boContent.setText(minValue + "~" + maxValue);
        } else if (WarningSetListData.WARNINGSETTYPE.TYPE_PULSE == type) {
            view.pulseContent.setText(minValue + "~" + maxValue);
        }
    }
}
