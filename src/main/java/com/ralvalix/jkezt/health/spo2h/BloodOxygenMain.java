/*
 * Runs the blood oxygen measurement screen. onCreate wires the views, starts a Bluetooth SPO2H
 * measurement through the base activity and registers MeasureStateCallback. It then shows the
 * first locally stored record, expanded through SPO2HDataSplitter, with its classification label,
 * colour and icon. If a user id and a network are present, it also requests page 0 of server
 * history. The static helpers take the activity as an argument: handleProbeOff resets the sampling
 * state, and uploadData posts one reading to the server. sampleCount, countdown and the four text
 * buffers are the shared sampling state that several methods reset together.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.database.Spo2hDao;
import com.ralvalix.jkezt.health.utils.HealthMeasureActivity;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.health.utils.SoundPlayer;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.DeviceInfo;
import com.ralvalix.jkezt.view.PathView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;

import java.util.ArrayList;
import java.util.List;

/*
 * 血氧test 功能
 */
public class BloodOxygenMain extends HealthMeasureActivity {
	
	RaiseNumberAnimTextView spo2hText;
	RaiseNumberAnimTextView pulseText;
	ImageView stateIcon;
	
	PathView countdownView;
	
	TextView timeText;
	TextView statusText;
	
	/**
	 * Raw list filled from Spo2hDao.findAll; the record at index 0 is the one displayed when the
	 * screen opens.
	 */
	private List dataList;
	
	/**
	 * The four buffers are replaced, not cleared, by handleProbeOff, so code still holding an old
	 * builder keeps its old content.
	 */
	StringBuilder spo2Buffer = new StringBuilder();
	StringBuilder pulseBuffer = new StringBuilder();
	StringBuilder scoreBuffer = new StringBuilder();
	StringBuilder timeBuffer = new StringBuilder();
	private SPO2HDataSplitter splitter = new SPO2HDataSplitter();
	/**
	 * sampleCount starts at 0 and countdown at 30. handleProbeOff, onDestroy and onCreate each
	 * restore these same values, so a new starting countdown must be set in all three places.
	 */
	int sampleCount = 0;
	int countdown = 30;
	boolean dataReady = false;//是否测量中
	Animation resultAnimator;//结果区的文字动画
	
	// 探头脱落：丢弃本次未完成的采样
	static void handleProbeOff(BloodOxygenMain main) {
		main.sampleCount = 0;
		main.countdown = 30;
		main.spo2Buffer = new StringBuilder();
		main.pulseBuffer = new StringBuilder();
		main.scoreBuffer = new StringBuilder();
		main.timeBuffer = new StringBuilder();
	}
	

	// 将一次血氧测量结果上传到服务器
	static void uploadData(BloodOxygenMain main, SPO2HData data) {
		BluetoothDevice device = main.device;
		UploadResultCallback callback = new UploadResultCallback(main);
		if (main != null) {
			DeviceInfo phoneInfo = new DeviceInfo(main);
			String url = "http://" + AppState.serverHost + ":80/jkezapp/uploadBloodoxygenData";
			StringBuilder requestBody = new StringBuilder();
			requestBody.append("userid=").append(AppState.userInfo.getUserId());
			String imei = phoneInfo.getDeviceId();
			// A null IMEI is sent as the literal NO; for example, a phone with no readable id
			// sends imei=NO. The IMSI below is handled the same way.
			requestBody.append("&imei=").append(imei == null ? "NO" : imei);
			String imsi = phoneInfo.getSubscriberId();
			requestBody.append("&imsi=").append(imsi == null ? "NO" : imsi);
			requestBody.append("&bloodOxygen=").append(data.getBloodOxygen());
			requestBody.append("&pulseRate=").append(data.getPulseRate());
			requestBody.append("&pi=").append(data.getPi());
			requestBody.append("&testingTime=").append(data.getTestingTime());
			requestBody.append("&vs=LS_JKEZ_0337_2.5");
			requestBody.append("&cmid=03");
			requestBody.append("&csid=37");
			requestBody.append("&lac=").append(phoneInfo.getLocationAreaCode());
			requestBody.append("&cid=").append(phoneInfo.getCellId());
			// Latitude and longitude are always sent as 0.
			requestBody.append("&lat=0");
			requestBody.append("&lng=0");
			// The numeric mode fields are sent as decimal text; for example, commMode 2 becomes
			// msgType=2.
			requestBody.append("&msgType=").append("" + data.getCommMode());
			requestBody.append("&voiceType=").append("" + data.getRealRec());
			requestBody.append("&facilityType=").append("" + data.getMeaMode());
			requestBody.append("&factory=").append("" + data.getFac());
			requestBody.append("&facilityModel=").append(data.getProductMode());
			requestBody.append("&btname=").append(device.getName());
			requestBody.append("&btaddr=").append(device.getAddress());
			new StringBuilder("URL:").append(url).append("?").append(requestBody.toString());
			// Configures how the response is read: the list key bloodoxygenData, the fields
			// createTime and id, and the success flag key.
			RequestParams params = new RequestParams();
			params.setListKeys(new String[]{"bloodoxygenData"});
			params.setFieldNames(new String[]{"createTime", "id"});
			params.setResultKey("success");
			ConnectUtils.postModelAsync(url, requestBody.toString(), params, new SaveCallback(data, main, callback));
		}
	}
	
	@Override
	protected void onDestroy() {
		// The flags and counters are reset before super.onDestroy, leaving the instance in its
		// initial sampling state.
		dataReady = false;
		sampleCount = 0;
		countdown = 30;
		super.onDestroy();
	}

	LoadingDialog loadingDialog;
	SoundPlayer soundPlayer;
	BluetoothDevice device;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blood_oxygen_main);
		
		soundPlayer = new SoundPlayer(this);
		
		// Keeps the loaded animation in resultAnimator as well as attaching it to the result area.
		findViewById(R.id.ll_result_content).setAnimation(resultAnimator = AnimationHelper.loadTextAnimation(this));
		
		loadingDialog = new LoadingDialog();
		
		countdownView = (PathView) findViewById(R.id.pathView);
		countdownView.setVisibility(View.INVISIBLE);

		findViewById(R.id.ll_guide).setOnClickListener(new WarningSetClickListener(this));
		findViewById(R.id.ll_tread).setOnClickListener(new MeasureClickListener(this));
		
		spo2hText = (RaiseNumberAnimTextView) findViewById(R.id.tv_spo2h);
		pulseText = (RaiseNumberAnimTextView) findViewById(R.id.tv_Hz);
		
		spo2hText.setShowType(RaiseNumberAnimTextView.ShowType.INT);
		pulseText.setShowType(RaiseNumberAnimTextView.ShowType.INT);
		
		timeText = (TextView) findViewById(R.id.bo_time);
		timeText.setAnimation(AnimationHelper.loadTextAnimation(this));
		
		statusText = (TextView) findViewById(R.id.bo_state);
		statusText.setAnimation(AnimationHelper.createScaleAnimation(1500));
		
		stateIcon = (ImageView) findViewById(R.id.img_status);
		stateIcon.setAnimation(AnimationHelper.createScaleAnimation(1500));
		statusText.setText("--");
		
		findViewById(R.id.back_text).setOnClickListener(new BackClickListener(this));
		
		super.startMeasure(HealthMeasureType.BTSPO2HTYPE);
		super.setMeasureCallback(new MeasureStateCallback(this));
		// The dialog is dismissed below only in the no-user or no-network branch; otherwise this
		// method leaves it showing while page 0 is requested.
		loadingDialog.showProgress(this, "正在加载");
		countdown = 30;
		sampleCount = 0;
		Spo2hDao bodao = new Spo2hDao(this);
		// The empty list is immediately replaced by whatever findAll returns.
		dataList = new ArrayList<SPO2HData>();
		dataList = bodao.findAll();
		if(dataList.size()!=0){
			// Only the first stored record is used. Its first expanded entry supplies the SpO2 and
			// pulse values, while the displayed time comes from the unexpanded record's time.
			List item = SPO2HDataSplitter.expandRecords(((SPO2HData)dataList.get(0)));
			if (!item.isEmpty()) {
			String result = ((SPO2HData)item.get(0)).getSpo2();
			String hzresult =  ((SPO2HData)item.get(0)).getPulse();
			spo2hText.setNumberWithAnim(NumberUtils.parseFloat(result));
			pulseText.setNumberWithAnim(NumberUtils.parseFloat(hzresult));
			String time = DateUtils.formatDate(DateUtils.parseDate(((SPO2HData)dataList.get(0)).getTime()));
			timeText.setText("测量时间    "+time);
			// The parsed SpO2 is classified into a result type. SPO2HStateMapper turns that type
			// into the status label, the colour of both numbers and the status icon, and the type
			// is also stored on the expanded entry.
			int resType = HealthScore.classifySpo2(NumberUtils.parseFloat(((SPO2HData)item.get(0)).getSpo2()));
			((SPO2HData)item.get(0)).setResType(resType);
			statusText.setText(SPO2HStateMapper.getStateLabel(resType));
			statusText.setTextSize(60);
			spo2hText.setTextColor(SPO2HStateMapper.getStateColor(resType));
			pulseText.setTextColor(SPO2HStateMapper.getStateColor(resType));
			stateIcon.setImageResource(SPO2HStateMapper.getStateIcon(resType));
			}
		}
		//加载已有数据
		if (AppState.userInfo.getUserId() == null||!NetworkUtils.isNetworkConnected(this)) {
			Toast.makeText(this, "请检查网络或查看是否登录！", Toast.LENGTH_SHORT).show();
			loadingDialog.dismissProgress();
		} else {
			SPO2HAdapter.loadPage(this, 0, null, new DataLoadCallback(this));
		}
	}
	
}
