/*
 * Receives Bluetooth scale events for the main measurement screen. It shows short toasts on start
 * and on disconnect, stores the device reported on disconnect in the activity, and passes each
 * measurement result to HumanMain.handleScaleData. Connect events are ignored.
 */
package com.ralvalix.jkezt.health.human;

import android.bluetooth.BluetoothDevice;

import com.ralvalix.jkezt.health.utils.BluetoothMeasureListener;
import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.LoadingDialog;

/**
 * 人体称蓝牙监听器
 * 
 */
final class BluetoothScaleListener implements BluetoothMeasureListener {
    
    // 主页视图
    final HumanMain activity;

    // 构造函数
    BluetoothScaleListener(HumanMain activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onStart() {
        LoadingDialog.showToastText(activity, "连接断开");
    }
    
    @Override
    public final void onDeviceConnected(BluetoothDevice device) {
    }

    @Override
    public final void onDeviceDisconnected(BluetoothDevice device) {
        // The activity's bluetoothDevice field is set only from this callback.
        activity.bluetoothDevice = device;
        LoadingDialog.showToastText(activity, "连接成功");
    }
    
    /**
     * The payload is cast to BtScaleData whatever the type or state, so every result delivered
     * here must carry that class or the cast throws.
     */
    @Override
    public final void onMeasureResult(HealthMeasureType type, HealthMeasureState state, Object data) {
        // 数据处理
    	HumanMain.handleScaleData(activity, (BtScaleData)data);
    }
}
