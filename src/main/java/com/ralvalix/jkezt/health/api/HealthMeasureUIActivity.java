/*
 * Bridges a BLE connection and the app's measurement listener for many kinds of health devices. A
 * caller runs startMeasure first, to fix the measure type and reset parser state, and then
 * setMeasureCallback, which reads what startMeasure stored. Raw characteristic values go to the
 * shared MeasureController, and parsed readings come back into onPartialData and onMeasureData.
 * Those methods pick a branch by substring of AppState.deviceName, forward the reading through
 * MeasureMessenger and upload finished readings through DataUploader. Device commands and
 * notification setup run as delayed Handler tasks, and the actorContinue flag, cleared in onPause,
 * drops readings that arrive while the screen is paused.
 */
package com.ralvalix.jkezt.health.api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.os.Handler;

import com.ralvalix.jkezt.bluetooth.ble.BleScanning;
import com.ralvalix.jkezt.bluetooth.ble.BleWrapper;
import com.ralvalix.jkezt.bluetooth.ble.BleWrapperUiCallbacks;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.device.CholesterolParser;
import com.ralvalix.jkezt.device.BsDataParser;
import com.ralvalix.jkezt.device.MeasureParser;
import com.ralvalix.jkezt.device.MultiDeviceParser;
import com.ralvalix.jkezt.device.ScaleProtocol;
import com.ralvalix.jkezt.device.Spo2hParser;
import com.ralvalix.jkezt.device.SugarParser;
import com.ralvalix.jkezt.health.api.callback.StatusCallback;
import com.ralvalix.jkezt.health.api.measure.BpMeasureHandler;
import com.ralvalix.jkezt.health.api.measure.MeasureDispatcher;
import com.ralvalix.jkezt.health.api.measure.MeasureDispatcher2;
import com.ralvalix.jkezt.health.api.measure.MeasureMessenger;
import com.ralvalix.jkezt.health.api.measure.MeasureResultHandler;
import com.ralvalix.jkezt.health.api.upload.DataUploader;
import com.ralvalix.jkezt.health.spo2h.SPO2HData;
import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.health.utils.BTCholData;
import com.ralvalix.jkezt.health.utils.BTTptData;
import com.ralvalix.jkezt.health.utils.BTUaData;
import com.ralvalix.jkezt.health.utils.BluetoothMeasureListener;
import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.AndroidVersion;

import java.util.List;
import java.util.UUID;

/**
 * 蓝牙设备测量的界面。
 * 包括：蓝牙连接、注册蓝牙开始数据接收，数据传递给实际的测量界面。
 */
public class HealthMeasureUIActivity extends MeasureActivity implements
		BleWrapperUiCallbacks {
	
	/**
	 * Created lazily, and only on API 18 or higher, so on older systems it stays null;
	 * disconnectDevice and closeBle check for null before using it.
	 */
	BleWrapper bleWrapper = null;
    BleScanning pref = null;
	/**
	 * Receives every connect, progress, result and error event this activity produces.
	 */
	BluetoothMeasureListener measureCallback;
	HealthMeasureType measureType;
	private MeasureController mMeasureController;
	/**
	 * Built when the activity is constructed, so its tasks run on that thread's looper;
	 * scheduleDeviceTask posts through this shared instance.
	 */
	Handler delayHandler = new Handler();
	/**
	 * While false, onMeasureData and onPartialData ignore all input; onPause clears it, and
	 * onResume and startMeasure set it again.
	 */
	private boolean actorContinue = true;
	
	/**
	 * 单独数据接收。
	 */
	boolean singleMeasure = false;

	/*
	 * 写入命令及开启监听用的特征
	 */
	BluetoothGattCharacteristic scaleWriteCharacteristic;
	/*
	 * 体脂秤收到第一次数据后，再开启监听的特征
	 */
	BluetoothGattCharacteristic scaleNotifyCharacteristic;
	/**
	 * 体脂秤收到第一次数据后，两秒后开启监听
	 */
	private void startScaleNotifyCommand(BluetoothGattCharacteristic characteristic) {
		// A new Handler binds to the calling thread's looper, so this must be called on a thread
		// that has one, and EnableNotifyTask runs there 2000 ms later.
		Handler localHandler = new Handler();
		localHandler.postDelayed(new EnableNotifyTask(this, characteristic), 2000);
	}
	
	/**
	 * 发送蓝牙启动测量命令
	 * 
	 * @param pmDevice
	 *            --蓝牙设备
	 */
	@Override
	public final void sendStartCommand(BluetoothDevice pmDevice) {
		// The first branch whose substring matches the device name builds the command; a name that
		// matches none writes nothing.
		byte[] sendBuffer = new byte[0];
		String type = "";
		if (AppState.deviceName.contains("BT-BPM")) {
			//发送血压启动命令
			sendBuffer = MultiDeviceParser.createRequestCommand();
			type = "BPDATA";
			startWriteCommand(sendBuffer, type);
		}else if (AppState.deviceName.contains("RBP")) {
			//发送血压启动命令		
			sendBuffer = new byte[] { -52, -128, 0x02, 0x03, 0x01, 0x01, 0x00,
					0x01 };
			type = "BPDATA";
			startWriteCommand(sendBuffer, type);
		}else if (AppState.deviceName.contains("Fmd Fat Scale")) {
			//发送启动体脂秤测量命令
			sendBuffer = new byte[8];
			// Holds bytes 1 to 6 of the command so the checksum in byte 7 covers everything except
			// the 0xf1 header.
			byte[] signData = new byte[6];
			sendBuffer[0] = (byte) 0xf1;
			sendBuffer[1] = (byte) 0x00;
			if(1 == AppState.userInfo.getSex()){
				sendBuffer[2] = (byte) 0x01;
			}else{
				sendBuffer[2] = (byte) 0x00;
			}
			sendBuffer[3] = (byte) 0x00;
			// The casts keep only the low 8 bits, so a height of 170 is sent as the bit pattern
			// 0xAA and values above 255 wrap.
			sendBuffer[4] = (byte) AppState.userInfo.getHeight();
			sendBuffer[5] = (byte) AppState.userInfo.getAge();
			sendBuffer[6] = (byte) 0x01;
			signData[0] = sendBuffer[1];
			signData[1] = sendBuffer[2];
			signData[2] = sendBuffer[3];
			signData[3] = sendBuffer[4];
			signData[4] = sendBuffer[5];
			signData[5] = sendBuffer[6];
			byte bcc = 0x00;
			// XOR checksum; with sex 1, height 170 and age 30 the signed bytes are 00 01 00 AA 1E
			// 01, and 0x01^0xAA^0x1E^0x01 gives 0xB4.
			for(int i = 0; i<6;i++){
				bcc = (byte) (bcc ^ signData[i]);
			}
			sendBuffer[7] = bcc;
			type = "SCALEDATA";
			startWriteCommand(sendBuffer, type);
		} else if (AppState.deviceName.contains("BT-BGM")) {//血糖仪
			sendBuffer = "BT:9".getBytes();
			type = "BSDATA";
			startWriteCommand(sendBuffer, type);
		} 
		if (measureCallback != null) {
			measureCallback.onDeviceDisconnected(pmDevice);
		}
	}

	/**
	 * Must run before setMeasureCallback, which registers the type and the singleMeasure flag set
	 * here; it also re-arms actorContinue and registers this activity with the shared controller.
	 */
	public void startMeasure(HealthMeasureType measureType) {
		this.measureType = measureType;
        actorContinue = true; 
		mMeasureController = MeasureController.getInstance();
		mMeasureController.register(this);
		mMeasureController.setMeasureType(measureType);
		//单户连接测量
		if(measureType == HealthMeasureType.BTUATYPE || measureType == HealthMeasureType.BTCHOLTYPE||measureType == HealthMeasureType.BTTEMPERATURETYPE || measureType == HealthMeasureType.BTSPO2HTYPE || measureType == HealthMeasureType.BTSCALETYPE){
			//血氧 不用启动命令
			singleMeasure = true;
		
		}else{
			// Only the types outside the single-connection group go through the inherited
			// setupMeasure.
			singleMeasure = false;
			super.setupMeasure(measureType);
		}
		
		// Clears state left in the static parsers by an earlier session so a new measurement does
		// not mix with old bytes.
		MeasureParser.reset();
		//胆固醇重置
		CholesterolParser.reset();
		//体脂称 重置
		ScaleProtocol.reset();
	}

	/**
	 * Registers measureType and singleMeasure as left by startMeasure; if startMeasure has not run
	 * yet, measureType is still null and singleMeasure false.
	 */
	public void setMeasureCallback(BluetoothMeasureListener callback) {
		 if (AndroidVersion.sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			if (bleWrapper == null)
	            bleWrapper = new BleWrapper(this,HealthMeasureUIActivity.this);
		 }
		//向控制器注册类型
		registerMeasureType(measureType,singleMeasure);
		measureCallback = callback;
	}

	/**
	 * 判断安卓版本与蓝牙硬件，不能使用BLE时直接连接测量
	 */
	@Override
	public void ensureBleReady() {
		// The BLE path is used only on API 18 or higher, for types other than blood pressure, and
		// when the wrapper reports BLE hardware; every other case falls back to connectDirectly.
		if (AndroidVersion.sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			//如果是血压，直接连接测量
			if (measureType != HealthMeasureType.BTBPTYPE) {
				if (bleWrapper == null)
		            bleWrapper = new BleWrapper(this,HealthMeasureUIActivity.this);
				//如果支持蓝牙，连接测量，否则直接连接测量
				if (bleWrapper.checkBleHardwareAvailable() == true) {
					refreshUi();
				} else{
					connectDirectly();
				}
			}else{
				connectDirectly();
			}
		}else{
			connectDirectly();
		}
	}

	private void refreshUi() {
		this.runOnUiThread(new ThreadAdapter(this));
	}

	/*
	 * 接收完数据
	 */
	public final void onMeasureData(Object measureData) {
	
		// Null data, or any data arriving while the activity is paused, is dropped here.
		if (measureData != null&&actorContinue == true) {
			// Branches are tested in order with contains, so a name matching two substrings takes
			// the first one; each branch casts measureData to the type that device produces, and a
			// different type would throw ClassCastException.
			if (AppState.deviceName.contains("Fmd Blood Pre")) {
				//蓝牙血压
				handleBpDataDelayed((BTBpData) measureData, 4);
			
			}else if (AppState.deviceName.contains("Fmd Blood Sugar")) {//血糖仪
				BTBsData rbdt = (BTBsData) measureData; 
				handleBsData(rbdt);
								
			}else if (AppState.deviceName.contains("Yuwell BloodPressure")) {//鱼跃血压
				BTBpData rbdt = (BTBpData) measureData;
				MeasureDispatcher2.measureBloodPressure(this, rbdt, measureCallback);
				
			}else if (AppState.deviceName.contains("BT-BPM")) {//血压
				BTBpData rbdt = (BTBpData) measureData;
				handleBpData(rbdt);
			
			}else if (AppState.deviceName.contains("RBP")) {//血压
				BTBpData rbdt = (BTBpData) measureData;
				handleBpResult(rbdt,4);
			}else if (AppState.deviceName.contains("eBlood-Pressure")) {//血压
				
			    //解析血压
				BTBpData rbdt = (BTBpData) measureData;
				BluetoothMeasureListener listener = measureCallback;
				StatusCallback statusCallback = new ThreeResultWriteCallback(this, 4); 
				
				// In this branch state 3 is the finished reading, 1 is progress and 2 is an error;
				// MeasureMessenger is called with 2 for a result, 1 for progress and 3 for an
				// error, the same pairing used elsewhere in this class.
				if (rbdt.getMeasureState() ==3) {//测量完成
					if (statusCallback != null)
						statusCallback.onStatusChanged(3);
					MeasureMessenger.send(2, HealthMeasureType.BTBPTYPE, rbdt, listener);
					//上传数据
					DataUploader.uploadBpData(this, rbdt);
				}else if (rbdt.getMeasureState() ==1) {//正在测量
					MeasureMessenger.send(1, HealthMeasureType.BTBPTYPE, rbdt, listener);
				}else if (rbdt.getMeasureState() ==2) {//错误
					String message = "错误，请重新测量";
					// Error codes 1 to 6 map to specific messages; any other code keeps the
					// generic retry message set just above.
					if (1 == rbdt.getErrorCode()) {
						message = "传感器震荡异常";
					} else if (2 == rbdt.getErrorCode()) {
						message = "检测不到足够的心跳";
					} else if (3 == rbdt.getErrorCode()) {
						message = "测量结果异常";
					} else if (4 == rbdt.getErrorCode()) {
						message = "测量结果异常或压力超过上限";
					} else if (5 == rbdt.getErrorCode()) {
						message = "袖带过松或漏气";
					} else if (6 == rbdt.getErrorCode()) {
					//低电
						message = "电池电量过低";
					} 
					rbdt.setErrorMessage(message);
			    	MeasureMessenger.send(3, HealthMeasureType.BTBPTYPE, rbdt, listener);
				}
		
			}else if (AppState.deviceName.contains("Bluetooth BP")) {//血压
				
				StatusCallback statusCallback;
				//解析血压
				BTBpData rbdt = (BTBpData) measureData;
				BluetoothMeasureListener listener = measureCallback;
				statusCallback = new ThreeResultWriteAltCallback(this, 4); 
				
				// Unlike the previous branch, the result is sent to the listener before the status
				// callback runs.
				if (rbdt.getMeasureState() ==3) {//测量完成
			    	MeasureMessenger.send(2, HealthMeasureType.BTBPTYPE, rbdt, listener);
					if (statusCallback != null)
						statusCallback.onStatusChanged(3);
					//上传数据
					DataUploader.uploadBpData(this, rbdt);
				}else if (rbdt.getMeasureState() ==1) {//正在测量
					MeasureMessenger.send(1, HealthMeasureType.BTBPTYPE, rbdt, listener);
				}else if (rbdt.getMeasureState() ==2) {//错误
					String message = "量测错误,请根据说明书,重新戴好CUFF,保持安静,重新量测";
					if (6 == rbdt.getErrorCode()) {
					//低电
						message = "电源低电压";
					} 
					rbdt.setErrorMessage(message);
			    	MeasureMessenger.send(3, HealthMeasureType.BTBPTYPE, rbdt, listener);
				}
			} else if (AppState.deviceName.contains("Yuwell Glucose")) {//血糖仪
					MeasureDispatcher2.measureBloodSugar(this,
							(BTBsData) measureData, measureCallback);
								
			}else if (AppState.deviceName.contains("Sinocare")) {//血糖仪
				BTBsData rbdt = (BTBsData) measureData;
				BluetoothMeasureListener resultBack = measureCallback;
				if (rbdt != null) {
					// Status 0 is a final result and 6 is a warning shown as a tip; status 1 sends
					// nothing, and any other value is reported as an error.
					if (0 == rbdt.getStatus()) {
						MeasureMessenger.send(2, HealthMeasureType.BTBSTYPE, rbdt, resultBack);
						DataUploader.uploadBdsData(this, rbdt);
					} else if (1 ==rbdt.getStatus()) {
						//显示血糖
						// 代表测试结束数据只在report中有值
					} else if (6 == rbdt.getStatus()) {
						//警告
						rbdt.setTipMessage(SugarParser.describeStatus(rbdt));
						MeasureMessenger.send(1, HealthMeasureType.BTBSTYPE, rbdt,resultBack);
					} else {
						//测量错误
						rbdt.setErrorMessage(SugarParser.describeStatus(rbdt));
						MeasureMessenger.send(3, HealthMeasureType.BTBSTYPE, rbdt,resultBack);
					}

				}
				
			}else if (AppState.deviceName.contains("BeneCheck")) {//单体连接体
				//血糖
				if (this.measureType== HealthMeasureType.BTBSTYPE) {
					saveRecord((BTBsData) measureData);
					
			//尿酸
				}else if(this.measureType== HealthMeasureType.BTUATYPE){
					
					saveRecord((BTUaData) measureData);
			//胆固醇
				}else if(this.measureType== HealthMeasureType.BTCHOLTYPE){
					
					saveRecord((BTCholData) measureData);
				}
				
			}else if (AppState.deviceName.contains("finltop")) {//血糖
				BTBsData rbdt = (BTBsData) measureData;
				BluetoothMeasureListener csWrite = measureCallback;
				if (rbdt != null) {
					// Status 0 is a result, 6, 8 and 9 are errors, 10 to 12 send nothing, and
					// every other value is shown as a progress tip.
					if (0 == rbdt.getStatus()) {
				    	MeasureMessenger.send(2, HealthMeasureType.BTBSTYPE, rbdt, csWrite);
				    	DataUploader.uploadBdsData(this, rbdt);
					} else if (6 == rbdt.getStatus() || 8 == rbdt.getStatus()
							|| 9 == rbdt.getStatus()) {
						//测量错误
						rbdt.setErrorMessage(BsDataParser.describeStatus(rbdt));
				    	MeasureMessenger.send(3, HealthMeasureType.BTBSTYPE, rbdt, csWrite);
					} else if (10 == rbdt.getStatus() || 11 == rbdt.getStatus()
							||12 == rbdt.getStatus()) {//测量正常结束
						
					} else {
						//正在测量
						rbdt.setTipMessage(BsDataParser.describeStatus(rbdt));
				    	MeasureMessenger.send(1, HealthMeasureType.BTBSTYPE, rbdt, csWrite);
			 		}

				}
				
			}else if (AppState.deviceName.contains("BT-BGM")) {//血糖仪
				handleBsDataDelayed((BTBsData) measureData, 4);
			}else if (AppState.deviceName.contains("IR Thermo")) {//体温枪
				BTTptData rbdt = (BTTptData) measureData;
				BluetoothMeasureListener resultWriteJSON =measureCallback;
			
				// Only the normal and error states reach the listener, and a normal reading is
				// uploaded only when its type is 1; any other state is ignored.
				if(rbdt.getState() == HealthMeasureState.NOMAL){
					//正常
					MeasureMessenger.send(2, HealthMeasureType.BTTEMPERATURETYPE,rbdt, resultWriteJSON);
					//上传数据
					if(1 == rbdt.getType()){
						DataUploader.uploadEtgData(this, rbdt);
					}
				}else if(rbdt.getState() == HealthMeasureState.ERROR){
					
					MeasureMessenger.send(3, HealthMeasureType.BTTEMPERATURETYPE,rbdt, resultWriteJSON);
				}
			} else if (AppState.deviceName.contains("SWAN")) {// 体脂秤
				handleScaleData((BtScaleData) measureData);

			} else if (AppState.deviceName.contains("POD")) {// 血氧
				SPO2HData rbdt = (SPO2HData) measureData;
				
				BluetoothMeasureListener resultWriteJSON =
						        measureCallback;
				// Every reading in this branch is sent as a final result, without status checks or
				// an upload.
				MeasureMessenger.send(2, HealthMeasureType.BTSPO2HTYPE,rbdt, resultWriteJSON);
			
			} else if (AppState.deviceName.contains("CardioChek")) {
				
				saveRecord((BTCholData) measureData);
			} else if (AppState.deviceName.contains("CardioChek")) {
	
				saveRecord((BTCholData) measureData);
		
			} else if (AppState.deviceName.contains("SENSSUN FAT")) { //体脂秤
				BtScaleData cd = (BtScaleData) measureData;
				// A count of 200 triggers the delayed notify setup, 1 is a result that is
				// uploaded, 2 and 3 are errors, and 4 is a result that this branch does not
				// upload.
				if (cd.isValid()) {
					if (200 == cd.getCount()) {
						//开启监听
						startScaleNotifyCommand(scaleNotifyCharacteristic);
					}else {
						HealthMeasureType measureType = this.measureType;
						BluetoothMeasureListener resultBackJson = measureCallback;
						if (cd.getCount() == 1){
			    			MeasureMessenger.send(2, measureType, cd, resultBackJson);
							//上传数据
							DataUploader.uploadBodyFatData(this, cd);
	
						}else if (cd.getCount() == 2){
							cd.setText("连接蓝牙错误");
			    			MeasureMessenger.send(3, measureType, cd, resultBackJson);
								
						}else if (cd.getCount() == 3){
							cd.setText("脂肪错误");
			    			MeasureMessenger.send(3, measureType, cd, resultBackJson);
								
						}else if (cd.getCount() == 4){
							//正常
							MeasureMessenger.send(2, measureType, cd, resultBackJson);
						}

					}
				}
			}
		}
	}
	/**
	 * The type value travels into BpResultCallback: 4 when called from onMeasureData, 2 from
	 * onPartialData.
	 */
	private void handleBpDataDelayed(BTBpData rbdt, int type) {
		BpMeasureHandler. handleBpMeasure(this, rbdt, measureCallback, new BpResultCallback(this, type));
		
	}
	/**
	 * 第三方血压设备接受处理
	 * @param rbdt
	 */
	private void handleBpData(BTBpData rbdt) {
		MeasureResultHandler.handleBpResult(this, rbdt, measureCallback);
	}
	
	/**
	 * 血糖仪延时处理
	 * @param rbdt
	 * @param type
	 */
	private void handleBsDataDelayed(BTBsData rbdt, int type) {
		// Only status 1 triggers a delayed write on scaleWriteCharacteristic, so that field must
		// already be set; every status still goes on to MeasureResultHandler.
		if (1 == rbdt.getStatus()) {
			//测量中，发送数据
			writeCharacteristic(scaleWriteCharacteristic, "BT:0", 500, type);
		}
		MeasureResultHandler.handleBsResult(this, rbdt, measureCallback);
	}

	/**
	 * Here state 0 is the finished reading, 1 only notifies the status callback, 2 is progress and
	 * 3 is an error with codes 1 to 4; status is passed into BpDataResultCallback.
	 */
	private void handleBpResult(BTBpData rbdt,int status) {
		//解析血压
		BluetoothMeasureListener listener = measureCallback;
		StatusCallback statusCallback = new BpDataResultCallback(this, status); 
		if (rbdt.getMeasureState() ==0) {
			MeasureMessenger.send(2, HealthMeasureType.BTBPTYPE, rbdt, listener);
			if (statusCallback != null)
				statusCallback.onStatusChanged(0);
			//上传数据
			DataUploader.uploadBpData(this, rbdt);
		}else if (rbdt.getMeasureState() ==1) {//正在测量
			if (statusCallback != null)
				statusCallback.onStatusChanged(1);
		}else if (rbdt.getMeasureState() ==2) {
			MeasureMessenger.send(1, HealthMeasureType.BTBPTYPE, rbdt, listener);
		}else if (rbdt.getMeasureState() ==3) {//错误
			String message = "错误，请重新测量";
			if (1 == rbdt.getErrorCode()) {
				message = "漏气或者绑带过松";
			} else if (2 == rbdt.getErrorCode()) {
				message = "没有正确佩戴，测量错误";
			} else if (3 == rbdt.getErrorCode()) {
				message = "没有检测到信号，测量错误";
			} else if (4 == rbdt.getErrorCode()) {
				message = "电池电量低";
			}
			rbdt.setErrorMessage(message);
	    	MeasureMessenger.send(3, HealthMeasureType.BTBPTYPE, rbdt, listener);
		}
		
	}

	
	private void handleBsData(BTBsData rbdt) {
		BluetoothMeasureListener listener = measureCallback;
		// Statuses 1 to 5 set the tip to the status digit itself, 6 and 7 set user prompts, and 8
		// is an error; any value above 8 is ignored.
		if (rbdt.getStatus() == 0) {
			MeasureMessenger.send(2, HealthMeasureType.BTBSTYPE, rbdt, listener);
			DataUploader.uploadBdsData(this, rbdt);
		} else if (rbdt.getStatus() == 1) {
			// 设置测量前的状态
			rbdt.setTipMessage("1");
			MeasureMessenger.send(1, HealthMeasureType.BTBSTYPE, rbdt,
					listener);
		} else if (rbdt.getStatus() == 2) {
			rbdt.setTipMessage("2");
			MeasureMessenger.send(1, HealthMeasureType.BTBSTYPE, rbdt,
					listener);

		} else if (rbdt.getStatus() == 3) {
			rbdt.setTipMessage("3");
			MeasureMessenger.send(1, HealthMeasureType.BTBSTYPE, rbdt,
					listener);

		} else if (rbdt.getStatus() == 4) {
			rbdt.setTipMessage("4");
			MeasureMessenger.send(1, HealthMeasureType.BTBSTYPE, rbdt,
					listener);

		} else if (rbdt.getStatus() == 5) {
			rbdt.setTipMessage("5");
			MeasureMessenger.send(1, HealthMeasureType.BTBSTYPE, rbdt,
					listener);

		} else if (rbdt.getStatus() == 6) {
			// 提示滴血
			rbdt.setTipMessage("请滴血进行测量");
			MeasureMessenger.send(1, HealthMeasureType.BTBSTYPE, rbdt,
					listener);

		} else if (rbdt.getStatus() == 7) {
			rbdt.setTipMessage("请将试纸插入卡槽");
			MeasureMessenger.send(1, HealthMeasureType.BTBSTYPE, rbdt,
					listener);

		} else if (rbdt.getStatus() == 8) {
			//错误
			rbdt.setErrorMessage("错误请重新测量");
			MeasureMessenger.send(3, HealthMeasureType.BTBSTYPE, rbdt,
					listener);

		}
	}

	private void handleScaleData(BtScaleData cd) {
		// Readings not marked valid are ignored; the partial-data path marks them valid before
		// calling.
		if (cd.isValid()) {
			if (200 == cd.getCount()) {
				//开启监听
				startScaleNotifyCommand(scaleNotifyCharacteristic);
			}else {
				HealthMeasureType measureType = this.measureType;
				BluetoothMeasureListener resultBackJson = measureCallback;
				if (cd.getCount() == 1){
	    			MeasureMessenger.send(2, measureType, cd, resultBackJson);
					//上传数据
					DataUploader.uploadBodyFatData(this, cd);
				}else if (cd.getCount() == 2){
					cd.setText("连接蓝牙错误");
	    			MeasureMessenger.send(3, measureType, cd, resultBackJson);
						
				}else if (cd.getCount() == 3){
					cd.setText("脂肪错误");
	    			MeasureMessenger.send(3, measureType, cd, resultBackJson);
						
				}else if (cd.getCount() == 4){
					// Count 4 is uploaded as scale data, while count 1 is uploaded as body-fat
					// data.
					MeasureMessenger.send(2, measureType, cd, resultBackJson);
					//上传数据
					DataUploader.uploadScaleData(this, cd);
				}

			}
		}

	}

	/**
	 * 保存记录
	 * @param measureData
	 */
	private void saveRecord(Object measureData) {
		// Routing is left to MeasureDispatcher, keyed on the measure type set by startMeasure.
		MeasureDispatcher.dispatch(measureData, measureType, measureCallback);
	}

	
	public final void onSessionReady() {
		refreshUi();
	}

	@Override
	public final BluetoothDevice onDeviceChosen(BluetoothDevice device) {
		// Stores the connection state in the shared AppState before the listener hears about the
		// device.
		AppState.connectState = 4;
		//设备连接成功回调
		if (measureCallback != null) {
			measureCallback.onDeviceConnected(device);
		}
		return device;
	}
	
	@Override
	public final void onPartialData(Object p) {
		// Partial readings follow the same pause rule as onMeasureData and cover only some of its
		// device names.
		if (p != null &&  actorContinue == true) {
			if (AppState.deviceName.contains("Fmd Blood Pre")) {
				//测量中
				handleBpDataDelayed((BTBpData) p, 2);
					
			}else if (AppState.deviceName.contains("BT-BPM")) {//血压
				BTBpData rbdt = (BTBpData) p;
				handleBpData(rbdt);
				
			}else if (AppState.deviceName.contains("RBP")) {//血压
				BTBpData rbdt = (BTBpData) p;
				handleBpResult(rbdt,2);
				
			}else if (AppState.deviceName.contains("Fmd Human Scale")) {
				BtScaleData cd = (BtScaleData)p;
				// Forces the valid flag so handleScaleData does not drop partial scale readings.
				cd.setValid(true);
				handleScaleData(cd); 
				
			}else if (AppState.deviceName.contains("Fmd Fat Scale")) {
				BtScaleData cd = (BtScaleData)p;
				cd.setValid(true);
				handleScaleData(cd); 
				
			}else if (AppState.deviceName.contains("Fmd Blood Sugar")) {
				BTBsData rbdt = (BTBsData) p; 
				handleBsData(rbdt);
				
			}else if (AppState.deviceName.contains("BeneCheck")) {
				//部分数据更新方便界面展示
				saveRecord((BTBsData) p);
				
			} else if (AppState.deviceName.contains("BT-BGM")) {// 血糖仪
				handleBsDataDelayed((BTBsData) p, 2);
			}
		}

	}

	@Override
	public final void onMeasureFinished() {
		if (measureCallback != null) {
			measureCallback.onStart();
		}
	}
	
	public final void disconnectDevice() {
		if (bleWrapper != null) {
			bleWrapper.diconnect();
		}
	}
	
	public final void closeBle() {
		// Any exception from closing is caught and not rethrown, so onDestroy still reaches
		// super.onDestroy.
		try {
			if(AndroidVersion.sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR2){
				 if (bleWrapper != null) {
					 bleWrapper.close();
				}
			}
		} catch (Exception e) {
			e.toString();
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the BLE connection before the activity's own teardown.
		closeBle();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// From this point on, incoming readings are ignored until onResume or startMeasure sets
		// the flag again.
		actorContinue =false; 
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		actorContinue = true; 
	}
	/**
	 * 延时向特征写入命令
	 * 
	 * @param ch 写入的特征
	 * @param stringCommand 中心向外设写入的数据
	 * @param iInterval 延时毫秒数
	 * @param operateId
	 */
	final void writeCharacteristic(
			BluetoothGattCharacteristic ch,
			String stringCommand, int iInterval, final int operateId) {
		// The Handler binds to the calling thread's looper, and WriteStringDataTask writes the
		// command to ch after iInterval milliseconds, tagged with operateId.
		new Handler().postDelayed(new WriteStringDataTask(
				this, operateId,
				ch, stringCommand), iInterval);
	}

	/**
	 * 延时执行指定操作
	 */
	static void scheduleOperation(HealthMeasureUIActivity activity, long delay, int operateId) {
		// Runs WriteBpDataTask with operateId once delay milliseconds have passed.
		new Handler().postDelayed(new WriteBpDataTask(activity, operateId), delay);
	}

	static void scheduleDeviceTask(HealthMeasureUIActivity activity, BluetoothDevice device) {
		DeviceConnectTask task = new DeviceConnectTask(activity, device);
		// Uses the activity's shared delayHandler, so the connect task runs one second later on
		// the thread that built the activity.
		activity.delayHandler.postDelayed(task, 1000);
	}

	static void connectDevice(HealthMeasureUIActivity activity, BluetoothDevice device, boolean autoConnect) {
		// A null device is ignored; otherwise the wrapper connects by MAC address, so bleWrapper
		// must already exist.
		if (device != null) {
			activity.bleWrapper.connect(device.getAddress(), autoConnect);
		}
	}

	/**
	 * 固定以1秒延时、操作号4写入命令
	 */
	static void writeCommandDelayed(HealthMeasureUIActivity activity, BluetoothGattCharacteristic ch,
			String command, int interval, int operateId) {
		activity.writeCharacteristic(ch, command, 1000, 4);
	}

	static void connectNewDevice(HealthMeasureUIActivity activity, BluetoothDevice device, boolean autoConnect) {
		if (device != null) {
			activity.bleWrapper.connectNew(device.getAddress(), true);
		}
	}

	static void scheduleCharacteristicSetup(HealthMeasureUIActivity activity, BluetoothGattCharacteristic ch) {
		// The start command is sent 2 seconds after this call, through SendStartCommandTask.
		new Handler().postDelayed(new SendStartCommandTask(activity, ch), 2000);
	}

	static void scheduleCharacteristicListen(HealthMeasureUIActivity activity, BluetoothGattCharacteristic ch) {
		// SendModeCommandTask runs 3 seconds after this call.
		new Handler().postDelayed(new SendModeCommandTask(activity, ch), 3000);
	}

	static void scheduleScaleNotify(HealthMeasureUIActivity activity, BluetoothGattCharacteristic ch) {
		// Delegates to the private helper, so notifications on ch are enabled after its 2-second
		// delay.
		activity.startScaleNotifyCommand(ch);
	}

	/**
	 * SENSSUN FAT 直接开启监听，其它设备100毫秒后处理
	 */
	static void enableScaleNotification(HealthMeasureUIActivity activity) {
		// Enables notification on scaleWriteCharacteristic at once, so that field must already be
		// set.
		if (AppState.deviceName.contains("SENSSUN FAT")) {
			activity.bleWrapper.setNotificationForCharacteristic(
					activity.scaleWriteCharacteristic, true);
		} else {
			new Handler().postDelayed(new EnableDataNotificationTask(activity), 100);
		}
	}

	static void scheduleCharacteristicEnable(HealthMeasureUIActivity activity, BluetoothGattCharacteristic ch) {
		// EnableNotifyTask runs on ch 3 seconds after this call.
		new Handler().postDelayed(new EnableNotifyTask(activity, ch), 3000);
	}

	static void scheduleCharacteristicSubscribe(HealthMeasureUIActivity activity, BluetoothGattCharacteristic ch) {
		new Handler().postDelayed(new EnableNotifyTask(activity, ch), 3000);
	}

	static void scheduleCharacteristicPrepare(HealthMeasureUIActivity activity, BluetoothGattCharacteristic ch) {
		// WriteEmptyDataTask runs on ch 500 ms after this call.
		new Handler().postDelayed(new WriteEmptyDataTask(activity, ch), 500);
	}

	@SuppressLint("NewApi")
	@Override
	public void uiAvailableServices(BluetoothGatt gatt,
			final BluetoothDevice device, List services) {

		new StringBuilder("uiAvailableServices  ").append(device.getAddress());
		
		// 这里主要是服务回掉以服务为单位的，一个服务下可能存在很多特征，那么只能从集合中遍历出来，在下面进行解析
		for (BluetoothGattService service : (List<BluetoothGattService>) bleWrapper
				.getCachedServices()) {
			UUID serviceUUID = service.getUuid();
			new StringBuilder("server --  uuid ").append(serviceUUID);
			// Asks the wrapper for the characteristics of each service it has cached, one service
			// at a time.
			bleWrapper.getCharacteristicsForService(service);

		}
	}

	@SuppressLint("NewApi")
	@Override
	public void uiCharacteristicForService(BluetoothGatt gatt,
			final BluetoothDevice device, BluetoothGattService service,
			final List chars) {
		// The characteristic list is handled by ServiceCharacteristicsTask on the UI thread rather
		// than on the thread that delivered this callback.
		runOnUiThread(new ServiceCharacteristicsTask(this,chars));
	}

	@Override
	public void uiCharacteristicsDetails(BluetoothGatt gatt,
			BluetoothDevice device, BluetoothGattService service,
			BluetoothGattCharacteristic characteristic) {
		// we got some details about the characteristic
		// - like what kind of data we can assign to it
		// - how can we read it
	}

	@Override
	public void uiDeviceConnected(BluetoothGatt gatt, final BluetoothDevice device) {

		// Posts DeviceDisconnectTask to the UI thread with the connected device.
		this.runOnUiThread(new DeviceDisconnectTask(this, device));
		// we are connected to the device

	}

	@Override
	public void uiDeviceDisconnected(BluetoothGatt gatt,
			final BluetoothDevice device) {
		// Clears the static parser state so the next connection starts from empty buffers; the
		// SpO2 parser only gets a pending-reset flag rather than an immediate reset.
		MeasureParser.reset();
		ScaleProtocol.reset();
		CholesterolParser.reset();
		Spo2hParser.setResetPending(true);
		
		this.runOnUiThread(new DelayedDeviceCheckTask(this, device));
		
	}

	@Override
	public void uiDeviceFound(final BluetoothDevice device, int rssi,
			byte[] scanRecord) {
		
		// Each device found during a scan is reported to the listener through onDeviceConnected.
		if (measureCallback !=null) {
			measureCallback.onDeviceConnected(device);
		}
	}

	@Override
	public void uiFailedWrite(BluetoothGatt gatt, BluetoothDevice device,
			BluetoothGattService service,
			BluetoothGattCharacteristic characteristic, String description) {
	}

	@Override
	public void uiGotNotification(BluetoothGatt gatt, BluetoothDevice device,
			BluetoothGattService service,
			BluetoothGattCharacteristic characteristic) {
	}

	@Override
	public void uiNewRssiAvailable(BluetoothGatt gatt, BluetoothDevice device,
			int rssi) {
	}
	/**
	 * 表示读是OK的
	 */
	@Override
	public void uiNewValueForCharacteristic(BluetoothGatt gatt,
			BluetoothDevice device, BluetoothGattService service,
			BluetoothGattCharacteristic characteristic, String strValue,
			int intValue, byte[] rawValue, String timestamp) {
		// Only rawValue is used; it relies on startMeasure having set mMeasureController, and
		// parsed results come back through the adapter that wraps this activity.
		mMeasureController.parseInput(rawValue,new DataCallbackAdapter(this));
	}

	@Override
	public void uiSuccessfulWrite(BluetoothGatt gatt, BluetoothDevice device,
			BluetoothGattService service,
			BluetoothGattCharacteristic characteristic, String description) {
	}

}
