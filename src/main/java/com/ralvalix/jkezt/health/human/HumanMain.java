/*
 * Runs the weight-measurement screen: it shows locally stored and server-loaded weight records on
 * a swipeable pager and reacts to readings from a Bluetooth scale. onCreate builds the views,
 * reads saved records, starts the first remote load for a logged-in user, and registers
 * BluetoothScaleListener for scale events. turnPage moves currentIndex through dataList in the
 * direction held in loadDirection, binding each record into the page being shown, and asks
 * loadPage for more data at either end. handleScaleData turns scale events into sounds, messages
 * or a new record that is shown and uploaded. onActivityResult merges records returned by the
 * trend list and by manual entry.
 */
package com.ralvalix.jkezt.health.human;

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
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.bluetooth.ble.BleWrapper;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.control.flingpage.CustomViewPager;
import com.ralvalix.jkezt.control.flingpage.DefinedScrollView;
import com.ralvalix.jkezt.database.HumanScaleDao;
import com.ralvalix.jkezt.health.adapter.ViewPagerAdapter;
import com.ralvalix.jkezt.health.api.HealthMeasureUIActivity;
import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.AndroidVersion;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HumanMain extends HealthMeasureUIActivity {
	LoadingDialog progressDialog;
	DefinedScrollView scrollView;
	CustomViewPager viewPager;
	LinearLayout analysisLayout = null;
	LinearLayout resultLayout = null;
	TextView unitText;
	TextView resultText;
	TextView timeText;
	RaiseNumberAnimTextView stateText;
	ImageView bmiImage;
	ImageView buoyImage;
	ImageView dialImage;
	
	SoundPool soundPool = null;
	/**
	 * Maps key 1 to the id of the loaded ring sound; handleScaleData plays that id.
	 */
	Map soundIds = null;
	
	/**
	 * turnPage acts only when this is 1 (forward) or 0 (backward), so the starting value -1 makes
	 * it do nothing.
	 */
	int loadDirection = -1;
	/**
	 * Becomes the pager's current item once the adapter is attached.
	 */
	int startItem = 5000;
	/**
	 * Index into dataList of the record on screen; turnPage moves it by one and clamps it at the
	 * ends.
	 */
	int currentIndex = 0;
	int firstResultPage = 0;
	int lastResultPage = 0;
	/**
	 * Time of the record at index 0 of the locally read list; sent as the request date when
	 * turnPage loads more records.
	 */
	String lastDate;
	
	BluetoothDevice bluetoothDevice;
	/**
	 * Four inflated result pages handed to the pager adapter; resizeResultViews resizes the frame
	 * inside each of them.
	 */
	View[] resultViews;
	List<HumanData> dataList = null;
	
	Handler handler5;
	private BleWrapper bleWrapper2 = null;
	ViewPagerAdapter pagerAdapter;
	HumanDataDateComparator dataComparator;
	
	float pageScale;
	int spareCount;
	private TextView targetText;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.ls_jkez_human_main);
        timeText = (TextView)findViewById(R.id.human_time);
        targetText = (TextView)findViewById(R.id.human_target);
        stateText = (RaiseNumberAnimTextView)findViewById(R.id.human_state);
        TextView tv_back = (TextView) findViewById(R.id.tv_back);
		tv_back.setText("体重测量");
		tv_back.setOnClickListener(new BackClickListener(this));
        LinearLayout deviceLayout = (LinearLayout)findViewById(R.id.ll_tread);
        deviceLayout.setOnClickListener(new TreadButtonClickListener( this));
        //指南
        LinearLayout guideLayout = (LinearLayout)findViewById(R.id.ll_guide);
        guideLayout.setOnClickListener(new WarningButtonClickListener( this));
        //手工录入
        LinearLayout inputLayout = (LinearLayout)findViewById(R.id.ll_input);
        inputLayout.setOnClickListener(new InputButtonClickListener( this));
        scrollView = (DefinedScrollView) findViewById(R.id.sv_view);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LayoutInflater inflater = getLayoutInflater();
		// The pager view is inflated and wrapped in a new LinearLayout before being added to the
		// scroll view.
		View view = inflater.inflate(R.layout.ls_jkez_human_view, null);
		viewPager = (CustomViewPager)view.findViewById(R.id.viewPager);
        analysisLayout = (LinearLayout)view.findViewById(R.id.ll_analysis);
        resultLayout = (LinearLayout)view.findViewById(R.id.ll_human_result);
        
        bmiImage = (ImageView)view.findViewById(R.id.iv_bmi);
        buoyImage = (ImageView)view.findViewById(R.id.iv_buoy);

		LinearLayout container = new LinearLayout(HumanMain.this);
		container.addView(view, layoutParams);
		scrollView.addView(container);
		
		buoyImage.getViewTreeObserver().addOnGlobalLayoutListener(new MainLayoutListener(this));
		soundIds = new HashMap<>();
		// One stream at most, so a new ring replaces one still playing.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundIds.put(1, soundPool.load(this, R.raw.ring, 1));
		
		progressDialog = new LoadingDialog();
		
		dataComparator = new HumanDataDateComparator();
		//读取本地
		dataList = new HumanScaleDao(HumanMain.this).findAll();
		if(dataList.size() != 0){
			lastDate = dataList.get(0).getTime();
		}
		
		// Only a logged-in user starts a remote load; loadPage dismisses the dialog again when
		// there is no network.
		if(AppState.userInfo.getUserId() != null){
			progressDialog.showProgress(HumanMain.this, "正在加载");
			loadPage(0, null, false);
		}
		
		LayoutInflater inflater2 = this.getLayoutInflater();
		// All four pages come from the same layout; bindViews later picks the page whose children
		// receive a record.
		resultViews = new View[4];
		View view2 = inflater2.inflate(R.layout.ls_jkez_human_result, null);
		resultViews[0] = view2;
		view2 = inflater2.inflate(R.layout.ls_jkez_human_result, null);
		resultViews[1] = view2;
		view2 = inflater2.inflate(R.layout.ls_jkez_human_result, null);
		resultViews[2] = view2;
		view2 = inflater2.inflate(R.layout.ls_jkez_human_result, null);
		resultViews[3] = view2;
		pagerAdapter = new ViewPagerAdapter(resultViews);
        pagerAdapter.setFlags(firstResultPage, lastResultPage);
        
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startItem);
        handler5 = new PageHandler(HumanMain.this);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        viewPager.setOnTouchListener(new PageTouchListener(this));
        pagerAdapter.setListener(new CarouselItemListener(HumanMain.this));
        
        // Without a user id there is nothing remote to page through, so swiping on the pager is
        // turned off.
        if(AppState.userInfo.getUserId() == null){
        	viewPager.setScanScroll(false);
        }else{
        	viewPager.setScanScroll(true);
        }
        
        analysisLayout.getViewTreeObserver().addOnGlobalLayoutListener(new HeightAdjustLayoutListener(this));
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new InitHeightLayoutListener(this));
 
		// Starts Bluetooth weight measurement, then registers the listener that passes scale data
		// to handleScaleData.
		super.startMeasure(HealthMeasureType.BTWEIGHTTYPE);
		super.setMeasureCallback(new BluetoothScaleListener(HumanMain.this));
	}
	
    /**
     * Turns pager scrolling off, then either dismisses the progress dialog (offline or no user) or
     * posts LoadDataTask after 500 ms. The direction argument carries a page number: turnPage
     * passes dataList.size() / 20.
     */
    final void loadPage(final int direction, final String requestDate, final boolean foldRefresh){
    	viewPager.setScanScroll(false);
    	if(!NetworkUtils.isNetworkConnected(HumanMain.this) || AppState.userInfo.getUserId() == null){
    		progressDialog.dismissProgress();
    	}else{
    		new Handler().postDelayed(new LoadDataTask(this, direction, requestDate, foldRefresh), 500);
    	}
    }
    
    /**
     * Points resultText, unitText and dialImage at the children of the given page, so the next
     * HumanResultBinder.bind call writes into that page; the unit label starts hidden.
     */
    private void bindViews(View view){
    	resultText = (TextView)view.findViewById(R.id.tv_res);

		unitText = (TextView) view.findViewById(R.id.tv_unit);
		unitText.setVisibility(View.INVISIBLE);
		dialImage = (ImageView)view.findViewById(R.id.iv_dial);
    }

    // loadDirection 1 steps to the next record, 0 to the previous one; at the ends more data is loaded
    static void turnPage(HumanMain main, int position, View view) {
    	if (main.dataList.size() != 0) {
    		if (1 == main.loadDirection) {
    			// Forward only while a later record exists; at the last one a load starts unless
    			// the progress dialog already shows, so repeated swipes do not start repeated
    			// loads.
    			int lastIndex = main.dataList.size() - 1;
    			if (main.currentIndex < lastIndex) {
    				main.bindViews(view);
    				main.currentIndex++;
    				if (main.currentIndex >= 0 && main.currentIndex < main.dataList.size()) {
    					HumanData data = main.dataList.get(main.currentIndex);
    					if (main.dataList.size() > 1 && main.currentIndex != main.dataList.size() - 1) {
    						main.dataList.get(main.currentIndex + 1);
    					}
    					HumanResultBinder.bind(data, main.timeText, main.stateText, main.dialImage, main.resultText, main.unitText);
    				}
    			} else if (!main.progressDialog.isProgressShowing()) {
    				main.progressDialog.showProgress(main, "正在加载");
    				if (!NetworkUtils.isNetworkConnected(main)) {
    					main.progressDialog.dismissProgress();
    					Toast.makeText(main, "请先检查网络", Toast.LENGTH_SHORT).show();
    				} else {
    					// Page number from the count of records held, e.g. 45 records gives page
    					// 2.
    					int page = main.dataList.size() / 20;
    					new StringBuilder("loadmore....page: ").append(page);
    					main.loadPage(page, main.lastDate, false);
    				}
    			}
    		} else if (main.loadDirection == 0) {
    			// Backward stops at index 0; from there the newest data is reloaded, with
    			// foldRefresh true when records are already held.
    			if (main.currentIndex > 0) {
    				main.bindViews(view);
    				main.currentIndex--;
    				if (main.currentIndex >= 0 && main.currentIndex < main.dataList.size()) {
    					HumanData data = main.dataList.get(main.currentIndex);
    					if (main.dataList.size() > 1 && main.currentIndex != main.dataList.size() - 1) {
    						main.dataList.get(main.currentIndex + 1);
    					}
    					HumanResultBinder.bind(data, main.timeText, main.stateText, main.dialImage, main.resultText, main.unitText);
    				}
    			} else if (!main.progressDialog.isProgressShowing()) {
    				main.progressDialog.showProgress(main, "正在加载");
    				if (!NetworkUtils.isNetworkConnected(main)) {
    					main.progressDialog.dismissProgress();
    					// Offline at the first record: the index is pinned to 0, the adapter flags
    					// are updated and handler5 gets the pager item before the current one.
    					main.currentIndex = 0;
    					main.firstResultPage = 1;
    					main.lastResultPage = main.pagerAdapter.getInstantiateFlag();
    					main.pagerAdapter.setFlags(main.firstResultPage, main.lastResultPage);
    					main.handler5.sendEmptyMessage(main.viewPager.getCurrentItem() - 1);
    					Toast.makeText(main, "请先检查网络", Toast.LENGTH_SHORT).show();
    				} else if (main.dataList.size() == 0) {
    					main.loadPage(0, null, false);
    				} else {
    					main.loadPage(0, null, true);
    				}
    			}
    		}
    	}
    }

    /**
     * Lets code outside this class bind a page through the private bindViews.
     */
    static void bindResultView(HumanMain main, View view) {
    	main.bindViews(view);
    }

    /**
     * The count field selects the event: 1 plays the ring, 2 and 3 show error messages, 4 is a
     * finished reading, and any other value is ignored.
     */
    static void handleScaleData(HumanMain main, BtScaleData data) {
    	if (1 == data.getCount()) {
    		main.soundPool.play((Integer) main.soundIds.get(1), 1.0F, 1.0F, 1, 0, 1.0F);
    	} else if (data.getCount() == 2) {
    		Toast.makeText(main, "连接蓝牙错误", Toast.LENGTH_SHORT).show();
    	} else if (data.getCount() == 3) {
    		Toast.makeText(main, "脂肪错误", Toast.LENGTH_SHORT).show();
    	} else if (data.getCount() == 4) {
    		main.soundPool.play((Integer) main.soundIds.get(1), 1.0F, 1.0F, 1, 0, 1.0F);
    		// height in metres, 1.7 when the user has none set
    		float height;
    		// Height is kept in centimetres and turned into metres, e.g. 175 gives 1.75.
    		if (AppState.userInfo.getHeight() == 0) {
    			height = 1.7F;
    		} else {
    			height = (float) (AppState.userInfo.getHeight() / 100.0);
    		}
    		// BMI is weight over height squared, e.g. 70 kg at 1.75 m gives 70 / 3.0625 ≈ 22.86,
    		// and at the 1.7 m default about 24.22.
    		float bmi = NumberUtils.parseFloat(data.getWeight()) / (height * height);
    		HumanData humanData = new HumanData();
    		humanData.setWeight(data.getWeight());
    		// Stored as the full float text, such as "22.857143", without rounding.
    		humanData.setBmi("" + bmi);
    		humanData.setMsgType(data.getMsgType());
    		humanData.setFacilityType(data.getFacilityType());
    		humanData.setFactory(data.getFactory());
    		humanData.setVoiceType(data.getVoiceType());
    		humanData.setFacilityModel(data.getFacilityModel());
    		humanData.setTime(DateUtils.now());
    		humanData.setWeekday(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
    		// The new reading counts as the first record, so the next swipe starts from index 0.
    		main.currentIndex = 0;
    		if (main.dataList.size() > 0) {
    			main.dataList.get(0);
    		}
    		HumanResultBinder.bind(humanData, main.timeText, main.stateText, main.dialImage, main.resultText, main.unitText);
    		if (AppState.userInfo.getUserId() != null) {
    			HumanInitializer.init(main, NumberUtils.parseFloat(humanData.getWeight()));
    		}
    		// The upload reads the name and address of bluetoothDevice, so that field has to hold
    		// the scale by now; without a login or network only a message is shown.
    		if (AppState.userInfo.getUserId() != null && NetworkUtils.isNetworkConnected(main)) {
    			HumanApi.uploadBluetoothData(main, humanData, main.bluetoothDevice.getName(), main.bluetoothDevice.getAddress(),
    					new UploadCallback(main, humanData));
    		} else {
    			Toast.makeText(main, "请检查网络或查看是否登录！", Toast.LENGTH_SHORT).show();
    		}
    	}
    }

    static void resizeResultViews(HumanMain main, int height) {
    	// The square result area is the smaller of the screen width and 1.3 times the given
    	// height. For example, with height 800 and screen width 1080: 1040 is smaller, so the
    	// result layout gets height 1020 and each page frame becomes 1000 by 1000.
    	int maxHeight = (int) (height * 1.3);
    	int screenWidth = AndroidVersion.getScreenWidth(main);
    	float size;
    	if (screenWidth > maxHeight) {
    		size = maxHeight;
    	} else {
    		size = screenWidth;
    	}
    	// The -1 width is MATCH_PARENT.
    	LinearLayout.LayoutParams resultParams = new LinearLayout.LayoutParams(-1, (int) (size - 20.0F));
    	main.resultLayout.setGravity(Gravity.CENTER);
    	main.resultLayout.setGravity(Gravity.CLIP_HORIZONTAL);
    	main.resultLayout.setLayoutParams(resultParams);
    	LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams((int) (size - 40.0F), (int) (size - 40.0F));
    	FrameLayout frame0 = (FrameLayout) main.resultViews[0].findViewById(R.id.scaleframelay);
    	frame0.setLayoutParams(frameParams);
    	frame0.setVisibility(View.VISIBLE);
    	FrameLayout frame1 = (FrameLayout) main.resultViews[1].findViewById(R.id.scaleframelay);
    	frame1.setLayoutParams(frameParams);
    	frame1.setVisibility(View.VISIBLE);
    	FrameLayout frame2 = (FrameLayout) main.resultViews[2].findViewById(R.id.scaleframelay);
    	frame2.setLayoutParams(frameParams);
    	frame2.setVisibility(View.VISIBLE);
    	FrameLayout frame3 = (FrameLayout) main.resultViews[3].findViewById(R.id.scaleframelay);
    	frame3.setLayoutParams(frameParams);
    	frame3.setVisibility(View.VISIBLE);
    }

    /**
     * Ignores index; always resets currentIndex to 0 and returns 0.
     */
    static int resetCurrentIndex(HumanMain main, int index) {
    	main.currentIndex = 0;
    	return 0;
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(data != null){
			Bundle b = data.getExtras();
			switch (requestCode) {
			case 0:
				List items = (List) b.getSerializable(HumanTread.EXTRA_RECORDS);
				if(items != null && items.size() != 0){
					dataList.removeAll(dataList);
					dataList.addAll(items);
				}
				break;
			case 1:
				HumanData d = (HumanData) b.getSerializable("HumanInput");
				dataList.add(d);
	        	Collections.sort(dataList, dataComparator);
	        	currentIndex = 0;
	        	if(dataList.size() > 1){
	        		dataList.get(1);
	        	}
	        	HumanResultBinder.bind(d, timeText, stateText, dialImage, resultText, unitText);
		        	break;
		        default:
		        	break;
			}
		}
	}
	
	@Override
    protected void onDestroy() {
    	super.onDestroy();

    	try {
			// BLE classes exist only from API 18 on, so the wrapper is closed only there; any
			// exception from closing is swallowed.
			if(AndroidVersion.sdkInt >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2){
		        if(bleWrapper2 != null){
		        	bleWrapper2.close();
		        }
			}
		} catch (Exception e) {
			e.toString();
		}
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		// Page-end and pause tracking run only when analytics is on, matching the start calls in
		// onResume.
		if(AppState.analyticsEnabled){
			MobclickAgent.onPageEnd("HumanMain");
			MobclickAgent.onPause(this);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(AppState.analyticsEnabled){
			MobclickAgent.onPageStart("HumanMain");
			MobclickAgent.onResume(this);
		}
	}
}
