/*
 * Landscape chart of blood pressure records, with popups enabled and no list. It receives both the
 * full and the filtered list through the intent. When a filter result arrives, filteredRecords is
 * rebuilt from allRecords, then updateChart resizes the chart and scheduleScroll posts a scroll
 * 100 ms later. Each record gets pageWidth divided by DrawConfig.gridLineCount of width, so
 * pageWidth and chartHeight must be set before updateChart runs, or the chart has zero size.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.draw.BloodPressThreadView;
import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.scroll.ObservableScrollViewHorizontal;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class BpTreadLandscape extends Activity {

	private static String LOG_TAG = "BpTreadLandscape";
	/**
	 * Separate intent keys carry the full list and the currently filtered list.
	 */
	private static String EXTRA_ALL = "BpTreadLandscape";
	private static String EXTRA_LIST = "list";

	BpDataDateComparator repository;
	LoadingDialog loadingDialog;
	
	/**
	 * Left margin in pixels applied to the chart's scroll view in onCreate.
	 */
	private final int leftPadding = 38;

	private BloodPressThreadView chartView;

	private float contentWidth;
	ObservableScrollViewHorizontal scrollView;
	private LinearLayout contentLayout;

	List allRecords=null;
	List filteredRecords=null;
	private  ImageView filterIcon;
	private  TextView filterLabel;
	private Handler handler = new Handler();
	float pageWidth=0;
	float chartHeight=0;

	/**
	 * Starts at 0 (whole day), so a returned filter type of 0 is ignored until another type has
	 * been chosen.
	 */
	private int filterType = 0;
	
	/**
	 * Launched without a request code; both lists must be Serializable at runtime for the casts to
	 * succeed.
	 */
	public static void start(Context context, List allList,List filterList) {
		Intent i = new Intent(context, BpTreadLandscape.class);
		Bundle bundle = new Bundle();
		i.putExtra(EXTRA_ALL, (Serializable) allList);
		i.putExtra(EXTRA_LIST, (Serializable) filterList);
		i.putExtras(bundle);
		((Activity) context).startActivity(i);
		AnimationHelper.slideInFromRight(context);
	}
	
	/**
	 * Uses the same hour bands and hour parsing as the portrait screen but leaves status codes
	 * untouched; it appends to filteredRecords, so the caller clears it first.
	 */
	private void filterByPeriod(int idx) {
		for (Object obj : allRecords) {
			BpData entry = (BpData) obj;
			int hour = NumberUtils.parseInt(entry.getMeasureTime().substring(entry.getMeasureTime().indexOf(' ') + 1,
					entry.getMeasureTime().indexOf(' ') + 3));
			switch (idx) {
			case 1:
				if (hour < 8)
					filteredRecords.add(entry);
				break;
			case 2:
				if (hour >= 8 && hour < 12)
					filteredRecords.add(entry);
				break;
			case 3:
				if (hour >= 12 && hour < 14)
					filteredRecords.add(entry);
				break;
			case 4:
				if (hour >= 14 && hour < 20)
					filteredRecords.add(entry);
				break;
			case 5:
				if (hour >= 20 && hour < 24)
					filteredRecords.add(entry);
				break;
			}

		}
	}

	/**
	 * With pageWidth 600 and gridLineCount 6 each record gets 100, so three records give 400 (300
	 * + 100) and eight give 800.
	 */
	void updateChart(List records) {

		if(records.size()<5){
			contentWidth=(int)(pageWidth/DrawConfig.gridLineCount*records.size())+100;
		}else{
			contentWidth=(int)(pageWidth/DrawConfig.gridLineCount*records.size());
		}		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) contentWidth,
				(int) chartHeight);
		contentLayout.removeAllViews();
		contentLayout.addView(chartView, params);
		scrollView.setContentLayout(contentLayout);
		chartView.setRecords(records);
	}

	/**
	 * Waits 100 ms so the scroll runs after the resized chart has been laid out.
	 */
	final void scheduleScroll() {
		handler.postDelayed(new BpLandscapeInitialScrollRunnable(this), 100);
	}

	// Scrolls the chart so that the given record becomes visible.
	void scrollToRecord(BpData data) {
		int index = 0;
		while (true) {
			if (index >= filteredRecords.size()) {
				index = 0;
				break;
			}
			BpData item = (BpData) filteredRecords.get(index);
			if (data.getServerId().equals(item.getServerId())) {
				break;
			}
			index++;
		}
		int scrollX;
		// Offsets differ from the portrait screen (6 instead of 5, size - 1 for short lists). With
		// 100 per record and 10 records, index 1 becomes 7, giving 800 - 700 = 100. With 4 records
		// and index 1, the offset is 300 - 100 = 200.
		if (filteredRecords.size() > 5) {
			float total = pageWidth / DrawConfig.gridLineCount * (filteredRecords.size() - 2);
			float width = pageWidth / DrawConfig.gridLineCount;
			index += 6;
			scrollX = (int) (total - index * width);
		} else {
			scrollX = (int) (pageWidth / DrawConfig.gridLineCount * (filteredRecords.size() - 1)
					- index * (pageWidth / DrawConfig.gridLineCount));
		}
		scrollView.scrollTo(scrollX, 0);
	}

	// Loads the records from the first day of the given month to the first day of the next month.
	void loadMonth(String year, String month) {
		int nextYear = NumberUtils.parseInt(year);
		int nextMonth = NumberUtils.parseInt(month);
		String beginDate = year + "-" + month + "-1";
		if (nextMonth == 12) {
			nextYear++;
			nextMonth = 1;
		} else {
			nextMonth++;
		}
		// Month 12 rolls over to month 1 of the next year; otherwise the month is increased by one
		// within the same year.
		String endDate = nextYear + "-" + nextMonth + "-1";
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog();
		}
		loadingDialog.showProgress(this, "正在加载");
		BpApi.loadMonthList(this, beginDate, endDate, new TreadLandscapeLoadCallback(this));
	}

	/**
	 * Same filter handling as the portrait screen, using white icons and without any row selection
	 * to reset.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (data != null && filterType != resultCode) {
			filterType = resultCode;
			int idx = filterType;
			// Empties the list in place before it is refilled for the new filter.
			filteredRecords.removeAll(filteredRecords);
			switch (filterType) {
			case 0:
				filterIcon.setImageResource(R.drawable.ls_jkez_pic_all_day_white);
				filterLabel.setText("全天");
				filteredRecords.addAll(allRecords);
				break;
			case 1:
				filterIcon.setImageResource(R.drawable.ls_jkez_pic_before_dawn_white);
				filterLabel.setText("凌晨");
				filterByPeriod(idx);
				break;
			case 2:
				filterIcon.setImageResource(R.drawable.ls_jkez_pic_morning_white);
				filterLabel.setText("上午");
				filterByPeriod(idx);
				break;
			case 3:
				filterIcon.setImageResource(R.drawable.ls_jkez_pic_noon_white);
				filterLabel.setText("中午");
				filterByPeriod(idx);
				break;
			case 4:
				filterIcon.setImageResource(R.drawable.ls_jkez_pic_afternoon_white);
				filterLabel.setText("下午");
				filterByPeriod(idx);
				break;
			case 5:
				filterIcon.setImageResource(R.drawable.ls_jkez_pic_evening_white);
				filterLabel.setText("晚上");
				filterByPeriod(idx);
				break;
			}

			updateChart(filteredRecords);
			scheduleScroll();

		}

	}

	/**
	 * filteredRecords is taken as the list from the intent, not rebuilt from allRecords, so the
	 * screen opens with the caller's current filter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bp_tread_landscape);
		repository = new BpDataDateComparator();
		
		Intent intent = getIntent();
		 allRecords = (List) intent.getSerializableExtra(EXTRA_ALL);
		 filteredRecords =(List) intent.getSerializableExtra(EXTRA_LIST);
		

		scrollView = (ObservableScrollViewHorizontal) findViewById(R.id.bp_draw);

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
		params.leftMargin = leftPadding;
		scrollView.setLayoutParams(params);		
		LinearLayout llOY = (LinearLayout) findViewById(R.id.ll_Y);		
		BloodPressThreadView basicView=new BloodPressThreadView(this,0);
		llOY.addView(basicView);
		// The axis view's bitmaps are released right after it is added, as in the portrait screen.
		basicView.recycleBitmaps();
		
		contentLayout = new LinearLayout(this);		
		chartView=new BloodPressThreadView(this,1);
		chartView.setShowPop(true);

		TextView tvBack = (TextView) findViewById(R.id.tv_back);
		tvBack.setOnClickListener(new BpLandscapeCloseListener(this));
		
		filterIcon = (ImageView)findViewById(R.id.iv_other);
		filterLabel = (TextView)findViewById(R.id.tv_other);
		((LinearLayout)findViewById(R.id.ll_other)).setOnClickListener(new BpLandscapeOtherTypeListener(this));

		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new BpLandscapeLayoutListener(this));
		
		((LinearLayout)findViewById(R.id.ll_date)).setOnClickListener( new BpLandscapeSyncListener(this));

	}

	/**
	 * Releases the chart's bitmaps when the screen goes away.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		chartView.recycleBitmaps();
	}

	/**
	 * Ends the analytics page session started in onResume, only while analytics is enabled.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageEnd(LOG_TAG);
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageStart(LOG_TAG);
			MobclickAgent.onResume(this);
		}
	}
}
