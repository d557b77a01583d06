/*
 * Scans for a single BLE measuring device of the requested kind and reports the first one whose
 * advertised name matches. initBtScan builds a BleWrapper whose found callback feeds each result
 * into handleFoundDevice, asks the user to enable Bluetooth if it is off, then initializes and
 * starts scanning with a 30-second timeout. handleFoundDevice picks a name filter from btType; the
 * first match stores its name and address in AppState, stops the scan, cancels the timeout and
 * hands the device to the listener. If nothing matches before the timeout, the listener gets null
 * instead.
 */
package com.ralvalix.jkezt.bluetooth.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

/**
 * 蓝牙扫描
 */
public class BleScanning {
    private final static String TAG = "BleScanning";

    private final static int ENABLE_BT_REQUEST_ID = 1;//请求id
    /**
     * 30 * 1000 = 30000 ms, the delay given to postDelayed for the timeout.
     */
    private final static long SCANNING_TIMEOUT = 30 * 1000;
    /**
     * Built without a Looper argument, so it posts to the Looper of the thread that creates this
     * object, and that thread must have one.
     */
    Handler mHandler = new Handler();
    /**
     * Only the most recently posted timeout is kept here, so foundDevice can cancel only that one.
     */
    Runnable timeout;//扫描超时
    BleWrapper mBleWrapper = null;
    private Activity mActivity;
    private HealthMeasureType btType;//蓝牙类型
    /**
     * Must be set through setOnNotifofFound before scanning, since both the timeout and
     * foundDevice call it without a null check.
     */
    OnNotifofFound mOnNotifofFound = null;
    /**
     * Set to 1 by the first name match so later results are ignored; nothing in this class sets it
     * back to 0.
     */
    private int deviceFound=0;

    /**
     * Each call posts a new runnable. When it fires, it stops the scan and reports null, meaning
     * nothing matched in time.
     */
    private void addScanningTimeout() {
        timeout = new Runnable() {
            @Override
            public void run() {
                if (mBleWrapper != null) {
                	mBleWrapper.stopScanning();
                	mOnNotifofFound.OnNotif(null);
                	mHandler.removeCallbacks(timeout);
                }
            }
        };
        mHandler.postDelayed(timeout, SCANNING_TIMEOUT);// 超时时间30秒
    }

    private void bleMissing() {
    }

    private void btDisabled() {
    }

    /**
     * 检测所有设备,用于连接蓝牙
     */
    private void checkAllName(BluetoothDevice device) {
        // Matching is a case-sensitive substring test on the advertised name. In this all-types
        // list, a device named "Fmd Fat Scale" or "SENSSUN FAT" does not match; of the scale
        // names, only "SWAN" does.
        if (deviceFound==0&&(device.getName().contains("Fmd Blood Pre") ///血压
                || device.getName().contains("Yuwell BloodPressure")||
                device.getName().contains("BT-BPM")||
                device.getName().contains("RBP")||
                device.getName().contains("eBlood-Pressure")||
                device.getName().contains("Bluetooth BP")||

                device.getName().contains("Yuwell Glucose") ///血糖
                || device.getName().contains("Fmd Blood Sugar")
                || device.getName().contains("Sinocare")
                || device.getName().contains("finltop")
                || device.getName().contains("BT-BGM")
                || device.getName().contains("Carenovo")
                || device.getName().contains("BeneCheck")||
                
                device.getName().contains("ClinkBlood")|| //耳温

                device.getName().contains("IR Thermo")||   ///额温 
                device.getName().contains("POD")||
				device.getName().contains("CardioChek") || //胆固醇
				device.getName().contains("CardioChek") ||
                device.getName().contains("SWAN")
                )) {
            foundDevice(device);
            deviceFound=1;
        }
    }

    private void checkBpName(BluetoothDevice device) {    // 血压扫到的蓝牙设备
        if (deviceFound==0&&(device.getName().contains("Yuwell BloodPressure")||
                device.getName().contains("BT-BPM")||
                device.getName().contains("RBP")||
                device.getName().contains("eBlood-Pressure")||
                device.getName().contains("Bluetooth BP"))) {

            foundDevice(device);
            deviceFound=1;
        }
    }

    private void checkBsName(BluetoothDevice device) {//血糖扫到的蓝牙设备
        // BeneCheck also appears in the cholesterol and uric acid checks, so which measurement it
        // counts as depends only on btType.
        if (deviceFound==0&&(device.getName().contains("Yuwell Glucose") //血糖
                || device.getName().contains("Fmd Blood Sugar")
                || device.getName().contains("Sinocare")
                || device.getName().contains("finltop")
                || device.getName().contains("BT-BGM")
                || device.getName().contains("Carenovo")
                || device.getName().contains("BeneCheck"))
        ) {
            foundDevice(device);
            deviceFound=1;
        }
    }

    private void checkCholName(BluetoothDevice device) {//胆固醇
        if (deviceFound==0&&(device.getName().contains("BeneCheck")||
        		device.getName().contains("CardioChek")||
        		device.getName().contains("CardioChek"))
        ) {
            foundDevice(device);
            deviceFound=1;
        }
    }
    private void checkEarName(BluetoothDevice device) { //耳温
        if (deviceFound==0&&device.getName().contains("ClinkBlood")){
            foundDevice(device);
            deviceFound=1;
        }
    }

    private void checkSPO2HName(BluetoothDevice device) {
        if (deviceFound==0&&device.getName().contains("POD")){
            foundDevice(device);
            deviceFound=1;
        }
    }

    private void checkScaleName(BluetoothDevice device) { //体脂
        if (deviceFound==0&&(device.getName().contains("Fmd Fat Scale") || device.getName().contains("SENSSUN FAT")||
                device.getName().contains("SWAN"))){
            foundDevice(device);
            deviceFound=1;
        }
    }

    private void checkTptName(BluetoothDevice device) {  //额温
        if (deviceFound==0&&device.getName().contains("IR Thermo")){
            foundDevice(device);
            deviceFound=1;
        }
    }

    private void checkUaName(BluetoothDevice device) {//尿酸
        if (deviceFound==0&&
        		device.getName().contains("BeneCheck")) {
            foundDevice(device);
            deviceFound=1;
        }
    }

    /**
     * The scan is stopped and the timeout cancelled before the listener is called, so the pending
     * timeout does not also report null for this scan.
     */
    private void foundDevice(BluetoothDevice device) {
        AppState.deviceName =  device.getName(); //蓝牙名称

        AppState.deviceAddress =  device.getAddress(); //蓝牙地址

        mBleWrapper.stopScanning();//找到设备后停止扫描
        mHandler.removeCallbacks(timeout); //找到后清除超时
        mOnNotifofFound.OnNotif(device);
    }

    /**
     * rssi and scanRecord are unused, so the choice rests on the name alone. For example, with
     * BTBPTYPE a device named "Yuwell BloodPressure" goes to checkBpName and is reported. An
     * unnamed device is skipped before any check, and a btType with no branch here matches
     * nothing, so only the timeout ends that scan.
     */
    public void handleFoundDevice(BluetoothDevice device, int rssi,
                                  byte[] scanRecord) {

        /**扫描到的设备,做进一步判断筛选*/
        if (device.getName() != null) {
            if (btType == HealthMeasureType.BTBPTYPE) {
                checkBpName(device);
            } else if (btType == HealthMeasureType.BTBSTYPE) {
                checkBsName(device);
            } else if (btType == HealthMeasureType.BTSCALETYPE) {
                checkScaleName(device);
            } else if (btType == HealthMeasureType.BTTEMPERATURETYPE) {
                checkTptName(device);
            } else if (btType == HealthMeasureType.BTUATYPE) {
                checkUaName(device);
            }else if (btType == HealthMeasureType.BTCHOLTYPE) {
                checkCholName(device);
            }
            else if (btType == HealthMeasureType.BTSPO2HTYPE) {
                checkSPO2HName(device);
            }
            else if (btType == HealthMeasureType.BTALLTYPE) {
                checkAllName(device);
            }

        }
    }

    public void initBtScan(Activity mActivity,
                           BleWrapperUiCallbacks callbacks, HealthMeasureType btType) {
        this.mActivity = mActivity;
        this.btType = btType;

            mBleWrapper = new BleWrapper(this.mActivity,
                    new BleWrapperUiCallbacks.Null() {
                        @Override
                        public void uiDeviceFound(BluetoothDevice device,

                                                  int rssi, byte[] scanRecord) {
                            handleFoundDevice(device, rssi, scanRecord);//扫描到设备后的处理

                        }
                    });

        // This only opens the system dialog, whose result comes back to the activity's
        // onActivityResult under request code 1. initialize and scanning below run at once without
        // waiting for it.
        if (false == mBleWrapper.isBtEnabled()) {//蓝牙不可用
            // Request the user to enable BT
            Intent enableBtIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            this.mActivity.startActivityForResult(enableBtIntent,
                    ENABLE_BT_REQUEST_ID);
        }
        mBleWrapper.initialize();//初始化

        startBleScanning();//刷新设备

    }

    /**
     * Stops scanning but leaves the timeout posted, so the listener can still receive
     * OnNotif(null) once the 30 seconds from the start have passed.
     */
    public void mOnPause() {
        mBleWrapper.stopScanning();
    }

    /**
     * A new type applies only to results that arrive after the change.
     */
    public void setBtType(HealthMeasureType btType) {
        this.btType = btType;
    }

    public void setOnNotifofFound(OnNotifofFound mOnNotifofFound) {
        this.mOnNotifofFound = mOnNotifofFound;
    }

    public void startBleScanning() {
        // The timeout is posted before the scan starts, so a scan that finds nothing still ends
        // and reports null.
        addScanningTimeout();
        mBleWrapper.startScanning();
    }

    /**
     * Receives the matched device, or null when the timeout ended the scan.
     */
    public interface OnNotifofFound {
        public void OnNotif(BluetoothDevice device);
    }

}
