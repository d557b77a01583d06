/*
 * Shows cholesterol records one at a time in a ViewPager, pages through them, takes readings from
 * a Bluetooth device and merges results returned by the CholTread and CholInput screens. onCreate
 * reads stored records from CholDao and starts a delayed network load for a logged-in user. It
 * then builds four result pages and registers listeners, layout observers and the device measure
 * callback. records, index and currentData are shared state: index points at the record on screen,
 * and position 0 is handled as the newest. switchRecord moves index and asks for more data at
 * either end, showMeasuredData shows and uploads a device reading, and onActivityResult replaces
 * or extends records.
 */
package com.ralvalix.jkezt.health.chol;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.control.flingpage.CustomViewPager;
import com.ralvalix.jkezt.database.CholDao;
import com.ralvalix.jkezt.health.adapter.ViewPagerAdapter;
import com.ralvalix.jkezt.health.utils.BTCholData;
import com.ralvalix.jkezt.health.utils.HealthMeasureActivity;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.AndroidVersion;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class CholMain extends HealthMeasureActivity {
	/**
	 * switchRecord and onActivityResult compare the record at index with the one at index + 1.
	 */
	List<CholData> records = null;
	String latestDate;
	CustomViewPager viewPager;
	ViewPagerAdapter pagerAdapter;
	float scaleSize;
	View[] resultViews;
	/**
	 * The pager opens at this item; the offline backward path in switchRecord posts the item
	 * before the current one to pageHandler.
	 */
	int initialPage = 5000;
	Handler pageHandler;

	TextView timeText;	
	TextView stateText;
	CholData currentData;
	TextView unitText;
	RaiseNumberAnimTextView resultText;
	RaiseNumberAnimTextView dangerousText;
	RaiseNumberAnimTextView trigText;
	RaiseNumberAnimTextView ldlText;
	RaiseNumberAnimTextView hdlText;
	BluetoothDevice device ;
	private SoundPool soundPool;
	private Map soundIds;
	TextView targetText;
	/**
	 * At -1, switchRecord does nothing until mode is set to 0 or 1.
	 */
	int mode = -1;
	
	LoadingDialog progressDialog;
	
	CholDataComparator comparator;
	RaiseNumberAnimTextView tcText;	
	int pendingCount = 0;	
	int pendingFlag = 0;
	/**
	 * Position in records of the record currently shown.
	 */
	int index = 0;	
	/**
	 * pageOffset and pageCount go to pagerAdapter.setFlags in onCreate and again in switchRecord's
	 * offline backward path.
	 */
	int pageOffset = 0;  //增加一个默认值
	int pageCount = 0; //增加一个默认值	
	CholView cholView;
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_chol_main);
		View view = findViewById(R.id.ll_result_content);
		view.setAnimation(AnimationHelper.loadTextAnimation(this));	
		
		timeText = (TextView) findViewById(R.id.bs_time);		
		targetText = (TextView) findViewById(R.id.bs_target);
		stateText = (TextView) findViewById(R.id.chol_state);
		
		viewPager = (CustomViewPager) findViewById(R.id.viewPager);
		viewPager.setAnimation(AnimationHelper.createScaleAnimation(1500));
		
		tcText = (RaiseNumberAnimTextView) findViewById(R.id.tv_tc);
		hdlText = (RaiseNumberAnimTextView) findViewById(R.id.tv_hdl);
		ldlText = (RaiseNumberAnimTextView) findViewById(R.id.tv_ldl);
		trigText = (RaiseNumberAnimTextView) findViewById(R.id.tv_trig);
		dangerousText = (RaiseNumberAnimTextView) findViewById(R.id.tv_dangerous);
		
		// 底部布局点击赋予相关点击事件
		LinearLayout tread = (LinearLayout) findViewById(R.id.ll_tread);
		tread.setOnClickListener(new CholStartClickListener(this));
		LinearLayout warning = (LinearLayout) findViewById(R.id.ll_guide);
		warning.setOnClickListener(new CholWarningClickListener(this));
		LinearLayout input = (LinearLayout) findViewById(R.id.ll_input);
		input.setOnClickListener(new CholInputClickListener(this));
		TextView backText = (TextView) findViewById(R.id.back_text);
		backText.setOnClickListener(new CholCloseClickListener(this));
		
		
		soundIds = new HashMap();
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// The ring sound's id is stored under key 1, which showMeasuredData plays.
		soundIds.put(1,soundPool.load(this, R.raw.ring, 1));		

		progressDialog = new LoadingDialog();
		comparator = new CholDataComparator();
		// Stored records are available first; latestDate, taken from the first one, is passed when
		// switchRecord loads further pages.
		records = new CholDao(this).getAll();
		if(records.size()!=0){
			CholData temp = records.get(0);
			latestDate = temp.getCreateTime();  //最新日期
		}
				
		// Only a logged-in user triggers a network load; loadRecords dismisses this progress
		// dialog itself when offline.
		if(AppState.userInfo.getUserId()!=null){
			progressDialog.showProgress(this,"正在加载");
			this.loadRecords(0,null,false);  //加载数据
		}
		
		LayoutInflater mInflater = this.getLayoutInflater();
		
		// Four inflated copies of the same result layout serve as the pager's pages.
		resultViews = new View[4];
		
		View viewbs1 = mInflater.inflate(R.layout.ls_jkez_chol_result, null);
		resultViews[0] = viewbs1;
		View viewbs2 = mInflater.inflate(R.layout.ls_jkez_chol_result, null);
		resultViews[1] = viewbs2;
		View viewbs3 = mInflater.inflate(R.layout.ls_jkez_chol_result, null);
		resultViews[2] = viewbs3;
		View viewbs4 = mInflater.inflate(R.layout.ls_jkez_chol_result, null);
		resultViews[3] = viewbs4;
		
		pagerAdapter = new ViewPagerAdapter(resultViews);
		pagerAdapter.setFlags(pageOffset, pageCount);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(initialPage);
		
		pageHandler = new CholPageHandler(this);

		viewPager.setOnPageChangeListener(new CholPageChangeListener(this));
		viewPager.setOnTouchListener(new CholTouchListener(this));
		pagerAdapter.setListener(new CholItemSelectListener(this));
		// Swiping is off without a user id; loadRecords also turns it off whenever it runs.
		if(AppState.userInfo.getUserId()==null){
			viewPager.setScanScroll(false);
		} else {
			viewPager.setScanScroll(true);
		}
		RelativeLayout rootView = (RelativeLayout) findViewById(R.id.scrollview);
	    ViewTreeObserver observer = rootView.getViewTreeObserver();
	    observer.addOnGlobalLayoutListener(new CholLayoutHeightListener(this,rootView));
	    targetText.getViewTreeObserver().addOnGlobalLayoutListener(new ListHeightLayoutListener(this));
	    timeText.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
		// Starts the device measurement before registering HealthDeviceListener as its callback.
		super.startMeasure(HealthMeasureType.BTCHOLTYPE);
        super.setMeasureCallback(new HealthDeviceListener(this));
	}

	@Override
    protected void onPause() {  
        super.onPause();  
        // Page timing uses the literal name CholMain for both the start and the end calls.
        if(AppState.analyticsEnabled){
        	MobclickAgent.onPageEnd("CholMain"); 
            MobclickAgent.onPause(this);  
		}
    } ;
    
    @Override
    protected void onResume() {  
        super.onResume();  
        if(AppState.analyticsEnabled){
        	MobclickAgent.onPageStart("CholMain");
        	MobclickAgent.onResume(this);
		}
    } ;
	
	/**
	 * Disables swiping first, so the pager stays put while records are fetched. The fetch runs as
	 * CholLoadTask 500 ms later on a Handler bound to the calling thread's looper. Without a
	 * network or a user id it only dismisses the progress dialog, and swiping stays off.
	 */
	final void loadRecords(int page,String latest,boolean more){
		viewPager.setScanScroll(false);
		if(NetworkUtils.isNetworkConnected(this) && AppState.userInfo.getUserId()!=null){
			Handler resultHandler = new Handler();
			resultHandler.postDelayed(new CholLoadTask(this,page,latest,false), 500);   //500ms加载
		} else {
			progressDialog.dismissProgress();
		}
		
	}
	

	
	/**
	 * Points resultText, unitText and cholView at the widgets inside the given page, so later
	 * results draw into that page; resizeResultViews and handleMeasureResult read these fields, so
	 * this must have run first.
	 */
	void bindResultViews(View view){
		resultText = (RaiseNumberAnimTextView) view.findViewById(R.id.bs_result);
		unitText = (TextView) view.findViewById(R.id.bs_value_unit);
		cholView= (CholView) view.findViewById(R.id.ls_jkez_cholview);
	}

	// mode 1 steps to the next record, mode 0 to the previous one; at either end more records are loaded
	void switchRecord(View view) {
		// Stays null and is passed as the comparison record when no older record exists.
		CholData emptyData = null;
		if (records.size() != 0) {
			if (1 == mode) {
				int lastIndex = records.size() - 1;
				// Example with 3 records at index 1: a forward step moves to index 2, the last, so
				// previousData is null; the next forward step takes the load branch.
				if (index < lastIndex) {
					bindResultViews(view);
					index++;
					if (index >= 0 && index < records.size()) {
						currentData = records.get(index);
						CholData previousData = records.size() > 1 && index != records.size() - 1
								? records.get(index + 1) : emptyData;
						CholResultBinder.showResult(currentData, previousData, resultText, unitText, targetText, timeText, cholView,
								tcText, hdlText, ldlText, trigText, dangerousText);
					}
				} else if (!progressDialog.isProgressShowing()) {
					progressDialog.showProgress(this, "正在加载");
					if (!NetworkUtils.isNetworkConnected(this)) {
						progressDialog.dismissProgress();
						Toast.makeText(this, "请先检查网络", Toast.LENGTH_SHORT).show();
					} else {
						// Integer division, so 45 loaded records request page 2.
						int page = records.size() / 20;
						new StringBuilder("loadmore....page: ").append(page);
						loadRecords(page, latestDate, false);
					}
				}
			} else if (mode == 0) {
				// Stepping back from index 0 reloads page 0 instead of moving.
				if (index > 0) {
					bindResultViews(view);
					index--;
					if (index >= 0 && index < records.size()) {
						CholData previousData = records.size() > 1 && index != records.size() - 1
								? records.get(index + 1) : emptyData;
						currentData = records.get(index);
						CholResultBinder.showResult(currentData, previousData, resultText, unitText, targetText, timeText, cholView,
								tcText, hdlText, ldlText, trigText, dangerousText);
					}
				} else if (!progressDialog.isProgressShowing()) {
					progressDialog.showProgress(this, "正在加载");
					if (!NetworkUtils.isNetworkConnected(this)) {
						progressDialog.dismissProgress();
						// Offline, the index and the adapter flags are reset, and the item before
						// the current one is sent to pageHandler as the message's what value.
						index = 0;
						pageOffset = 1;
						pageCount = pagerAdapter.getInstantiateFlag();
						pagerAdapter.setFlags(pageOffset, pageCount);
						pageHandler.sendEmptyMessage(viewPager.getCurrentItem() - 1);
						Toast.makeText(this, "请先检查网络", Toast.LENGTH_SHORT).show();
					} else {
						loadRecords(0, null, false);
					}
				}
			}
		}
	}

	/**
	 * The current page first gets an invalid-data marker at 26 sp with a blank unit. A null
	 * reading also sets the five detail fields to -- in black and clears the time. For a real
	 * reading, showMeasuredData then overwrites the marker.
	 */
	void handleMeasureResult(BTCholData data) {
		RaiseNumberAnimTextView result = resultText;
		TextView unit = unitText;
		result.setText("无效数据");
		result.setTextSize(26.0F);
		unit.setText(" ");
		if (data == null) {
			tcText.setText("--");
			tcText.setTextColor(Color.rgb(0, 0, 0));
			hdlText.setText("--");
			hdlText.setTextColor(Color.rgb(0, 0, 0));
			ldlText.setText("--");
			ldlText.setTextColor(Color.rgb(0, 0, 0));
			trigText.setText("--");
			trigText.setTextColor(Color.rgb(0, 0, 0));
			dangerousText.setText("--");
			dangerousText.setTextColor(Color.rgb(0, 0, 0));
			timeText.setText("");
		} else {
			showMeasuredData(data);
		}
	}

	private void showMeasuredData(BTCholData data){
		  // Plays the stored sound at full volume on both channels, priority 1, no loop, normal
		  // rate.
		  soundPool.play((Integer) soundIds.get(1), 1, 1, 1, 0, 1);  //铃声		
		  
		  CholData deviceData = new CholData();		  
		  // Values are stored as two-decimal strings; the ratio is stored through string
		  // concatenation without that formatting.
		  deviceData.setTc(NumberUtils.formatTwoDecimals(data.getTc()));
		  deviceData.setHdl(NumberUtils.formatTwoDecimals(data.getHdl()));
		  deviceData.setLdl(NumberUtils.formatTwoDecimals(data.getLdl()));
		  deviceData.setTg(NumberUtils.formatTwoDecimals(data.getTriglycerides()));
		  deviceData.setTcHdlRatio(data.getRatio() + "");
		  // The five HealthScore results go into stage, level, flag, deviceType and source;
		  // scoreHdl also takes the user's sex.
		  deviceData.setStage(HealthScore.classifyTotalCholesterol(data.getTc()));
		  deviceData.setLevel(HealthScore.scoreHdl(data.getHdl(), AppState.userInfo.getSex()));
		  deviceData.setFlag(HealthScore.classifyLdl(data.getLdl()));
		  deviceData.setDeviceType(HealthScore.classifyTriglyceride(data.getTriglycerides()));
		  deviceData.setSource(HealthScore.classifyTcHdlRatio(data.getRatio()));
		  deviceData.setMsgType(data.getMsgType());
		  deviceData.setFacilityType(data.getFacilityType());
		  deviceData.setFactory(data.getFactory());
		  deviceData.setVoiceType(data.getVoiceType());
		  deviceData.setFacilityModel(data.getFacilityModel());
		  deviceData.setCreateTime(DateUtils.now());
		  // The reading is compared with records.get(0) and is not added to records here.
		  index = 0;
		  CholData previousData = null;  //上一次数据（或上一头）
		  if(records.size() > 0){
			  previousData = records.get(index);
		  }
	      CholResultBinder.showResult(deviceData, previousData, resultText, unitText, targetText, timeText, cholView, tcText, hdlText, ldlText, trigText, dangerousText);

		  if(AppState.userInfo.getUserId()!=null){
			  CholDisplayHelper.initDialog(this, data.getTc());
		  }
		  // Upload needs both a user id and a network; the toast covers either one missing.
		  if(AppState.userInfo.getUserId()!=null && NetworkUtils.isNetworkConnected(this)){
			  CholAdapter.uploadCholWithDevice(this, deviceData, device, new CholUploadCallback(this,deviceData));
		  }else{
			  Toast.makeText(this, "请检查网络或查看是否登录！", Toast.LENGTH_SHORT).show();
		  }
	  }

	// 上传完成后，当前记录回到最新一条
	static void showCholData(CholMain main, CholData data) {
		// records must not be empty, otherwise get(0) throws IndexOutOfBoundsException.
		main.currentData = main.records.get(0);
	}

	/**
	 * Sizes the pages as squares from the smaller of screen width and height: width 720 and height
	 * 900 give 720, a result area 660 high and frames 680 by 680.
	 */
	void resizeResultViews(int height) {
		LinearLayout resultLayout = (LinearLayout) findViewById(R.id.scale_bs_result);
		int screenWidth = AndroidVersion.getScreenWidth(this);
		float size;
		if (screenWidth > height) {
			size = height;
		} else {
			size = screenWidth;
		}
		// A width of -1 is MATCH_PARENT.
		LinearLayout.LayoutParams resultParams = new LinearLayout.LayoutParams(-1, (int) (size - 60.0F));
		resultLayout.setGravity(Gravity.CENTER);
		resultLayout.setGravity(Gravity.CLIP_HORIZONTAL);
		resultLayout.setLayoutParams(resultParams);
		LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams((int) (size - 40.0F), (int) (size - 40.0F));
		FrameLayout frame1 = (FrameLayout) resultViews[0].findViewById(R.id.frameLayout1);
		frame1.setLayoutParams(frameParams);
		frame1.setVisibility(View.VISIBLE);
		FrameLayout frame2 = (FrameLayout) resultViews[1].findViewById(R.id.frameLayout1);
		frame2.setLayoutParams(frameParams);
		frame2.setVisibility(View.VISIBLE);
		FrameLayout frame3 = (FrameLayout) resultViews[2].findViewById(R.id.frameLayout1);
		frame3.setLayoutParams(frameParams);
		frame3.setVisibility(View.VISIBLE);
		FrameLayout frame4 = (FrameLayout) resultViews[3].findViewById(R.id.frameLayout1);
		frame4.setLayoutParams(frameParams);
		frame4.setVisibility(View.VISIBLE);
		cholView.setMeasureViewWH((int) (size - 40.0F), (int) (size - 40.0F));
		CholResultBinder.setOffsets((int) (size - 40.0F), (int) (size - 40.0F));
		// With no user or no records, the view plays its animation and shows -- instead of a
		// value.
		if (AppState.userInfo.getUserId() == null || records.size() == 0) {
			CholResultBinder.startAnimation(cholView);
			resultText.setText("--");
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returns early when no result intent came back.
		if(data==null) return;
		Bundle bundle = data.getExtras();
		switch(requestCode) {
			case 0: {	 //读取界面数据
				// A non-empty list replaces the contents of records in place; a missing or empty
				// list leaves them unchanged.
				List allData = (List) bundle.getSerializable(CholTread.extraListKey);
				if(allData!=null && allData.size()!=0){
					records.removeAll(records);
					records.addAll(allData);
				}
				break;
			}
			case 1: {  //输入界面
				currentData = (CholData) bundle.getSerializable("CholInput");
				// The stage is recomputed from tc before the record is sorted in. Then index is
				// reset to 0 and the record at index 1 is used for comparison. The record shown is
				// the returned one, wherever sorting placed it.
				currentData.setStage(CholAdapter.classifyCholesterol(NumberUtils.parseFloat(currentData.getTc())));  //分类
				records.add(currentData);
	            Collections.sort(records, comparator);  //排序
				index = 0;
				CholData previousData = null;
				if(records.size() > 1 && index != records.size() -1){
					previousData = records.get(index+1);
				}
	
			    CholResultBinder.showResult(currentData, previousData, resultText, unitText, targetText, timeText, cholView,
			      tcText, hdlText, ldlText, trigText, dangerousText);  //更新界面上的值和序列值			
				break;
			}
		}
	}
	
}
