/*
 * Drives the body-fat scale screen. It shows stored measurements in a swipeable pager and fetches
 * more records over the network in pages of 20. It also turns each Bluetooth scale reading into a
 * FatData record, which it saves locally and uploads. onCreate sets things up in order: it binds
 * views, loads the sound, reads local records from FatScaleDao, and starts a network load when a
 * user id exists. It then builds a four-page pager centred at item 5000, attaches listener objects
 * built with this activity, and starts the scale measurement with FatBtListener as callback.
 * changePage, loadData and onScaleData share dataList, currentIndex and the loading dialog.
 */
package com.ralvalix.jkezt.health.fat;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.control.flingpage.CustomViewPager;
import com.ralvalix.jkezt.database.FatScaleDao;
import com.ralvalix.jkezt.health.adapter.ViewPagerAdapter;
import com.ralvalix.jkezt.health.api.HealthMeasureUIActivity;
import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FatMain extends HealthMeasureUIActivity {

	
	String userId;
	String userToken;
	
	CustomViewPager viewPager;
	
	/**
	 * Sound pool limited to one simultaneous stream. soundIds maps key 1 to the id returned when
	 * the ring sound is loaded in onCreate, and onScaleData plays that id on each complete
	 * reading.
	 */
	SoundPool soundPool = null;
	Map soundIds = null;
	LoadingDialog loading;
	
	FatDateComparator dataStore;
	List dataList = null;
	/**
	 * Measure time of the first local record, set in onCreate, or null when none is stored;
	 * changePage passes it to loadData when asking for the next page.
	 */
	String lastId;
	
	float weight;
	
	private TextView waterView;
	private TextView muscleView;
	private TextView boneView;
	private TextView fatView;
	private TextView bmrView;
	private TextView visView;
	private TextView weightView;
	private TextView bmiView;
	private TextView timeView;
	private ImageView dialImage;
	private TextView typeView;
	private TextView stateView;
	View[] pageViews;
	
	/**
	 * Swipe direction read by changePage: 1 moves currentIndex toward the end of dataList and 0
	 * moves it toward index 0. The initial -1 matches neither branch, so nothing changes.
	 */
	int scrollMode = -1;
	/**
	 * Starting pager item; opening far from 0 leaves room to swipe both ways over only four page
	 * views.
	 */
	int middlePage = 5000;
	int currentIndex = 0;
	/**
	 * Passed to pagerAdapter.setFlags. Both start at 0 and change only when a backward swipe at
	 * the first record finds no network.
	 */
	int pageOffset = 0;
	int pageTotal = 0;
	
	Handler handler4;
	ViewPagerAdapter pagerAdapter;
	BluetoothDevice device;
	
	/**
	 * Disables pager scrolling first. Only when online and a user id exists does it post a
	 * FatLoadTask on a new Handler, 500 ms later; otherwise it just dismisses the loading dialog,
	 * so callers show progress before calling.
	 */
	final void loadData(int page,String lastId,boolean hasNext){
		viewPager.setScanScroll(false);
		if(NetworkUtils.isNetworkConnected(FatMain.this)&&AppState.userInfo.getUserId()!=null){
			Handler handler3 = new Handler();
			FatLoadTask task = new FatLoadTask(this,page,lastId,hasNext);
			handler3.postDelayed(task, 500);
		}
		else loading.dismissProgress();
	}

	/**
	 * 绑定头部控件
	 */
	void bindHeaderViews(View headerView) {
		dialImage = (ImageView) headerView.findViewById(R.id.iv_dial);
		typeView = (TextView) headerView.findViewById(R.id.tv_type);
		stateView = (TextView) headerView.findViewById(R.id.tv_state);
		
	}

	/**
	 * 翻页后切换记录，到达边界时加载更多
	 */
	void changePage(int position, View pageView) {
		// With an empty list a swipe does nothing, not even a load.
		if (dataList.size() != 0) {
			if (1 == scrollMode) {
				int lastIndex = dataList.size() - 1;
				// Below the last loaded record the index simply advances. At the last one, a
				// further page is requested unless the progress dialog is already showing.
				if (currentIndex < lastIndex) {
					bindHeaderViews(pageView);
					currentIndex++;
					if (currentIndex >= 0 && currentIndex < dataList.size()) {
						dataList.get(currentIndex);
						if (dataList.size() > 1 && currentIndex != dataList.size() - 1) {
							dataList.get(currentIndex + 1);
						}
					}
				} else if (!loading.isProgressShowing()) {
					loading.showProgress(this, "正在加载");
					if (!NetworkUtils.isNetworkConnected(this)) {
						loading.dismissProgress();
						Toast.makeText(this, "请先检查网络", Toast.LENGTH_SHORT).show();
					} else {
						// The next server page comes from how many records are held at 20 per
						// page, e.g. 45 records give page 45 / 20 = 2.
						int page = dataList.size() / 20;
						new StringBuilder("loadmore....page: ").append(page);
						loadData(page, lastId, false);
					}
				}
			} else if (scrollMode == 0) {
				// At index 0 a backward swipe reloads from page 0. When offline, it resets the
				// index and adapter flags instead, and the page handler receives the item just
				// before the current one.
				if (currentIndex > 0) {
					bindHeaderViews(pageView);
					currentIndex--;
					if (currentIndex >= 0 && currentIndex < dataList.size()) {
						dataList.get(currentIndex);
						if (dataList.size() > 1 && currentIndex != dataList.size() - 1) {
							dataList.get(currentIndex + 1);
						}
					}
				} else if (!loading.isProgressShowing()) {
					loading.showProgress(this, "正在加载");
					if (!NetworkUtils.isNetworkConnected(this)) {
						loading.dismissProgress();
						currentIndex = 0;
						pageOffset = 1;
						pageTotal = pagerAdapter.getInstantiateFlag();
						pagerAdapter.setFlags(pageOffset, pageTotal);
						handler4.sendEmptyMessage(viewPager.getCurrentItem() - 1);
						Toast.makeText(this, "请先检查网络", Toast.LENGTH_SHORT).show();
					} else if (dataList.size() == 0) {
						loadData(0, null, false);
					} else {
						loadData(0, null, true);
					}
				}
			}
		}
	}

	/**
	 * 处理体脂秤返回的测量数据
	 */
	void onScaleData(BtScaleData data) {
		// getCount acts as a status: 1 carries a complete reading, 2 and 3 only show an error
		// toast, and any other value is ignored.
		if (1 == data.getCount()) {
			soundPool.play((Integer) soundIds.get(1), 1.0F, 1.0F, 1, 0, 1.0F);
			// 身高为0时按1.7米计算
			float height;
			// Height is stored in centimetres and 0 falls back to 1.7 m; e.g. 175 becomes 1.75.
			if (AppState.userInfo.getHeight() == 0) {
				height = 1.7F;
			} else {
				height = (float) (AppState.userInfo.getHeight() / 100.0);
			}
			// BMI is weight over height squared, formatted to one decimal; e.g. 70 kg at 1.75 m
			// gives 70 / 3.0625 ≈ 22.86 before formatting.
			data.setBmi("" + NumberUtils.formatOneDecimal(NumberUtils.parseDouble(data.getWeight()) / (height * height)));
			FatData fatData = new FatData();
			fatData.setWeight(data.getWeight());
			fatData.setPhysicalAge(data.getBodyAge());
			fatData.setProtein(data.getProtein());
			fatData.setHealthScore(data.getHealthScore());
			fatData.setSkeleton(data.getBone());
			fatData.setBmi(data.getBmi());
			fatData.setFat(data.getBodyFat());
			fatData.setMuscle(data.getMuscle());
			fatData.setMoisture(data.getWater());
			fatData.setVisceralFat(data.getVisceralFat());
			fatData.setBmr(data.getBmr());
			fatData.setBmi(data.getBmi());
			fatData.setLeanBodyMass(data.getLeanBodyMass());
			fatData.setSubcutaneousFat(data.getSubcutaneousFat());
			fatData.setBodyType(data.getBodyType());
			fatData.setBodyType(data.getBodyShape());
			fatData.setMeasureTime(DateUtils.now());
			// Tier holds Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday.
			fatData.setTier(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
			currentIndex = 0;
			if (dataList.size() > 0) {
				dataList.get(0);
			}
			notifyMeasureResult(BtScaleData.measureTag, "SCALEDATA");
			if (AppState.userInfo.getUserId() != null) {
				// The latest weight, fat, visceral fat and water are saved locally whenever a user
				// id exists, even when the upload below cannot run.
				FatLatestStore.save(this, NumberUtils.parseDouble(fatData.getWeight()), NumberUtils.parseDouble(fatData.getFat()),
						NumberUtils.parseDouble(fatData.getVisceralFat()), NumberUtils.parseDouble(fatData.getMoisture()));
			}
			// Upload needs both a user id and a connection. It sends the scale's name and address,
			// and hands the outcome to FatSaveResultHandler together with the record.
			if (AppState.userInfo.getUserId() != null && NetworkUtils.isNetworkConnected(this)) {
				FatAdapter.uploadFatData(this, fatData, device.getName(), device.getAddress(), new FatSaveResultHandler(this, fatData));
			} else {
				Toast.makeText(this, "请检查网络或查看是否登录！", Toast.LENGTH_SHORT).show();
			}
		} else if (data.getCount() == 2) {
			Toast.makeText(this, "连接蓝牙错误", Toast.LENGTH_SHORT).show();
		} else if (data.getCount() == 3) {
			Toast.makeText(this, "脂肪错误", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result Intent, as when the opened screen finishes without setting one, leaves the
		// list untouched.
		if(data==null) return;
		switch (requestCode) {
			case 0:
				//从历史列表返回
				List list = (List)data.getExtras().getSerializable(FatTread.extraListKey);
				if(list==null||list.size()==0) break;
				// Request code 0 replaces dataList's contents in place; removeAll with itself
				// empties it. An empty or missing returned list keeps the old records.
				dataList.removeAll(dataList);
				dataList.addAll(list);
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_fat_main);
		viewPager = (CustomViewPager) findViewById(R.id.sv_view);
		waterView = (TextView) findViewById(R.id.tv_water);
		muscleView = (TextView) findViewById(R.id.tv_muscle);
		boneView = (TextView) findViewById(R.id.tv_bone);
		fatView = (TextView) findViewById(R.id.tv_fat);
		bmrView = (TextView) findViewById(R.id.tv_bmr);
		visView = (TextView) findViewById(R.id.tv_vis);
		weightView = (TextView) findViewById(R.id.tv_weight);
		bmiView = (TextView) findViewById(R.id.tv_bmi);
		timeView = (TextView) findViewById(R.id.tv_time);
		 
		TextView textview = (TextView) findViewById(R.id.tv_back);
		textview.setText("体脂秤测量");
		// 关闭页面
		OnClickListener closeListener = new FatCloseListener(this);
		textview.setOnClickListener(closeListener);

		// 历史记录
		LinearLayout layout1 = (LinearLayout) findViewById(R.id.ll_tread);
		OnClickListener treadClickListener = new FatTreadClickListener(this);
		layout1.setOnClickListener(treadClickListener);
		// 注意事项
		LinearLayout layout2 = (LinearLayout) findViewById(R.id.ll_guide);
		OnClickListener warningClickListener = new FatWarningClickListener(this);
		layout2.setOnClickListener(warningClickListener);

		// 参考指标
		LinearLayout layout3 = (LinearLayout) findViewById(R.id.ll_index);
		OnClickListener referenceClickListener = new FatReferenceClickListener(this);
		layout3.setOnClickListener(referenceClickListener);

		soundIds = new HashMap();
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundIds.put(1, soundPool.load(this, R.raw.ring, 1));
		
		loading = new LoadingDialog();
		dataStore = new FatDateComparator();
		
		FatScaleDao scaleDao = new FatScaleDao(this);
		dataList = scaleDao.findAll();
		
		// lastId stays null when no local record exists.
		if(dataList.size()!=0) {
			FatData fatData = (FatData)dataList.get(0);
			lastId = fatData.getMeasureTime();
		}
		
		// Only a logged-in user triggers the first network load. The progress dialog is shown
		// first so that loadData can dismiss it.
		if(AppState.userInfo.getUserId()!=null){
			loading.showProgress(this, "正在加载");
			loadData(0,null,false);
		}

		LayoutInflater inflater = getLayoutInflater();
		pageViews = new View[4];
		View pageView_0 = inflater.inflate(R.layout.ls_jkez_fat_result,null);
		pageViews[0] = pageView_0;

		View pageView_1 = inflater.inflate(R.layout.ls_jkez_fat_result,null);
		pageViews[1] = pageView_1;

		View pageView_2 = inflater.inflate(R.layout.ls_jkez_fat_result,null);
		pageViews[2] = pageView_2;

		View pageView_3 = inflater.inflate(R.layout.ls_jkez_fat_result,null);
		pageViews[3] = pageView_3;

		pagerAdapter = new ViewPagerAdapter(pageViews);
		pagerAdapter.setFlags(pageOffset, pageTotal);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(middlePage);
		
		handler4 = new FatPageHandler(this);
		
		FatPageChangeListener pageChangeListener = new FatPageChangeListener(this);
		viewPager.setOnPageChangeListener(pageChangeListener);
		
		OnTouchListener swipeTouchListener = new FatSwipeTouchListener(this);
		viewPager.setOnTouchListener(swipeTouchListener);
		
		//CallBack
		FatBannerItemListener bannerListener = new FatBannerItemListener(this);
		pagerAdapter.setListener(bannerListener);

		// Swiping is allowed only for a logged-in user, the same condition that gates loading.
		if(AppState.userInfo.getUserId()==null) viewPager.setScanScroll(false);
		else viewPager.setScanScroll(true);
		
		//设置蓝牙类型
		super.startMeasure(HealthMeasureType.BTSCALETYPE);		
		//注册回调
		FatBtListener listener = new FatBtListener(this);
		// Scale readings reach this activity through FatBtListener, registered after startMeasure
		// selects the Bluetooth scale type.
		this.setMeasureCallback(listener);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics page tracking runs only when AppState.analyticsEnabled is set, paired with the
		// same check in onResume.
		if(AppState.analyticsEnabled)
		{
			MobclickAgent.onPageEnd("FatMain");
			MobclickAgent.onPause(this);	
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(AppState.analyticsEnabled)
		{
			MobclickAgent.onPageStart("FatMain");
			MobclickAgent.onResume(this);
		}
	}
	
}
