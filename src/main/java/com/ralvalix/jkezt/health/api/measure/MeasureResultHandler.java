/*
 * Handles blood-pressure results with its own state set. State 0 reports the device as closed,
 * state 1 clears busy and reports measuring, state 2 reports and uploads a success, state 3 maps
 * error codes to text and state 4 reports low battery. Success, error and low battery each get
 * through only once per measurement start. handleBsResult forwards and uploads blood sugar only
 * when its status is normal. Its busy flag is separate from the one in BpMeasureHandler.
 */
package com.ralvalix.jkezt.health.api.measure;

import android.content.Context;

import com.ralvalix.jkezt.health.api.upload.DataUploader;
import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.health.utils.BluetoothMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

/**
 * 
 * @apiNote 检测结果处理类
 *
 */
public final class MeasureResultHandler {
    /**
     * Set by the first final outcome (success, error or low battery) and cleared only when a
     * state-1 reading arrives.
     */
    private static boolean busy = false;

    /**
     * 血压结果处理
     */
    public static void handleBpResult(Context context, BTBpData data, BluetoothMeasureListener listener) {
        if (data.getMeasureState() == 0) {//关闭
            // Not guarded by busy, so every closed report is sent as an error.
            data.setErrorMessage("设备已经关闭");
            MeasureMessenger.send(3, HealthMeasureType.BTBPTYPE, data, listener);
        } else if (data.getMeasureState() == 1) {//开始测量
            busy = false;
            MeasureMessenger.send(1, HealthMeasureType.BTBPTYPE, data, listener);
        } else if (data.getMeasureState() == 2) {//成功
            if (!busy) {
                busy = true;
                MeasureMessenger.send(2, HealthMeasureType.BTBPTYPE, data, listener);
                DataUploader.uploadBpData(context, data);
            }
        } else if (data.getMeasureState() == 3) {//错误
            if (!busy) {
                busy = true;
                // Default text kept for any error code outside 0–3.
                String error = "错误，请重新测量";
                if (data.getErrorCode() == 0) {
                    error = "压力值小于40mmHg(冲压)，或者脉搏值小于4";
                } else if (1 == data.getErrorCode()) {
                    error = "连续冲压超过15秒";
                } else if (2 == data.getErrorCode()) {
                    error = "压力值超过300mmHg(冲压)";
                } else if (3 == data.getErrorCode()) {
                    error = "获取不到收缩压或者舒张压";
                }
                data.setErrorMessage(error);
                MeasureMessenger.send(3, HealthMeasureType.BTBPTYPE, data, listener);
            }
        } else if (data.getMeasureState() == 4) {//电量不足
            // Low battery shares the busy flag, so it is dropped if a success or error was already
            // sent since the last start.
            if (!busy) {
                busy = true;
                data.setErrorMessage("电量不足");
                MeasureMessenger.send(3, HealthMeasureType.BTBPTYPE, data, listener);
            }
        }
    }

    /**
     * 血糖结果处理
     */
    public static void handleBsResult(Context context, BTBsData data, BluetoothMeasureListener listener) {
        // Any non-zero status produces no message or upload here.
        if (data.getStatus() == 0) {//数据正常
            MeasureMessenger.send(2, HealthMeasureType.BTBSTYPE, data, listener);
            DataUploader.uploadBdsData(context, data);
        }
    }
}
