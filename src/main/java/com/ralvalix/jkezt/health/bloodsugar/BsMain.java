/*
 * Shows blood sugar readings one record at a time in a pager of four reused result pages, starting
 * on item 5000 so the user can swipe either way. onCreate reads the local records, starts a
 * delayed remote load for a logged-in user, builds the pager and starts Bluetooth measurement. The
 * static helpers take the activity as their first argument and share its fields. These fields are
 * records, currentIndex, currentData, currentValue and the result widgets that bindResultViews
 * points at the page being shown. turnPage steps through records or loads more at either end, and
 * onMeasureResult shows, announces and uploads a new reading.
 */
package com.ralvalix.jkezt.health.bloodsugar;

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
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.control.flingpage.CustomViewPager;
import com.ralvalix.jkezt.database.BsDao;
import com.ralvalix.jkezt.health.adapter.ViewPagerAdapter;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.health.utils.HealthMeasureActivity;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.AndroidVersion;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.TrapezoidButton;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class BsMain extends HealthMeasureActivity {
	LoadingDialog loader;
	CustomViewPager viewPager;
	ViewPagerAdapter adapter;
	View[] pageViews;
	/**
	 * Not read or written anywhere in this class.
	 */
	int scrollState = 0;
	int lastPosition = 0;
	/**
	 * Passed to adapter.setFlags; both are 0 when onCreate runs, and an offline backward turn at
	 * the first record sets them to 1 and the adapter's instantiate flag.
	 */
	int pageStart = 0, pageCount = 0;
	/**
	 * Record on screen, set by turnPage, refreshList and manual input; onMeasureResult shows its
	 * new record without storing it here.
	 */
	BsData currentData;
	Handler pageHandler;

	/**
	 * Re-sorts records after a manually entered reading is added.
	 */
	BsTimeDescComparator dataComparator;

	/**
	 * These five widgets are repointed by bindResultViews to the page being turned to, so they
	 * refer to one page's views at a time.
	 */
	Button equipmentButton;
	RaiseNumberAnimTextView resultView;
	TextView unitView;
	RaiseNumberAnimTextView targetView;
	/**
	 * timeView and targetView come from the activity layout and are bound once in onCreate.
	 */
	TextView timeView;
	TrapezoidButton nightButton,afterMealButton,beforeDawnButton,beforeMealButton;

	BluetoothDevice device;

	float scale;

	String dataId;

	/**
	 * Raw list of BsData, filled from the local database in onCreate; every read casts its
	 * elements to BsData.
	 */
	List records = null;



	/**
	 * Initial pager item, chosen so there are pages on both sides to swipe to.
	 */
	int centerPosition = 5000;
	/**
	 * 1 makes turnPage move to the next index and 0 to the previous; the initial -1 matches
	 * neither branch, so turnPage does nothing.
	 */
	int loadDirection = -1;
	int currentIndex = 0;
	int measureCount = 0;

	/**
	 * Measurement period of the shown record; new Bluetooth and manual readings take this period.
	 */
	int currentValue = 0;
	// 加载状态标记
	int loadingFlag = 0 ;
	// 结果区域与测量时间的高度
	int counterP, counterQ;

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the page and session timing started in onResume, only while analytics is enabled.
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageEnd("BsMain");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageStart("BsMain"); // 统计页面
			MobclickAgent.onResume(this); // 统计时长
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}



	/** 血糖设备提示语音 */
	SoundPool soundPool;
	/**
	 * Key 1 maps to the id returned when the ring sound is loaded in onCreate; onMeasureResult
	 * plays it.
	 */
	@SuppressWarnings("rawtypes")
	Map soundIds;



	/**
	 * Ignores flag: always sets loadingFlag to 1 and returns 1.
	 */
	static int setStep(BsMain main, int flag) {
		main.loadingFlag = 1;
		return 1;
	}

	/**
	 * Ignores index: always resets the shown position to the first record and returns 0.
	 */
	static int resetList(BsMain main, int index) {
		main.currentIndex = 0;
		return 0;
	}

	static void bindPageViews(BsMain main, View view) {
		main.bindResultViews(view);
	}

	/**
	 * Does nothing when records is empty. When a next or previous record exists, the views are
	 * bound to the new page and that record is shown. At an end it shows progress and, when
	 * online, loads more. Example: 45 records, direction 1, index 10 moves to 11, and at index 44
	 * it requests page 45 / 20 = 2.
	 */
	static void turnPage(BsMain main, int position, View view) {
		if (main.records.size() != 0) {
			if (1 == main.loadDirection) {
				int lastIndex = main.records.size() - 1;
				if (main.currentIndex < lastIndex) {
					main.bindResultViews(view);
					main.currentIndex++;
					// Guards the cast and get after the index change; the checks above already
					// keep the index in range.
					if (main.currentIndex >= 0 && main.currentIndex < main.records.size()) {
						main.currentData = (BsData) main.records.get(main.currentIndex);
						main.currentValue = main.currentData.getTimeType();
						BsViewHelper.showMeasureDetail(main.currentData, main.afterMealButton, main.beforeMealButton, main.nightButton, main.beforeDawnButton, main.resultView, main.unitView, main.equipmentButton, main.targetView, main.timeView);
					}
				} else if (!main.loader.isProgressShowing()) {
					main.loader.showProgress(main, "正在加载");
					// Progress is shown before the network check, so the offline branch has to
					// dismiss it.
					if (!NetworkUtils.isNetworkConnected(main)) {
						Toast.makeText(main, "请先检查网络", Toast.LENGTH_SHORT).show();
						main.loader.dismissProgress();
					} else {
						// 每页 20 条记录
						int page = main.records.size() / 20;
						new StringBuilder("loadmore....page: ").append(page);
						// dataId holds the first local record's date-time, read in onCreate.
						main.loadData(page, main.dataId, false);
					}
				}
			} else if (main.loadDirection == 0) {
				// Moving back from index 0 reloads the first page with no id.
				if (main.currentIndex > 0) {
					main.bindResultViews(view);
					main.currentIndex--;
					if (main.currentIndex >= 0 && main.currentIndex < main.records.size()) {
						main.currentData = (BsData) main.records.get(main.currentIndex);
						main.currentValue = main.currentData.getTimeType();
						BsViewHelper.showMeasureDetail(main.currentData, main.afterMealButton, main.beforeMealButton, main.nightButton, main.beforeDawnButton, main.resultView, main.unitView, main.equipmentButton, main.targetView, main.timeView);
					}
				} else if (!main.loader.isProgressShowing()) {
					main.loader.showProgress(main, "正在加载");
					if (!NetworkUtils.isNetworkConnected(main)) {
						// Offline, the view resets to the first record, resets the adapter flags
						// and sends the handler the item before the current one.
						main.loader.dismissProgress();
						main.currentIndex = 0;
						main.pageStart = 1;
						main.pageCount = main.adapter.getInstantiateFlag();
						main.adapter.setFlags(main.pageStart, main.pageCount);
						main.pageHandler.sendEmptyMessage(main.viewPager.getCurrentItem() - 1);
						Toast.makeText(main, "请先检查网络", Toast.LENGTH_SHORT).show();
					} else {
						main.loadData(0, null, false);
					}
				}
			}
		}
	}

	/**
	 * Plays the ring sound and builds a BsData from the device fields, with the current period,
	 * the current time and Calendar's weekday (Sunday is 1, Saturday 7). It shows the record,
	 * resets the index to 0 and uploads it only for a logged-in user with a network.
	 */
	static void onMeasureResult(BsMain main, BTBsData data) {
		main.soundPool.play((Integer) main.soundIds.get(1), 1.0F, 1.0F, 1, 0, 1.0F);
		main.measureCount++;
		BsData record = new BsData();
		record.setValue("" + data.getSugar());
		record.setTimeType(main.currentValue);
		record.setMinute(data.getMsgType());
		record.setFlag(data.getVoiceType());
		record.setDuration(data.getFacilityType());
		record.setSecond(data.getFactory());
		record.setNote(data.getFacilityModel());
		record.setDateTime(DateUtils.now());
		record.setWeekday(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
		main.currentIndex = 0;
		BsViewHelper.showMeasureDetail(record, main.afterMealButton, main.beforeMealButton, main.nightButton, main.beforeDawnButton, main.resultView, main.unitView, main.equipmentButton, main.targetView, main.timeView);
		// The record is not added to records here; the upload callback receives it.
		main.loadingFlag = 0;
		if (AppState.userInfo.getUserId() != null) {
			BsDialogHelper.initLoader(main, main.currentValue, data.getSugar());
		}
		if (AppState.userInfo.getUserId() != null && NetworkUtils.isNetworkConnected(main)) {
			BsRepository.uploadBdsData(main, record, main.device, new UploadCallback(main, record));
		} else {
			Toast.makeText(main, "请检查网络或查看是否登录！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Puts the tip in the equipment button at 16sp and blanks the value and unit with a space. It
	 * keeps the period buttons styled for the current period.
	 */
	static void showError(BsMain main, String tip) {
		int timeType = main.currentValue;
		TrapezoidButton afterMeal = main.afterMealButton;
		TrapezoidButton beforeMeal = main.beforeMealButton;
		TrapezoidButton night = main.nightButton;
		TrapezoidButton beforeDawn = main.beforeDawnButton;
		RaiseNumberAnimTextView result = main.resultView;
		TextView unit = main.unitView;
		Button equipment = main.equipmentButton;
		equipment.setTextSize(16.0F);
		equipment.setText(tip);
		result.setText(" ");
		unit.setText(" ");
		BsStatusHelper.applyTypeButtonStyle(timeType, afterMeal, beforeMeal, night, beforeDawn);
	}

	static void showMessage(BsMain main, String text, float value) {
		BsViewHelper.setStartButton(main.currentValue, text, value, main.afterMealButton, main.beforeMealButton, main.nightButton, main.beforeDawnButton, main.resultView, main.unitView, main.equipmentButton);
	}

	/**
	 * Ignores data and shows the newest entry; List.get(0) throws IndexOutOfBoundsException if
	 * records is empty.
	 */
	static void refreshList(BsMain main, BsData data) {
		main.currentData = (BsData) main.records.get(0);
	}

	/**
	 * The modify callback gets the same record once the remote update finishes.
	 */
	static void updateRecord(BsMain main, BsData data) {
		BsRepository.updateBdsRecord(data, new ModifyCallback(main, data));
	}

	/**
	 * startActivity returns before BsTimeType is created, so setting its static callback
	 * afterwards still happens before any of its buttons can be clicked.
	 */
	static void selectMealType(BsMain main, int index) {
		main.startActivity(new Intent(main, BsTimeType.class));
		BsTimeType.setCallback(new ModeSwitchCallback(main, index));
	}

	/** 按可用高度与屏幕宽度中较小者调整结果区域 */
	static void resizeResultViews(BsMain main, int height) {
		LinearLayout resultLayout = (LinearLayout) main.findViewById(R.id.scale_bs_result);
		int screenWidth = AndroidVersion.getScreenWidth(main);
		float size;
		// Example: screen width 1080 and height 900 give size 900, a result area 880 tall and 860
		// by 860 frames.
		if (screenWidth > height) {
			size = height;
		} else {
			size = screenWidth;
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (size - 20.0F));
		resultLayout.setGravity(Gravity.CENTER);
		resultLayout.setGravity(Gravity.CLIP_HORIZONTAL);
		resultLayout.setLayoutParams(params);
		LinearLayout.LayoutParams squareParams = new LinearLayout.LayoutParams((int) (size - 40.0F), (int) (size - 40.0F));
		// All four pages get the same square frame, so whichever page is reused fits the area.
		FrameLayout frame1 = (FrameLayout) main.pageViews[0].findViewById(R.id.frameLayout1);
		frame1.setLayoutParams(squareParams);
		frame1.setVisibility(View.VISIBLE);
		FrameLayout frame2 = (FrameLayout) main.pageViews[1].findViewById(R.id.frameLayout1);
		frame2.setLayoutParams(squareParams);
		frame2.setVisibility(View.VISIBLE);
		FrameLayout frame3 = (FrameLayout) main.pageViews[2].findViewById(R.id.frameLayout1);
		frame3.setLayoutParams(squareParams);
		frame3.setVisibility(View.VISIBLE);
		FrameLayout frame4 = (FrameLayout) main.pageViews[3].findViewById(R.id.frameLayout1);
		frame4.setLayoutParams(squareParams);
		frame4.setVisibility(View.VISIBLE);
	}



	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			Bundle bundle = data.getExtras();
			switch (requestCode) {
				// 趋势页返回的记录
				case 0:
					List list = (List) bundle.getSerializable(BsTread.EXTRA_DATA);

					// An empty or missing list keeps the current records instead of clearing them.
					if (list != null && list.size() != 0) {
						// removeAll with the list itself empties it in place, so the same List
						// object stays shared.
						records.removeAll(records);
						records.addAll(list);
					}
					break;
				// 手动录入的记录
				case 1:
					currentData = (BsData) bundle.getSerializable("HumanInput");

					this.currentValue = currentData.getTimeType();
					// The meal flag comes from the reading parsed as a float and the period the
					// user picked.
					currentData.setMealFlag(BsRepository.classifyGlucose(NumberUtils.parseFloat(currentData.getValue()), currentValue));

					records.add(currentData);
					Collections.sort(records, dataComparator);

					currentIndex = 0;
					BsViewHelper.showMeasureDetail(currentData,afterMealButton,beforeMealButton,nightButton,beforeDawnButton,resultView, unitView, equipmentButton,  targetView, timeView);
					break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bs_main);
		final View inputView = findViewById(R.id.ll_state_content);
		inputView.setAnimation(AnimationHelper.loadTextAnimation(this));

		timeView = (TextView) findViewById(R.id.bs_time);
		targetView = (RaiseNumberAnimTextView) findViewById(R.id.bs_target);
		viewPager = (CustomViewPager) findViewById(R.id.viewPager);


		// Both animations are only attached here; they are not started on this line.
		viewPager.setAnimation(AnimationHelper.createScaleAnimation(1500));

		// 控制按钮
		LinearLayout tread = (LinearLayout) findViewById(R.id.ll_tread);
		tread.setOnClickListener(new HistoryClickListener(this));
		LinearLayout guide = (LinearLayout) findViewById(R.id.ll_guide);
		guide.setOnClickListener(new WarningClickListener(this));
		LinearLayout inputLayout = (LinearLayout) findViewById(R.id.ll_input);
		inputLayout.setOnClickListener(new BsMainLoginClick(this));

		TextView backText = (TextView) findViewById(R.id.back_text);
		backText.setOnClickListener(new BsMainCloseClick(this));

		// A one-stream SoundPool, so a new reading's sound replaces one still playing.
		soundIds = new HashMap();
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundIds.put(1, soundPool.load(this, R.raw.ring, 1));

		loader = new LoadingDialog();
		dataComparator = new BsTimeDescComparator();
		BsDao dao = new BsDao(this);
		records = dao.getAll();
		if (records.size() != 0) {
			dataId = ((BsData) records.get(0)).getDateTime();
		}

		// loadData dismisses this progress itself when offline, so the dialog does not stay up.
		if (AppState.userInfo.getUserId() != null) {
			loader.showProgress(this, "正在加载");
			loadData(0, null, false);
		}

		LayoutInflater inflator  = this.getLayoutInflater();
		// Four copies of the same result layout are enough because the pager reuses them as the
		// user swipes.
		pageViews  = new View[4];
		View page1 = inflator.inflate(R.layout.ls_jkez_bs_result,null);
		pageViews[0] = page1;

		View page2 = inflator.inflate(R.layout.ls_jkez_bs_result,null);
		pageViews[1] = page2;

		View page3 = inflator.inflate(R.layout.ls_jkez_bs_result,null);
		pageViews[2] = page3;

		View page4 = inflator.inflate(R.layout.ls_jkez_bs_result,null);
		pageViews[3] = page4;
		adapter = new ViewPagerAdapter(pageViews);

		adapter.setFlags(pageStart, pageCount);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(centerPosition);
		pageHandler = new BsMainHandler(this);
		viewPager.setOnPageChangeListener(new BsMainPageChangeListener(this));
		viewPager.setOnTouchListener(new BsMainTouchListener(this));

		adapter.setListener(new BsMainItemClickListener(this));
		// Swiping is enabled only for a logged-in user; loadData turns it off again while it
		// loads.
		if (AppState.userInfo.getUserId() == null) {
			viewPager.setScanScroll(false);
		} else {
			viewPager.setScanScroll(true);
		}

		RelativeLayout scrollView = (RelativeLayout) this.findViewById(R.id.scrollview);
		ViewTreeObserver vto2 = scrollView.getViewTreeObserver();
		// Heights are zero before layout, so the sizing work waits for global layout callbacks.
		vto2.addOnGlobalLayoutListener(new LayoutHeightListener(this, scrollView));

		ViewTreeObserver card = this.targetView.getViewTreeObserver();
		card.addOnGlobalLayoutListener(new CardHeightListener(this));

		ViewTreeObserver timeObserver = this.timeView.getViewTreeObserver();
		timeObserver.addOnGlobalLayoutListener(new MeasureHeightListener(this));

		// Starts Bluetooth blood sugar measurement before registering the listener that receives
		// results.
		super.startMeasure(HealthMeasureType.BTBSTYPE);
		super.setMeasureCallback(new BsHealthListener(this));
	}

	/**
	 * Turns off swiping first. Offline or logged out, it only dismisses progress and returns,
	 * leaving swiping off. Otherwise it posts BsPageLoadTask 500 ms later on the current thread,
	 * always passing false in place of all.
	 */
	final void loadData(int direction, String id, boolean all) {

		viewPager.setScanScroll(false);
		if (!NetworkUtils.isNetworkConnected(this) || AppState.userInfo.getUserId() == null) {
			loader.dismissProgress();
			return;
		}
		new Handler().postDelayed(new BsPageLoadTask(this,direction, id, false), 500);

	}


	/** 绑定结果页中的控件并设置时段按钮的点击事件 */
	private void bindResultViews(View pageView) {
		// Each call attaches new click listeners to the four period buttons of the given page.
		resultView = (RaiseNumberAnimTextView) pageView.findViewById(R.id.bs_result);
		unitView = (TextView) pageView.findViewById(R.id.bs_value_unit);
		equipmentButton = (Button) pageView.findViewById(R.id.bs_pl_in_equipment);

		afterMealButton = (TrapezoidButton) pageView.findViewById(R.id.bs_after_meal);
		afterMealButton.setOnClickListener(new ModeOneClickListener(this));
		beforeMealButton= (TrapezoidButton) pageView.findViewById(R.id.bs_before_meal);
		beforeMealButton.setOnClickListener(new ModeTwoClickListener(this));
		nightButton= (TrapezoidButton) pageView.findViewById(R.id.bs_night);
		nightButton.setOnClickListener(new ModeThreeClickListener(this));
		beforeDawnButton= (TrapezoidButton) pageView.findViewById(R.id.bs_before_dawn);
		beforeDawnButton.setOnClickListener(new ModeFourClickListener(this));
	}
}
