package com.ralvalix.jkezt.health.spo2h;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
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
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.jkezt.view.PathView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;

import java.util.ArrayList;
import java.util.List;

/*
 * 血氧test 功能
 */
public class BloodOxygenMain extends HealthMeasureActivity {
	
	RaiseNumberAnimTextView spo2hText;
	RaiseNumberAnimTextView hzText;
	ImageView statusImage;
	
	PathView pathView;
	
	TextView timeText;
	TextView stateText;
	
	private List dataList;
	
	StringBuilder textBuffer1 = new StringBuilder();
	StringBuilder textBuffer2 = new StringBuilder();
	StringBuilder textBuffer3 = new StringBuilder();
	StringBuilder textBuffer4 = new StringBuilder();
	private SPO2HDataSplitter splitter = new SPO2HDataSplitter();
	int counter = 0;
	int timeoutSeconds = 30;
	boolean measuring = false;//是否测量中
	

	// 将一次血氧测量结果上传到服务器
	private static void uploadData(BloodOxygenMain main, SPO2HData data) {
		BluetoothDevice device = main.device;
		UploadCallback callback = new UploadCallback(main);
		if (main != null) {
			PhoneInfo phoneInfo = new PhoneInfo(main);
			String url = "http://" + AppState.serverHost + ":80/jkezapp/uploadBloodoxygenData";
			StringBuilder requestBody = new StringBuilder();
			requestBody.append("userid=").append(AppState.userInfo.getUserId());
			String imei = phoneInfo.getDeviceId();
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
			requestBody.append("&lat=0");
			requestBody.append("&lng=0");
			requestBody.append("&msgType=").append("" + data.getCommMode());
			requestBody.append("&voiceType=").append("" + data.getRealRec());
			requestBody.append("&facilityType=").append("" + data.getMeaMode());
			requestBody.append("&factory=").append("" + data.getFac());
			requestBody.append("&facilityModel=").append(data.getProductMode());
			requestBody.append("&btname=").append(device.getName());
			requestBody.append("&btaddr=").append(device.getAddress());
			new StringBuilder("URL:").append(url).append("?").append(requestBody.toString());
			RequestParams params = new RequestParams();
			params.setListKeys(new String[]{"bloodoxygenData"});
			params.setFieldNames(new String[]{"createTime", "id"});
			params.setResultKey("success");
			ConnectUtils.postModelAsync(url, requestBody.toString(), params, new UploadFinishListener(data, main, callback));
		}
	}
	
	@Override
	protected void onDestroy() {
		measuring = false;
		counter = 0;
		timeoutSeconds = 30;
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
		
		findViewById(R.id.ll_result_content).setAnimation(AnimationHelper.loadTextAnimation(this));
		
		loadingDialog = new LoadingDialog();
		
		pathView = (PathView) findViewById(R.id.pathView);
		pathView.setVisibility(View.INVISIBLE);

		findViewById(R.id.ll_guide).setOnClickListener(new WarningSetClickListener(this));
		findViewById(R.id.ll_tread).setOnClickListener(new MeasureClickListener(this));
		
		spo2hText = (RaiseNumberAnimTextView) findViewById(R.id.tv_spo2h);
		hzText = (RaiseNumberAnimTextView) findViewById(R.id.tv_Hz);
		
		spo2hText.setShowType(RaiseNumberAnimTextView.ShowType.INT);
		hzText.setShowType(RaiseNumberAnimTextView.ShowType.INT);
		
		timeText = (TextView) findViewById(R.id.bo_time);
		timeText.setAnimation(AnimationHelper.loadTextAnimation(this));
		
		stateText = (TextView) findViewById(R.id.bo_state);
		stateText.setAnimation(AnimationHelper.createScaleAnimation(1500));
		
		statusImage = (ImageView) findViewById(R.id.img_status);
		statusImage.setAnimation(AnimationHelper.createScaleAnimation(1500));
		stateText.setText("--");
		
		findViewById(R.id.back_text).setOnClickListener(new BackClickListener(this));
		
		super.startMeasure(HealthMeasureType.BTSPO2HTYPE);
		super.setMeasureCallback(new MeasureStateCallback(this));
		loadingDialog.showProgress(this, "正在加载");
		timeoutSeconds = 30;
		counter = 0;
		Spo2hDao bodao = new Spo2hDao(this);
		dataList = new ArrayList<SPO2HData>();
		dataList = bodao.findAll();
		if(dataList.size()!=0){
			List item = SPO2HDataSplitter.expandRecords(((SPO2HData)dataList.get(0)));
			String result = ((SPO2HData)item.get(0)).getResult();
			String hzresult =  ((SPO2HData)item.get(0)).getFrequencyResult();
			spo2hText.setNumberWithAnim(NumberUtils.parseFloat(result));
			hzText.setNumberWithAnim(NumberUtils.parseFloat(hzresult));
			String time = DateUtils.formatDate(DateUtils.parseDate(((SPO2HData)dataList.get(0)).getTime()));
			timeText.setText("测量时间    "+time);
			int resType = HealthScore.classifySpo2(NumberUtils.parseFloat(((SPO2HData)item.get(0)).getResult()));
			((SPO2HData)item.get(0)).setResType(resType);
			stateText.setText(SPO2HStateMapper.getStateLabel(resType));
			stateText.setTextSize(60);
			spo2hText.setTextColor(SPO2HStateMapper.getStateColor(resType));
			hzText.setTextColor(SPO2HStateMapper.getStateColor(resType));
			statusImage.setImageResource(SPO2HStateMapper.getStateIcon(resType));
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
