/*
 * Shows blood pressure records and live Bluetooth measurements on a swipeable pager that holds
 * four result views. Records are first read from the local database; when a user is signed in, a
 * network load is also posted with a delay, and later loads run when a swipe reaches either end of
 * the list. The static helpers take the activity and read and write its fields (records,
 * currentIndex, scrollDirection and the shared result views), so any holder of the activity can
 * drive the display. A finished measurement plays a sound, is shown, and is uploaded only for a
 * signed-in user with network. onCreate must run first, because every helper uses the views, sound
 * pool, loading dialog and adapter it creates.
 */
package com.ralvalix.jkezt.health.bloodpressure;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.control.flingpage.CustomViewPager;
import com.ralvalix.jkezt.database.BpDao;
import com.ralvalix.jkezt.health.adapter.ViewPagerAdapter;
import com.ralvalix.jkezt.health.api.HealthMeasureUIActivity;
import com.ralvalix.jkezt.health.utils.BTBpData;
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

@SuppressLint({ "InflateParams", "NewApi" })
public class BpMain extends HealthMeasureUIActivity {

	SoundPool soundPool=null;
	// Maps key 1 to the id that soundPool.load returned for R.raw.ring; onMeasureResult unboxes it
	// as Integer, so onCreate must fill it before a result arrives.
	Map soundIds=null;
	TextView resultText;
	RaiseNumberAnimTextView pcpResultText=null;
	RaiseNumberAnimTextView pdpResultText=null;
	RaiseNumberAnimTextView pmResultText=null;
	TextView timeText=null;
	ImageView scanningImage, pointerImage, measurementStateImage;
	BluetoothDevice bluetoothDevice;
    CustomViewPager viewPager; 
    // Four separately inflated copies of one layout; resizeResultLayout indexes 0 through 3
    // directly.
    View[] resultViews;
    ViewPagerAdapter pagerAdapter; 
    Handler pagerHandler;
    int loadedCount=0;
    int pendingCount=0;
    // currentIndex points into this list, and a new measurement or manual entry resets it to 0.
    List records=null;
    // Only 1 (step forward) and 0 (step back) do anything in turnPage; the initial -1 makes it a
    // no-op.
    int scrollDirection=-1;
    LoadingDialog loadingHelper;
    int startItem=5000;
    int currentIndex=0;
    float screenScale;
    // Measure time of the first database record, passed on when turnPage asks for the next page.
    String latestDate;
    BpDataDateComparator comparator;
    // Together with pageTotal, passed to pagerAdapter.setFlags; both start at 0, and turnPage's
    // offline branch sets them to 1 and the adapter's instantiate count.
    int selectedPage=0;
    int pageTotal=0;
    
	// Re-points the shared view fields at the views inside parent, so the next showResultWithTime
	// draws into the page being turned to and not into the previous one.
	private void findResultViews(View parent)
	{
		resultText=(TextView)parent.findViewById(R.id.bp_result); 
		scanningImage=(ImageView)parent.findViewById(R.id.bp_scanning);
		pointerImage=(ImageView)parent.findViewById(R.id.bp_pointer); 
		measurementStateImage=(ImageView)parent.findViewById(R.id.bp_measurement_state);  
	}

	// 按滑动方向切换显示的记录，到达一端时再去加载数据
	static void turnPage(BpMain main, int page, View view)
	{
		// An empty list makes every swipe do nothing, including the load branches below.
		if(main.records.size()!=0)
		{
			if(1==main.scrollDirection)
			{
				int lastIndex=main.records.size()-1;
				// Forward steps while not on the last record; at the last one the next page is
				// requested, unless a load is already showing progress.
				if(main.currentIndex<lastIndex)
				{
					main.findResultViews(view);
					main.currentIndex++;
					if(main.currentIndex>=0&&main.currentIndex<main.records.size())
					{
						BpViewHelper.showResultWithTime((BpData)main.records.get(main.currentIndex), main.scanningImage, main.resultText, main.pointerImage,
								main.pcpResultText, main.pdpResultText, main.pmResultText, main.timeText);
					}
				}else if(!main.loadingHelper.isProgressShowing())
				{
					main.loadingHelper.showProgress(main, "正在加载");
					if(!NetworkUtils.isNetworkConnected(main))
					{
						main.loadingHelper.dismissProgress();
						LoadingDialog.showToast(main, R.string.ls_jkez_check_network);
					}else
					{
						// Page number is the count already held at 20 per page, using integer
						// division: 45 records request page 2.
						int pageIndex=main.records.size()/20;
						new StringBuilder("loadmore....page: ").append(pageIndex);
						main.loadRecords(pageIndex, main.latestDate, false);
					}
				}
			}else if(main.scrollDirection==0)
			{
				// Backward steps while above 0; at 0 it reloads from page 0 without a date.
				if(main.currentIndex>0)
				{
					main.findResultViews(view);
					main.currentIndex--;
					if(main.currentIndex>=0&&main.currentIndex<main.records.size())
					{
						BpViewHelper.showResultWithTime((BpData)main.records.get(main.currentIndex), main.scanningImage, main.resultText, main.pointerImage,
								main.pcpResultText, main.pdpResultText, main.pmResultText, main.timeText);
					}
				}else if(!main.loadingHelper.isProgressShowing())
				{
					main.loadingHelper.showProgress(main, "正在加载");
					if(!NetworkUtils.isNetworkConnected(main))
					{
						main.loadingHelper.dismissProgress();
						// Offline at the front, the index returns to 0, the adapter flags are
						// reset, and the handler receives the pager position one before the
						// current one.
						main.currentIndex=0;
						main.selectedPage=1;
						main.pageTotal=main.pagerAdapter.getInstantiateFlag();
						main.pagerAdapter.setFlags(main.selectedPage, main.pageTotal);
						main.pagerHandler.sendEmptyMessage(main.viewPager.getCurrentItem()-1);
						LoadingDialog.showToast(main, R.string.ls_jkez_check_network);
					}else if(main.records.size()==0)
					{
						main.loadRecords(0, null, false);
					}else
					{
						main.loadRecords(0, null, true);
					}
				}
			}
		}
	}

	static void bindResultViews(BpMain main, View view)
	{
		main.findResultViews(view);
	}

	// 蓝牙测量完成：播放提示音、显示结果并上传
	static void onMeasureResult(BpMain main, BTBpData data)
	{
		// Plays the key-1 sound once at full volume on both channels, priority 1, no loop, normal
		// rate.
		main.soundPool.play((Integer)main.soundIds.get(1), 1.0F, 1.0F, 1, 0, 1.0F);
		BpData bpData=new BpData();
		bpData.setHighPressure(data.getSystolic());
		bpData.setLowPressure(data.getDiastolic());
		bpData.setPulse(data.getPulse());
		bpData.setMsgType(data.getMsgType());
		bpData.setVoiceType(data.getVoiceType());
		bpData.setFacilityType(data.getFacilityType());
		bpData.setFactory(data.getFactory());
		bpData.setFacilityModel(data.getFacilityModel());
		bpData.setMeasureTime(DateUtils.now());
		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
		bpData.setWeekday(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
		main.currentIndex=0;
		BpViewHelper.showEndResult(bpData, main.scanningImage, main.resultText, main.pointerImage, main.measurementStateImage,
				main.pcpResultText, main.pdpResultText, main.pmResultText, main.timeText);
		// The device helper runs for any signed-in user, even without network, before the upload
		// check.
		if(AppState.userInfo.getUserId()!=null)
		{
			BpDeviceHelper.initHelper(main, bpData.getHighPressure(), bpData.getLowPressure(), bpData.getPulse());
		}
		// Upload needs both a user id and network; either one missing shows the same toast.
		if(AppState.userInfo.getUserId()!=null&&NetworkUtils.isNetworkConnected(main))
		{
			BpApi.uploadBpDataWithDevice(main, bpData, main.bluetoothDevice, new UploadCallback(main, bpData));
		}else
		{
			Toast.makeText(main, "请检查网络或查看是否登录！", Toast.LENGTH_SHORT).show();
		}
	}

	// 按屏幕宽度和可用高度中较小的一个调整结果区域大小
	static void resizeResultLayout(BpMain main, int height)
	{
		LinearLayout resultLayout=(LinearLayout)main.findViewById(R.id.scale_bp_result);
		int screenWidth=AndroidVersion.getScreenWidth(main);
		float size;
		// Worked case: width 1080 and height 900 give size 900, so the result area is full width
		// by 880 high and each page frame is 860 square.
		if(screenWidth>height)
		{
			size=height;
		}else
		{
			size=screenWidth;
		}
		// -1 is LayoutParams.MATCH_PARENT.
		LinearLayout.LayoutParams resultParams=new LinearLayout.LayoutParams(-1, (int)(size-20.0F));
		resultLayout.setGravity(Gravity.CENTER);
		resultLayout.setGravity(Gravity.CLIP_HORIZONTAL);
		resultLayout.setLayoutParams(resultParams);
		LinearLayout.LayoutParams frameParams=new LinearLayout.LayoutParams((int)(size-40.0F), (int)(size-40.0F));
		// All four pages share one params object, so their frames always have the same size.
		FrameLayout frame1=(FrameLayout)main.resultViews[0].findViewById(R.id.mframelay);
		frame1.setLayoutParams(frameParams);
		frame1.setVisibility(View.VISIBLE);
		FrameLayout frame2=(FrameLayout)main.resultViews[1].findViewById(R.id.mframelay);
		frame2.setLayoutParams(frameParams);
		frame2.setVisibility(View.VISIBLE);
		FrameLayout frame3=(FrameLayout)main.resultViews[2].findViewById(R.id.mframelay);
		frame3.setLayoutParams(frameParams);
		frame3.setVisibility(View.VISIBLE);
		FrameLayout frame4=(FrameLayout)main.resultViews[3].findViewById(R.id.mframelay);
		frame4.setLayoutParams(frameParams);
		frame4.setVisibility(View.VISIBLE);
	}

	// 参数未使用，总是重置为0
	static int resetCurrentIndex(BpMain main, int index)
	{
		main.currentIndex=0;
		return 0;
	}

	static void onMeasureStopped(BpMain main)
	{
		// Swiping is re-enabled only for a signed-in user, the same rule onCreate applies.
		if(AppState.userInfo.getUserId()!=null)
		{
			main.viewPager.setScanScroll(true);
		}
		BpViewHelper.showStartState(main.scanningImage, main.measurementStateImage);
	}

	static void onMeasureStarting(BpMain main)
	{
		// Paging stays locked for the whole measurement until onMeasureStopped unlocks it.
		main.viewPager.setScanScroll(false);
		BpViewHelper.showMeasuringState(main, main.scanningImage, main.resultText, main.pointerImage, main.measurementStateImage,
				main.pcpResultText, main.pdpResultText, main.pmResultText, main.timeText);
	}
 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		 super.onActivityResult(requestCode, resultCode, data); 
		 // A result returned without an intent is ignored for every request code.
		 if(data==null)  return; 
		 Bundle extras=data.getExtras();
		 switch(requestCode)
		 {
		 // Code 0: a non-empty returned list replaces the contents in place, keeping the same list
		 // object; null or empty leaves records unchanged.
		 case 0:
			 @SuppressWarnings("unchecked")
			List<BpData> fromThread=(List<BpData>)extras.getSerializable(BpTread.EXTRA_LIST);
			if(fromThread!=null)
			{
				if(fromThread.size()!=0)
				{
					records.removeAll(records);
					records.addAll(fromThread);
				}
			}
			break;
		// Code 1: one manual entry is added, the list is re-sorted with the date comparator, and
		// that entry is displayed.
		case 1: 
			BpData addedBpData= (BpData)extras.getSerializable("HumanInput"); 
			records.add(addedBpData);
			Collections.sort(records, comparator);
			currentIndex=0; 
			BpViewHelper.showResultWithTime(addedBpData, this.scanningImage, this.resultText, this.pointerImage,
					this.pcpResultText, this.pdpResultText, this.pmResultText, this.timeText);
			break;
			
		 }
		 
	} 
	
	// Locks paging first; without network or a user id it only dismisses the dialog and returns,
	// and paging stays locked. Otherwise it posts BpLoadTask2 with the same arguments 500 ms later
	// on a Handler bound to the calling thread.
	final void loadRecords(int offset, String latestDate,boolean fontScroll)
{
	this.viewPager.setScanScroll(false); 
	if(!NetworkUtils.isNetworkConnected(this)||AppState.userInfo.getUserId()==null)
	 {   
		loadingHelper.dismissProgress();
		 return;
	 } 
		Handler handler = new Handler();
		BpLoadTask2 loadTask=new BpLoadTask2(this,offset, latestDate,fontScroll); 
		handler.postDelayed(loadTask, 500);
	} 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bp_main);  
	    View viewById = findViewById(R.id.RelativeLayout);
	    viewById.setAnimation(AnimationHelper.loadTextAnimation(this));  
		this.timeText=(TextView)this.findViewById(R.id.bp_timeText);
		this.pcpResultText=(RaiseNumberAnimTextView)this.findViewById(R.id.pcpresult);
		this.pdpResultText=(RaiseNumberAnimTextView)this.findViewById(R.id.pdpresult);
		this.pmResultText=(RaiseNumberAnimTextView)this.findViewById(R.id.pmresult);
		viewPager=(CustomViewPager)this.findViewById(R.id.viewPager);  
		viewPager.setAnimation(AnimationHelper.createScaleAnimation(1500));  
		((TextView)this.findViewById(R.id.back_text)).setOnClickListener(new BpMainCloseListener(this));
		((LinearLayout)this.findViewById(R.id.ll_tread)).setOnClickListener(new AddDataClickListener(this)); 
		((LinearLayout)this.findViewById(R.id.ll_guide)).setOnClickListener(new WarningClickListener(this));
		((LinearLayout)this.findViewById(R.id.ll_input)).setOnClickListener(new InputClickListener(this));    
		this.soundIds=new HashMap();
		this.soundPool= new SoundPool(1,AudioManager.STREAM_MUSIC, 0); 
		soundIds.put(1, soundPool.load(this,R.raw.ring, 1)); 
		this.loadingHelper=new LoadingDialog();
		this.comparator=new BpDataDateComparator();
		BpDao factory=new BpDao(this);
		this.records=factory.getAll();   //从本地数据库构造血压记录
		if(this.records.size()!=0)
		{
			// latestDate stays null when the database returned nothing.
			this.latestDate=((BpData)records.get(0)).getMeasureTime();
		} 
		//从本地数据库获取到数据之后再异步从网络获取一次数据
		if(AppState.userInfo.getUserId()!=null)
		{
			// The dialog shown here is dismissed by loadRecords if it cannot load.
			loadingHelper.showProgress(this, "正在加载");
			this.loadRecords(0, null,false); 
		}
		LayoutInflater inflater = this.getLayoutInflater();
		// Layouts are inflated without a parent; the adapter gets them, and the layout listeners
		// size them later.
		resultViews=new View[4];
		View v1=inflater.inflate(R.layout.ls_jkez_bp_result, null); 
		 
		resultViews[0]=v1;
		View v2=inflater.inflate(R.layout.ls_jkez_bp_result, null); 
		 
		resultViews[1]=v2;
		View v3=inflater.inflate(R.layout.ls_jkez_bp_result, null); 
		 
		resultViews[2]=v3;
		View v4=inflater.inflate(R.layout.ls_jkez_bp_result, null); 
		 
		resultViews[3]=v4;
		pagerAdapter = new ViewPagerAdapter(resultViews); 
		pagerAdapter.setFlags(selectedPage, pageTotal);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(startItem);
		this.pagerHandler=new PagerHandler(this);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		viewPager.setOnTouchListener(new SwipeTouchListener(this));   
 
		pagerAdapter.setListener(new CarouselItemListener(this));
		// This runs after loadRecords has turned scan scroll off, so a signed-in user ends up with
		// paging enabled.
		if(AppState.userInfo.getUserId()==null)
		{
			this.viewPager.setScanScroll(false);
		}else
		{
			this.viewPager.setScanScroll(true);
		} 
		LinearLayout rl=(LinearLayout)this.findViewById(R.id.RelativeLayout);
		ViewTreeObserver observer = rl.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new LayoutListener(this,rl)); 
		RelativeLayout mainLayout=(RelativeLayout)this.findViewById(R.id.bp_mainlay);
		ViewTreeObserver mObserver = mainLayout.getViewTreeObserver();
		mObserver.addOnGlobalLayoutListener(new BpMainLayoutListener(this,mainLayout));   
		// Starts the Bluetooth blood pressure measurement, then registers BpMeasureListener for
		// its callbacks.
		super.startMeasure(HealthMeasureType.BTBPTYPE);
		super.setMeasureCallback(new BpMeasureListener(this)); 
	} 

	@Override
	protected void onDestroy() {
		super.onDestroy();
	    // Resets BpLevelView's class-level rotation state once the activity is gone.
	    BpLevelView.resetRotation();
	} 

	@Override
	protected void onPause() {
		super.onPause();
		// Page timing and session events go to the analytics SDK only while
		// AppState.analyticsEnabled is set, under the page name "BpMain".
		if(AppState.analyticsEnabled)
		{ 
		    MobclickAgent.onPageEnd("BpMain"); 
			MobclickAgent.onPause(this); 
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(AppState.analyticsEnabled)
		{ 
		    MobclickAgent.onPageStart("BpMain"); 
			MobclickAgent.onResume(this); 
		}
	}
}
