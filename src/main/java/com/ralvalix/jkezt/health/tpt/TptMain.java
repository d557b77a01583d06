/*
 * Temperature measuring screen. onCreate loads stored records from the local database into
 * dataList and starts a network load when a user id exists. It then builds a four-page ViewPager
 * of result layouts, registers listeners and starts Bluetooth temperature measurement. Page swipes
 * reach showAdjacentPage, which moves the shared index pos through dataList, rebinds the shown
 * page through TptResultBinder and loads more records at either end. onMeasured shows and uploads
 * a device reading. onActivityResult merges records returned under request code 0 (the list stored
 * under TptTread.extraKey) and request code 1 (a single record stored under "TptInput").
 */
package com.ralvalix.jkezt.health.tpt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.control.flingpage.CustomViewPager;
import com.ralvalix.jkezt.database.TptDao;
import com.ralvalix.jkezt.health.adapter.ViewPagerAdapter;
import com.ralvalix.jkezt.health.utils.BTTptData;
import com.ralvalix.jkezt.health.utils.HealthMeasureActivity;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.AndroidVersion;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class TptMain extends HealthMeasureActivity {
	ImageView pointer;
	RaiseNumberAnimTextView resultText;
	TextView unitText;
	TextView timeView;
	TextView targetLabelView;
	TextView bsTarget;
	RaiseNumberAnimTextView stateText;
	BluetoothDevice mBluetoothDevice;
	SoundPool sp;
	Map<Integer, Integer> suondMap;
	
	/**
	 * Orders dataList after a manually entered record is added.
	 */
	TptDateComparator comparator;
	int stay = 5000;//当前所在页的位置

	String lastDate;
	
	float lastTouchX;
	int layoutHeight;//滚动区域高度
	int topOffset;//测量时间控件高度
	int first = 0;
	
	/**
	 * The record currently shown. Its index in dataList is kept in pos.
	 */
	TptData bs;
	List<TptData> dataList = null;
	
	/**
	 * Turns paging off while loading. With network and a user id, a TptLoadTask is posted after
	 * 500 ms; otherwise the loading dialog is simply dismissed. new Handler() binds to the calling
	 * thread's Looper, so this must run on a thread that has one, such as the main thread.
	 */
	final void loadData(int loadType, String lastDateStr, boolean flag) {
		viewPager.setScanScroll(false);
		if(NetworkUtils.isNetworkConnected(this) && AppState.userInfo.getUserId()!=null){
			Handler localHandler = new Handler();
			TptLoadTask localBmLoadTask = new TptLoadTask(this,loadType, lastDateStr, false);
			localHandler.postDelayed(localBmLoadTask, 500L);
		}else{
			loadingDialog.dismissProgress();
		}
	}
	
	CustomViewPager viewPager;
	ViewPagerAdapter adapter;
	View[] viewArr;

	/**
	 * 1 moves to the next index and 0 to the previous one. The initial -1 matches neither, so
	 * showAdjacentPage does nothing until a listener sets a direction.
	 */
	int scrollDirection = -1;
	int onPageSelectedPosition = 0;
	
	int destroyFlag = 0;
	int instantiateFlag = 0;

	/**
	 * Index of bs within dataList. It starts at 0 and only changes in the guarded steps of
	 * showAdjacentPage or by being reset to 0.
	 */
	int pos = 0;

	Handler handler6;

	LoadingDialog loadingDialog;
	
	/**
	 * Points the result fields at the page about to be shown, so the binder writes into that page
	 * rather than the previous one. Each page is a separate inflation of the same layout.
	 */
	void bindResultViews(View layout){
		resultText = (RaiseNumberAnimTextView)layout.findViewById(R.id.tpt_result);
		unitText =  (TextView) layout.findViewById(R.id.tpt_value_unit);
		pointer = (ImageView) layout.findViewById(R.id.ls_jkez_tpt_pointer);
	}

	// 按滑动方向显示下一条或上一条记录，到达末尾时加载更多数据
	void showAdjacentPage(int position, View view) {
		// With an empty list, a swipe changes nothing.
		if (dataList.size() != 0) {
			if (1 == scrollDirection) {
				// For example, with 3 records and pos at 1, a forward swipe sets pos to 2 and
				// shows the record there with a null neighbour. Another forward swipe at pos 2
				// triggers a load.
				int last = dataList.size() - 1;
				if (pos < last) {
					bindResultViews(view);
					pos++;
					if (pos >= 0 && pos < dataList.size()) {
						bs = dataList.get(pos);
						// The neighbour passed to the binder is the record at pos + 1, or null
						// when bs is the last one.
						TptData nextData = dataList.size() > 1 && pos != dataList.size() - 1
								? dataList.get(pos + 1) : null;
						TptResultBinder.bindTemperature(bs, nextData, resultText, unitText, timeView, pointer, targetLabelView, stateText);
					}
				} else if (!loadingDialog.isProgressShowing()) {
					loadingDialog.showProgress(this, "正在加载");
					if (!NetworkUtils.isNetworkConnected(this)) {
						loadingDialog.dismissProgress();
						Toast.makeText(this, "请先检查网络", Toast.LENGTH_SHORT).show();
					} else {
						// The page number comes from the count. For example, 45 records give page
						// 2 through integer division by 20, and it is passed with lastDate.
						int page = dataList.size() / 20;
						new StringBuilder("loadmore....page: ").append(page);
						loadData(page, lastDate, false);
					}
				}
			} else if (scrollDirection == 0) {
				// Going backward from pos 0 reloads from the start with loadData(0, null, ...).
				// Without network it instead resets pos, updates the adapter flags and sends the
				// page before the current one to handler6.
				if (pos > 0) {
					bindResultViews(view);
					pos--;
					if (pos >= 0 && pos < dataList.size()) {
						bs = dataList.get(pos);
						TptData nextData = dataList.size() > 1 && pos != dataList.size() - 1
								? dataList.get(pos + 1) : null;
						TptResultBinder.bindTemperature(bs, nextData, resultText, unitText, timeView, pointer, targetLabelView, stateText);
					}
				} else if (!loadingDialog.isProgressShowing()) {
					loadingDialog.showProgress(this, "正在加载");
					if (!NetworkUtils.isNetworkConnected(this)) {
						loadingDialog.dismissProgress();
						pos = 0;
						destroyFlag = 1;
						instantiateFlag = adapter.getInstantiateFlag();
						adapter.setFlags(destroyFlag, instantiateFlag);
						handler6.sendEmptyMessage(viewPager.getCurrentItem() - 1);
						Toast.makeText(this, "请先检查网络", Toast.LENGTH_SHORT).show();
					} else {
						loadData(0, null, false);
					}
				}
			}
		}
	}

	// 处理设备测得的体温数据：显示、预警并上传
	void onMeasured(BTTptData data) {
		// Plays the sound stored under key 1 in onCreate at full volume, without looping.
		sp.play(suondMap.get(1), 1.0F, 1.0F, 1, 0, 1.0F);
		TptData tptData = new TptData();
		String value;
		// Type 1 uses the skin temperature and type 2 the temperature. Any other type leaves value
		// null.
		if (data.getType() == 1) {
			value = "" + data.getSkinTemperature();
		} else if (data.getType() == 2) {
			value = "" + data.getTemperature();
		} else {
			value = null;
		}
		tptData.setValue(value);
		// Device details go into the record's general fields: the model into remark, msgType into
		// seq, facilityType into period, factory into hour and voiceType into slot.
		tptData.setRemark(data.getFacilityModel());
		tptData.setSeq(data.getMsgType());
		tptData.setPeriod(data.getFacilityType());
		tptData.setHour(data.getFactory());
		tptData.setSlot(data.getVoiceType());
		tptData.setCreateTime(DateUtils.now());
		// Stores today's weekday, as TptInput.upload does for the picked date.
		tptData.setMeasureMode(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
		// The reading is shown first, with the first stored record as its neighbour, but this
		// method does not add it to dataList.
		pos = 0;
		TptResultBinder.bindTemperature(tptData, dataList.size() > 0 ? dataList.get(0) : null, resultText, unitText, timeView, pointer, targetLabelView, stateText);
		if (AppState.userInfo.getUserId() != null) {
			TptLoadingDialogHelper.showLoading(this, Float.parseFloat(value));
		}
		// Uploading needs both a user id and a network connection; otherwise a toast asks the user
		// to check.
		if (AppState.userInfo.getUserId() != null && NetworkUtils.isNetworkConnected(this)) {
			TptRequests.uploadEtgDataWithDevice(this, tptData, mBluetoothDevice, new TptMainUploadCallback(this, tptData));
		} else {
			Toast.makeText(this, "请检查网络或查看是否登录！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Points bs at the first record, whatever record is passed in. dataList must not be empty, or
	 * get(0) throws.
	 */
	void selectLatest(TptData data) {
		bs = dataList.get(0);
	}

	// 按屏幕宽度与可用高度中的较小值调整结果区域大小
	void resizeResultViews(int height) {
		LinearLayout resultLayout = (LinearLayout) findViewById(R.id.scale_bs_result);
		int screenWidth = AndroidVersion.getScreenWidth(this);
		float size;
		// For example, a width of 1080 and a height of 900 give a size of 900. The result area is
		// then 880 tall at full width (-1 is MATCH_PARENT), and each page frame is 860 by 860.
		if (screenWidth > height) {
			size = height;
		} else {
			size = screenWidth;
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, (int) (size - 20.0F));
		resultLayout.setGravity(Gravity.CENTER);
		resultLayout.setGravity(Gravity.CLIP_HORIZONTAL);
		resultLayout.setLayoutParams(params);
		LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams((int) (size - 40.0F), (int) (size - 40.0F));
		FrameLayout frame1 = (FrameLayout) viewArr[0].findViewById(R.id.frameLayout1);
		frame1.setLayoutParams(frameParams);
		frame1.setVisibility(View.VISIBLE);
		FrameLayout frame2 = (FrameLayout) viewArr[1].findViewById(R.id.frameLayout1);
		frame2.setLayoutParams(frameParams);
		frame2.setVisibility(View.VISIBLE);
		FrameLayout frame3 = (FrameLayout) viewArr[2].findViewById(R.id.frameLayout1);
		frame3.setLayoutParams(frameParams);
		frame3.setVisibility(View.VISIBLE);
		FrameLayout frame4 = (FrameLayout) viewArr[3].findViewById(R.id.frameLayout1);
		frame4.setLayoutParams(frameParams);
		frame4.setVisibility(View.VISIBLE);
		// Logged out or with no records, the page last passed to bindResultViews shows "--".
		if (AppState.userInfo.getUserId() == null || dataList.size() == 0) {
			resultText.setText("--");
		}
	}

	/**
	 * Ignores position, resets pos and always returns 0.
	 */
	int resetPosition(int position) {
		pos = 0;
		return 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without an intent is skipped.
		if(data != null){
			Bundle bundle = data.getExtras();
			tpt(requestCode,bundle);
		}
	}
	
	private void tpt(int requestCode,Bundle bundle) {
		List<TptData> tptDatas;
		
		// Code 0 replaces the whole of dataList with the returned list. An empty or absent list
		// keeps the current data.
		switch (requestCode) {
			case 0:
				tptDatas = (List<TptData>)bundle.getSerializable(TptTread.extraKey);
				if(tptDatas!=null&&tptDatas.size()!=0){
					dataList.removeAll(dataList);
					dataList.addAll(tptDatas);
				}
				break;
				
			// Code 1 adds the record and sorts the list. It then binds the added record, with
			// whatever sorts to index 1 as its neighbour, and resets pos to 0.
			case 1:
				bs=(TptData)bundle.getSerializable("TptInput");
				
				dataList.add(bs);
				Collections.sort(dataList,comparator);
				
				pos = 0;
				TptData nextData;
				if(dataList.size() > 1){
					nextData = dataList.get(pos+1);
				}else{
					nextData = null;
				}
				TptResultBinder.bindTemperature(bs, nextData, resultText, unitText, timeView, pointer, targetLabelView, stateText);
				
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_tpt_main);
		
		findViewById(R.id.ll_state_content).setAnimation(AnimationHelper.loadTextAnimation(this));
		
		timeView = (TextView)findViewById(R.id.bs_time);
		bsTarget = (TextView)findViewById(R.id.bs_target);
		targetLabelView = (TextView)findViewById(R.id.bs_target);
		stateText = (RaiseNumberAnimTextView)findViewById(R.id.tpt_state);

		viewPager = (CustomViewPager) findViewById(R.id.viewPager);
		viewPager.setAnimation(AnimationHelper.createScaleAnimation(1500));
		
		((LinearLayout)findViewById(R.id.ll_tread)).setOnClickListener(new  TptMainTreadClickListener(this));
		((LinearLayout)findViewById(R.id.ll_guide)).setOnClickListener(new TptMainWarningClickListener(this));
		((LinearLayout)findViewById(R.id.ll_input)).setOnClickListener(new TptMainInputClickListener(this));
		
		((TextView)findViewById(R.id.back_text)).setOnClickListener(new TptMainCloseListener(this));
		
		// The sound pool plays one stream at a time. The id of the ring sound is kept under key 1
		// for onMeasured.
		suondMap = new HashMap<>();
		sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		int music = sp.load(this, R.raw.ring, 1);
		suondMap.put(1, music);

		loadingDialog = new LoadingDialog();
		comparator = new TptDateComparator();
		// Local records fill the screen before any network load. The first record's creation time
		// becomes lastDate, which is passed to loadData when paging forward.
		TptDao dao = new TptDao(this);
		dataList = dao.findAll();
		if(dataList.size() != 0){
			lastDate = dataList.get(0).getCreateTime();
		}
		// The progress dialog is shown before loadData, which dismisses it itself when offline.
		if(AppState.userInfo.getUserId()!=null){
			loadingDialog.showProgress(this, "正在加载");
			loadData(0,null, false);
		}
		
		LayoutInflater inflater = getLayoutInflater();
		// Four copies of the result layout back the pager. resizeResultViews reaches them by
		// indexes 0 to 3, so the array must hold at least four views.
		viewArr = new View[4];
		View view1 = inflater.inflate(R.layout.ls_jkez_tpt_result, null);
		viewArr[0] = view1;
		View view2 = inflater.inflate(R.layout.ls_jkez_tpt_result, null);
		viewArr[1] = view2;
		View view3 = inflater.inflate(R.layout.ls_jkez_tpt_result, null);
		viewArr[2] = view3;
		View view4 = inflater.inflate(R.layout.ls_jkez_tpt_result, null);
		viewArr[3] = view4;
		
		adapter = new ViewPagerAdapter(viewArr);
		adapter.setFlags(destroyFlag, instantiateFlag);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(stay);

		handler6 = new TptMainPageHandler(this);
		
		viewPager.setOnPageChangeListener(
				new TptMainPageChangeListener(this)
				);

		viewPager.setOnTouchListener(new TptMainTouchListener(this));
		
		adapter.setListener(new TptMainItemClickListener(this));
		
		
		// Paging is enabled only for a logged-in user. loadData turns it off again for each load.
		if(AppState.userInfo.getUserId()==null){
			viewPager.setScanScroll(false);
		}else{
			viewPager.setScanScroll(true);
		}
		// Sizing that depends on measured heights waits for global layout, because view sizes are
		// known only after layout.
		RelativeLayout scrollView = (RelativeLayout) findViewById(R.id.scrollview);
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
		new TptMainLayoutListener(this,scrollView)
		);
	
	bsTarget.getViewTreeObserver().addOnGlobalLayoutListener(
			new TptMainHeightListener(this)
			);

	timeView.getViewTreeObserver().addOnGlobalLayoutListener(
			new TptLayoutListener(this)
			);
		// Measurement starts last, after the views, sound and data list it relies on exist. The
		// callback is registered right after it.
		super.startMeasure(HealthMeasureType.BTTEMPERATURETYPE);
		super.setMeasureCallback(new TptMainHealthListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Page analytics are recorded only when enabled. onPause ends the page that onResume
		// started.
		if(AppState.analyticsEnabled){
			MobclickAgent.onPageEnd("TptMain");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(AppState.analyticsEnabled){
			MobclickAgent.onPageStart("TptMain");
			MobclickAgent.onResume(this);
		}
	}
}
