package com.ralvalix.jkezt.health.spo2h;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.ralvalix.jkezt.device.Spo2hParser;
import com.ralvalix.jkezt.health.utils.BluetoothMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * Bluetooth measurement listener used by the SPO2H activity.
 * <p>
 * Implements {@link BluetoothMeasureListener} and updates UI components in
 * response to Bluetooth device and measurement events.
 * </p>
 */
final class SPO2HMeasureListener implements BluetoothMeasureListener
{
    /**
     * The host activity containing UI elements updated by this listener.
     */
    final SPO2HMain activity;

    /**
     * Creates listener associated with the given {@link SPO2HMain} activity.
     *
     * @param activity the host activity whose views will be updated
     */
    SPO2HMeasureListener(SPO2HMain activity)
    {
        this.activity = activity;
    }

    /**
     * Shows the disconnected state and clears the readings.
     */
    @Override
    public void onStart()
    {
        // onStart resets every reading to a placeholder and hides the heart icon until a result
        // arrives.
        activity.deviceText.setText("血氧设备断开连接！");
        activity.spo2Text.setText("--");
        activity.pulseText.setText("--");
        activity.piText.setText("--");
        activity.statusText.setText("SPO2H");
        activity.percentText.setText("0%");
        activity.heartIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the device.
     */
    @Override
    public void onDeviceConnected(BluetoothDevice device)
    {
        // Shows the device's own toString text.
        activity.deviceText.setText("血氧设备:" + device);
    }

    /**
     * Receive data and update UI with measurement details.
     */
    @Override
    public void onMeasureResult(HealthMeasureType type, HealthMeasureState state, final Object data)
    {
        new StringBuilder("onHealthDeviceReceiveData state:").append(state);
        // type and state do not filter; data must be SPO2HData or the cast throws.
        SPO2HData spo2hData = (SPO2HData)data;
        activity.deviceText.setText(spo2hData.toString());
        activity.spo2Text.setText(spo2hData.getSpo2());
        activity.pulseText.setText(spo2hData.getPulse());
        // PI arrives scaled by ten: a raw "57" shows as 5.7.
        activity.piText.setText((new StringBuilder()).append(NumberUtils.formatOneDecimal(NumberUtils.parseFloat(spo2hData.getPiResult()) / 10F)).toString());
        // Signal is shown as a percentage, as in "85%".
        activity.percentText.setText((new StringBuilder()).append(spo2hData.getSignal()).append("%").toString());
        String probeError = Spo2hParser.getProbeError(spo2hData.getStatusCode());
        // A probe error of literal "null" or empty text means none, and no toast is shown.
        if (!probeError.equals("null") && !probeError.equals(""))
        {
            LoadingDialog.showToastText(activity, probeError);
        }
        activity.statusText.setText(Spo2hParser.getStatusText(spo2hData.getStatusCode()));
        activity.heartIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Shows that the device is connected.
     */
    @Override
    public void onDeviceDisconnected(BluetoothDevice device)
    {
        activity.deviceText.setText("血氧设备连接成功！");
    }
}
