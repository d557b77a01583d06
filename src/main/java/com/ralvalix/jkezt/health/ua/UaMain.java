/*
 * Screen showing uric acid results one at a time in a four-view pager that starts at item 5000.
 * Records come first from the local UaDao and then, for a logged-in user on a network, from a
 * LoadTask posted after 500 ms. The list is ordered by comparator and position indexes it:
 * pageDirection 1 steps position up, loading the next page of 20 at the end, and 0 steps it down,
 * reloading page 0 at the start. UaViewHelper shows each record against the one at position + 1.
 * Bluetooth readings go through onDeviceResult, and manual entries return from UaInput via
 * onActivityResult.
 */
package com.ralvalix.jkezt.health.ua;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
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
import com.ralvalix.jkezt.database.UaDao;
import com.ralvalix.jkezt.health.adapter.ViewPagerAdapter;
import com.ralvalix.jkezt.health.utils.BTUaData;
import com.ralvalix.jkezt.health.utils.HealthMeasureActivity;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.AndroidVersion;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * It's the ui for knowing uric acid result 
 * and using uric acid function
 *
 */
@SuppressLint("NewApi")
public class UaMain extends HealthMeasureActivity {
	
	TextView timeView;
	View[] pageViews;
	TextView targetView;
	float scale;
	ImageView pointerView;
	Handler pageHandler;
	TextView targetView2;
	BluetoothDevice device;
	UaDateDescComparator comparator;
	LoadingDialog loadingDialog;
	ViewPagerAdapter pagerAdapter;
	RaiseNumberAnimTextView resultView;
	int lastScrollPage = 0;
	TextView unitView;
	RaiseNumberAnimTextView stateView;
	SoundPool soundPool;
	/**
	 * Measure time of the first stored record, passed as the query when loading further pages.
	 */
	String lastMeasureTime;
	List<UaData> records = null;
	/**
	 * A large start item leaves room to page in both directions from the start.
	 */
	int initialPage = 5000;
	CustomViewPager viewPager;
	/**
	 * 1 moves position up the list and 0 moves it down; -1, the initial value, matches neither
	 * branch of showScrolledRecord.
	 */
	int pageDirection = -1;
	Map soundIds;
	int lastLoadedCount = 0;
	/**
	 * Passed with pageStart to the adapter's setFlags; the offline branch of showScrolledRecord
	 * sets pageStart to 1 and takes the count from the adapter's instantiate flag.
	 */
	int pageCount = 0;
	int pageStart = 0;
	//测量结果
	UaData current;
	/**
	 * Index into records of the record on screen; the record at position + 1 is its comparison
	 * target.
	 */
	int position = 0;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Nothing happens when no data Intent comes back.
		if(null != data){
			Bundle extras = data.getExtras();
			switch(requestCode){
			// Code 0 replaces every record with UaTread's list, but keeps the old list when the
			// new one is null or empty.
			case 0:
				List newRecords = (List) extras.getSerializable(UaTread.extraListKey);
				if (newRecords != null && newRecords.size() != 0) {
					// removeAll with itself empties the list in place, so the same list object
					// stays in use.
					records.removeAll(records);
					records.addAll(newRecords);
				}
				break;
			case 1:
				//手动输入新加记录
				current = (UaData) extras.getSerializable("UaInput");
				//设置血尿酸测量结果结果状态值
				current.setLevel(UaDataApi.classifyUaLevel(NumberUtils.parseFloat(current.getResult())));
				// After the sort, position is reset to 0, so the target is index 1 whenever there
				// are at least two records.
				records.add(current);
				Collections.sort(records, comparator);
				position = 0;
				UaData target = null;
				if (records.size() > 1 && position != records.size() - 1) {
					target = records.get(position + 1);
					
				}
				//更新界面显示
				UaViewHelper.updateResultView(current, target, 
						resultView, unitView, targetView, timeView, pointerView, stateView);
			}
		}
	}

	/**
	 * Turns off pager scrolling, then either posts LoadTask after 500 ms on a Handler for the
	 * calling thread's looper or, when offline or logged out, only dismisses the loading dialog.
	 */
	final void loadRecords(int index, String query, boolean refresh) {
		viewPager.setScanScroll(false);
		if (NetworkUtils.isNetworkConnected(this) && AppState.userInfo.getUserId() != null) {
			
			new Handler()
			.postDelayed(new LoadTask(this, index, query, false), 500L);
			
		} else {
			// The dialog must already exist; onCreate creates it before its first call here.
			loadingDialog.dismissProgress();
			return;
		}
		
	}
	
	/**
	 * Points the result, unit and pointer fields at the widgets of the given page view, so updates
	 * reach the page now shown.
	 */
	private void bindResultViews(View view) {
		this.resultView = (RaiseNumberAnimTextView) view.findViewById(R.id.bs_result);
		this.unitView = (TextView) view.findViewById(R.id.bs_value_unit);
		this.pointerView = (ImageView) view.findViewById(R.id.ls_jkez_ua_pointer);
	}

	/**
	 * Shows the record for the page scrolled to, or loads more records
	 * when the end of the list is reached
	 */
	static void showScrolledRecord(UaMain main, int page, View view) {
		UaData noTarget = null;
		// With no records neither direction does anything.
		if (main.records.size() != 0) {
			if (1 == main.pageDirection) {
				int lastIndex = main.records.size() - 1;
				// With 3 records, position 1 steps to 2 and is shown with no target; a further
				// step at 2 starts a load instead.
				if (main.position < lastIndex) {
					main.bindResultViews(view);
					main.position++;
					if (main.position >= 0 && main.position < main.records.size()) {
						main.current = main.records.get(main.position);
						UaData target = main.records.size() > 1 && main.position != main.records.size() - 1
								? main.records.get(main.position + 1) : noTarget;
						UaViewHelper.updateResultView(main.current, target, main.resultView, main.unitView,
								main.targetView, main.timeView, main.pointerView, main.stateView);
					}
				} else if (!main.loadingDialog.isProgressShowing()) {
					main.loadingDialog.showProgress(main, "正在加载");
					if (!NetworkUtils.isNetworkConnected(main)) {
						main.loadingDialog.dismissProgress();
						Toast.makeText(main, "请先检查网络", Toast.LENGTH_SHORT).show();
					} else {
						// Integer division picks the next page: 40 records and 45 records both
						// request page 2.
						int nextPage = main.records.size() / 20;
						new StringBuilder("loadmore....page: ").append(nextPage);
						main.loadRecords(nextPage, main.lastMeasureTime, false);
					}
				}
			} else if (main.pageDirection == 0) {
				// At position 0 a step down reloads page 0 instead of moving.
				if (main.position > 0) {
					main.bindResultViews(view);
					main.position--;
					if (main.position >= 0 && main.position < main.records.size()) {
						main.current = main.records.get(main.position);
						UaData target = main.records.size() > 1 && main.position != main.records.size() - 1
								? main.records.get(main.position + 1) : noTarget;
						UaViewHelper.updateResultView(main.current, target, main.resultView, main.unitView,
								main.targetView, main.timeView, main.pointerView, main.stateView);
					}
				} else if (!main.loadingDialog.isProgressShowing()) {
					main.loadingDialog.showProgress(main, "正在加载");
					if (!NetworkUtils.isNetworkConnected(main)) {
						// Offline, resets position and the pager flags and sends the pager handler
						// the index of the item before the current one.
						main.position = 0;
						main.pageStart = 1;
						main.pageCount = main.pagerAdapter.getInstantiateFlag();
						main.pagerAdapter.setFlags(main.pageStart, main.pageCount);
						main.pageHandler.sendEmptyMessage(main.viewPager.getCurrentItem() - 1);
						main.loadingDialog.dismissProgress();
						Toast.makeText(main, "请先检查网络", Toast.LENGTH_SHORT).show();
					} else {
						main.loadRecords(0, null, false);
					}
				}
			}
		}
	}

	static void bindPageViews(UaMain main, View view) {
		main.bindResultViews(view);
	}

	/**
	 * Shows and uploads a result received from the bluetooth device
	 */
	static void onDeviceResult(UaMain main, BTUaData data) {
		main.soundPool.play((Integer) main.soundIds.get(1), 1.0F, 1.0F, 1, 0, 1.0F);
		UaData record = new UaData();
		record.setResult(NumberUtils.formatTwoDecimals(data.getValue()));
		record.setMsgType(data.getMsgType());
		record.setFacilityType(data.getFacilityType());
		record.setFactory(data.getFactory());
		record.setVoiceType(data.getVoiceType());
		record.setFacilityModel(data.getFacilityModel());
		record.setMeasureTime(DateUtils.now());
		record.setWeekday(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
		main.position = 0;
		UaViewHelper.updateResultView(record,
				main.records.size() > 0
						? main.records.get(main.position) : null,
				main.resultView, main.unitView, main.targetView, main.timeView, main.pointerView, main.stateView);
		if (AppState.userInfo.getUserId() != null) {
			// Runs for any logged-in user, even when the upload below is skipped for lack of
			// network.
			UaDataHelper.initUtils(main, data.getValue());
		}
		if (AppState.userInfo.getUserId() != null && NetworkUtils.isNetworkConnected(main)) {
			UaDataApi.uploadUaDataWithDevice(main, record, main.device, new UaUploadCallbackImpl(main, record));
		} else {
			Toast.makeText(main, "请检查网络或查看是否登录！", Toast.LENGTH_SHORT).show();
		}
	}

	static void showLatestRecord(UaMain main, UaData data) {
		main.current = main.records.get(0);
	}

	/**
	 * Sizes the result area to the smaller of the screen width and the given height
	 */
	static void resizeResultLayout(UaMain main, int height) {
		LinearLayout resultLayout = (LinearLayout) main.findViewById(R.id.scale_bs_result);
		int screenWidth = AndroidVersion.getScreenWidth(main);
		float size;
		if (screenWidth > height) {
			size = height;
		} else {
			size = screenWidth;
		}
		// -1 is MATCH_PARENT, so the area spans the full width.
		LinearLayout.LayoutParams resultParams = new LinearLayout.LayoutParams(-1, (int) (size - 20.0F));
		resultLayout.setGravity(Gravity.CENTER);
		resultLayout.setGravity(Gravity.CLIP_HORIZONTAL);
		resultLayout.setLayoutParams(resultParams);
		LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams((int) (size - 40.0F),
				(int) (size - 40.0F));
		FrameLayout frame0 = (FrameLayout) main.pageViews[0].findViewById(R.id.frameLayout1);
		frame0.setLayoutParams(frameParams);
		frame0.setVisibility(View.VISIBLE);
		FrameLayout frame1 = (FrameLayout) main.pageViews[1].findViewById(R.id.frameLayout1);
		frame1.setLayoutParams(frameParams);
		frame1.setVisibility(View.VISIBLE);
		FrameLayout frame2 = (FrameLayout) main.pageViews[2].findViewById(R.id.frameLayout1);
		frame2.setLayoutParams(frameParams);
		frame2.setVisibility(View.VISIBLE);
		FrameLayout frame3 = (FrameLayout) main.pageViews[3].findViewById(R.id.frameLayout1);
		frame3.setLayoutParams(frameParams);
		frame3.setVisibility(View.VISIBLE);
		// Shows a placeholder when logged out or when there are no records.
		if (AppState.userInfo.getUserId() == null || main.records.size() == 0) {
			main.resultView.setText("--");
		}
	}

	static int resetPosition(UaMain main, int value) {
		main.position = 0;
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//加载界面
		setContentView(R.layout.ls_jkez_ua_main);
		
		//add animation for page wrapper view
		findViewById(R.id.ll_state_content).setAnimation(AnimationHelper.loadTextAnimation(this));

		//init values of widgets
		this.timeView = (TextView) findViewById(R.id.bs_time);
		this.targetView = (TextView) findViewById(R.id.ua_target);
		this.targetView2 = (TextView) findViewById(R.id.ua_target);
		this.stateView = (RaiseNumberAnimTextView) findViewById(R.id.ua_state);
		this.viewPager = (CustomViewPager) findViewById(R.id.viewPager);
		this.viewPager.setAnimation(AnimationHelper.createScaleAnimation(1500));
		this.comparator = new UaDateDescComparator();
		
		LinearLayout treadLayout = (LinearLayout) findViewById(R.id.ll_tread);
		treadLayout.setOnClickListener(new UaTreadClickListener(this));

		LinearLayout guideLayout = (LinearLayout) findViewById(R.id.ll_guide);
		guideLayout.setOnClickListener(new UaWarningClickListener(this));

		LinearLayout scanLayout = (LinearLayout) findViewById(R.id.ll_input);
		scanLayout.setOnClickListener(new UaInputClickListener(this));

		TextView finishView = (TextView) findViewById(R.id.back_text);
		finishView.setOnClickListener(new UaFinishClickListener(this));
		
		//init sound resource
		this.soundIds = new HashMap();
		// Plays one sound at a time on stream type 3 (STREAM_MUSIC); the loaded id is stored under
		// key 1 for onDeviceResult.
		this.soundPool = new SoundPool(1, 3, 0);
		soundIds.put(Integer.valueOf(1), Integer.valueOf(soundPool.load(this, R.raw.ring, 1)));

		//init loading dialog
		this.loadingDialog = new LoadingDialog();

		//load uric acid record
		this.records = new UaDao(this).findAll();
		if (records.size() != 0) {
			lastMeasureTime = this.records.get(0).getMeasureTime();
		}

		if (AppState.userInfo.getUserId() != null) {
			// Shown here and dismissed by loadRecords when offline or logged out.
			loadingDialog.showProgress(this, "正在加载");
			loadRecords(0, null, false);
		} 
		
		//load view pager page views
		LayoutInflater inflater = getLayoutInflater();
		// Four page views from the same layout go to ViewPagerAdapter; resizeResultLayout indexes
		// exactly these four.
		this.pageViews = new View[4];
		View pageView = inflater
				.inflate(R.layout.ls_jkez_ua_result, null);

		pageViews[0] = pageView;
		pageView = inflater
				.inflate(R.layout.ls_jkez_ua_result, null);
		pageViews[1] = pageView;

		pageView = inflater
				.inflate(R.layout.ls_jkez_ua_result, null);

		pageViews[2] = pageView;
		pageView = inflater
				.inflate(R.layout.ls_jkez_ua_result, null);

		pageViews[3] = pageView;
		
		//load view in to view pager
		pagerAdapter = new ViewPagerAdapter(pageViews);
		pagerAdapter.setFlags(pageStart, pageCount);
		this.viewPager.setAdapter(pagerAdapter);
		this.viewPager.setCurrentItem(initialPage);
		this.pageHandler = new UaPagerHandler(this);
		
		/**
		 * 为viewPager添加滑动事件
		 */
		this.viewPager
				.setOnPageChangeListener(new UaPageChangeListener(this));

		this.viewPager.setOnTouchListener(new UaTouchListener(this));
		
		pagerAdapter.setListener(new UaMainItemClickListener(this));

		// Paging is only enabled for a logged-in user; loadRecords turns it off again while
		// loading.
		if(AppState.userInfo.getUserId() == null) {
			viewPager.setScanScroll(false);
		} else {
			viewPager.setScanScroll(true);
		}
		
		RelativeLayout scrollView = (RelativeLayout) findViewById(R.id.scrollview);
        // Sizes depend on laid-out heights, so they are read in global layout callbacks rather
        // than during onCreate.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new HeightMeasureListener(this, scrollView));
		
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(
        		new LayoutPositionListener(this));

		timeView.getViewTreeObserver().addOnGlobalLayoutListener(
				new UaLayoutListener(this));
		
		// Starts a bluetooth uric acid measurement and then registers the callback for its
		// results.
		startMeasure(HealthMeasureType.BTUATYPE);
		setMeasureCallback(new UaMeasureCallback(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Page and session tracking only run when AppState enables analytics; onResume does the
		// same.
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageEnd("UaMain");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageStart("UaMain");
			MobclickAgent.onResume(this);
		}
	}
}
