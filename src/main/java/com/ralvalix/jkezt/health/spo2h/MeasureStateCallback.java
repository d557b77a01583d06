/*
 * Drives the live measurement display of the blood-oxygen main page from Bluetooth measurement
 * events. Readings go into four buffers held on the main page, together with sampleCount,
 * countdown and dataReady. After 30 accepted samples, the joined strings are written into the last
 * record, and the result is classified, shown and uploaded. dataReady then stays true, so later
 * readings only refresh the timestamp until onStart clears it; a probe error sets it as well.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.device.Spo2hParser;
import com.ralvalix.jkezt.health.utils.BluetoothMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * 血氧测量回调。实现 {@link BluetoothMeasureListener}：设备断开时复位界面，
 * 设备连接时刷新状态文案与图标，收到测量数据时累计 30 次采样后展示结果并上传。
 */
final class MeasureStateCallback implements BluetoothMeasureListener {

    /** 所属的血氧主页面实例 */
    final BloodOxygenMain main;

    /**
     * 构造监听器
     *
     * @param activity 所属的血氧主页面实例
     */
    MeasureStateCallback(BloodOxygenMain activity) {
        super();
        main = activity;
    }

    /**
     * Resets all batch state so the next reading starts a fresh 30-sample window. The buffers are
     * replaced rather than cleared.
     */
    @Override
    public void onStart() {
        main.countdownView.setVisibility(View.INVISIBLE);
        main.dataReady = false;
        main.sampleCount = 0;
        main.countdown = 30;
        main.statusText.setText("设备已断开");
        main.statusText.setTextSize(30f);
        main.spo2Buffer = new StringBuilder();
        main.pulseBuffer = new StringBuilder();
        main.scoreBuffer = new StringBuilder();
        main.timeBuffer = new StringBuilder();
    }

    /**
     * Connection events cause no change here.
     */
    @Override
    public void onDeviceConnected(BluetoothDevice bluetoothdevice) {
    }

    @Override
    public void onMeasureResult(HealthMeasureType healthmeasuretype, HealthMeasureState healthmeasurestate, Object obj) {
        SPO2HData data = (SPO2HData) obj;
        // Any error text other than empty or the literal "null" counts as a probe fault. It halts
        // the batch by setting dataReady before the branch below runs.
        String s = Spo2hParser.getProbeError(data.getStatusCode());
        if (!s.equals("null") && !s.equals("")) {
            main.statusText.setText("探头脱落");
            main.statusText.setTextSize(30f);
            main.countdownView.setVisibility(View.INVISIBLE);
            main.dataReady = true;
            BloodOxygenMain.handleProbeOff(main);
        }
        // While the batch is halted or finished, the counters are held at their start values and
        // the record is stamped with the current time.
        if (main.dataReady) {
            main.sampleCount = 0;
            main.countdown = 30;
            data.setTime(DateUtils.now());
            String s2 = DateUtils.toDbTime(data.getTime());
            String s3 = DateUtils.formatDateTime(DateUtils.parseDate(s2));
            main.timeText.setText("测量时间：" + s3);
        } else {
            main.spo2hText.setText(data.getSpo2());
            main.pulseText.setText(data.getPulse());
            String s4 = DateUtils.now();
            String s5 = DateUtils.toDbTime(s4);
            String s6 = DateUtils.formatDateTime(DateUtils.parseDate(s5));
            main.timeText.setText("测量时间：" + s6);
            // At the first sample the status shows that data is being received. A zero saturation
            // or pulse at this point drops the reading without counting it, so the window starts
            // only at a nonzero pair. Zeros later in the window are counted.
            if (main.sampleCount == 0) {
                main.statusText.setText("接收数据…");
                main.statusText.setTextSize(30f);
                if (data.getSpo2().equals("0") || data.getPulse().equals("0")) {
                    return;
                }
            }

            // sampleCount 29 is the 30th accepted sample, and it is appended without a trailing
            // dash. For example, 30 saturation values become "97-98-...-97" with 29 dashes, and
            // countdown has reached 1 by this point.
            if (main.sampleCount == 29) {
                main.countdownView.setVisibility(View.INVISIBLE);
                main.spo2Buffer.append(data.getSpo2());
                main.pulseBuffer.append(data.getPulse());
                // PI arrives as an integer scaled by ten, so a raw 35 becomes 3.5f before
                // formatting.
                main.scoreBuffer.append(NumberUtils.formatOneDecimal(NumberUtils.parseInt(data.getPiResult()) / 10f));
                main.timeBuffer.append(data.getTime());
                data.setBloodOxygen(main.spo2Buffer.toString());
                data.setPulseRate(main.pulseBuffer.toString());
                data.setPi(main.scoreBuffer.toString());
                data.setTestingTime(main.timeBuffer.toString());
                // Counters and buffers are reset here, and dataReady then stops further
                // accumulation until onStart.
                main.sampleCount = 0;
                main.countdown = 30;
                main.spo2Buffer = new StringBuilder();
                main.pulseBuffer = new StringBuilder();
                main.scoreBuffer = new StringBuilder();
                main.timeBuffer = new StringBuilder();
                main.dataReady = true;
                // Only the 30th reading's saturation decides the level; the other values in the
                // window are not used.
                int level = HealthScore.classifySpo2(NumberUtils.parseInt(data.getSpo2()));
                main.statusText.setText(SPO2HStateMapper.getStateLabel(level));
                main.statusText.setTextSize(60f);
                main.spo2hText.setTextColor(SPO2HStateMapper.getStateColor(level));
                main.pulseText.setTextColor(SPO2HStateMapper.getStateColor(level));
                main.stateIcon.setImageResource(SPO2HStateMapper.getStateIcon(level));
                main.resultAnimator.start();
                // Upload needs both a user id and a network connection. Otherwise the result stays
                // on screen and only a toast appears.
                if (AppState.userInfo.getUserId() != null && NetworkUtils.isNetworkConnected(main)) {
                    BloodOxygenMain.uploadData(main, data);
                } else {
                    Toast.makeText(main, "请检查网络或查看是否登录！", Toast.LENGTH_SHORT).show();
                }
            } else {
                main.spo2Buffer.append(data.getSpo2()).append("-");
                main.pulseBuffer.append(data.getPulse()).append("-");
                main.scoreBuffer.append(NumberUtils.formatOneDecimal(NumberUtils.parseInt(data.getPiResult()) / 10f)).append("-");
                main.timeBuffer.append(data.getTime()).append("-");
                // Each of the first 29 samples lowers countdown by one. The label therefore shows
                // 29s after the first sample and 1s before the last.
                main.sampleCount++;
                main.countdown--;
                if (!main.dataReady) {
                    main.statusText.setTextSize(60f);
                    main.statusText.setText(main.countdown + "s");
                    main.countdownView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice bluetoothdevice) {
        // Keeps the device reference, blanks both readings to "--", and restores the level-0 icon
        // and colors along with the status text set below.
        main.device = bluetoothdevice;
        main.statusText.setText("");
        main.pulseText.setText("--");
        main.spo2hText.setText("--");
        main.timeText.setText("");
        main.stateIcon.setImageResource(SPO2HStateMapper.getStateIcon(0));
        main.statusText.setText("设备已连接");
        main.statusText.setTextSize(30f);
        main.spo2hText.setTextColor(SPO2HStateMapper.getStateColor(0));
        main.pulseText.setTextColor(SPO2HStateMapper.getStateColor(0));
    }
}
