/*
 * Shows the weight records as a list and as a trend chart, starting from the records passed in by
 * start and reloading them through LoadTask. Two HumanThreadView charts share the records:
 * dataView sits in the fixed axis column, and indexView sits in a horizontally scrolling view
 * sized by refreshChart. Pull-to-refresh and load-more on the XListView feed loadPage, which runs
 * the load 500 ms later. scrollToRecord and selectRecord keep the list, the chart and the
 * highlighted row in step. Month loads go through loadMonth and MonthLoadCallback.
 */
package com.ralvalix.jkezt.health.human;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.draw.HumanThreadView;
import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.swipemenulistview.XListViewListener;
import com.ralvalix.jkezt.swipemenulistview.XListView;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.scroll.ObservableScrollViewHorizontal;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class HumanTread extends Activity implements XListViewListener{
	private static String PAGE_NAME = "HumanTread";
	/**
	 * Intent key for the record list; HumanMain's onActivityResult reads the returned list under
	 * the same key.
	 */
	public static String EXTRA_RECORDS = "HumanTread";
	static int lastScrollPosition = 0;
	HumanThreadView dataView;
	HumanThreadView indexView;
	XListView listView;
	ObservableScrollViewHorizontal scrollView;
	LinearLayout yAxisLayout;
	LinearLayout headerLayout;
	List records = null;
	HumanListAdapter adapter;
	HumanDataDateComparator listComparator;
	
	LoadingDialog loadingDialog;
	
	Handler handler = new Handler();
	float itemWidth;
	float scrollSpacing;
	float contentWidth;
	float startOffset;
	/**
	 * Position of the highlighted record, -1 when none is selected.
	 */
	int selectedPosition = -1;
	int listOffset;
	/**
	 * Left margin in pixels given to the chart's scroll view in onCreate.
	 */
	private final int leftMargin = 38;
	private String dateKey;
	boolean isFirstLoad;

	/**
	 * The list must be Serializable and context must be an Activity. Request code 0 is the case
	 * HumanMain's onActivityResult uses to take the records back, and the stored scroll position
	 * is reset on every launch.
	 */
	public static void start(Context context, List records, int position){
		Intent intent = new Intent(context, HumanTread.class);
		Bundle bundle = new Bundle();
		intent.putExtra(EXTRA_RECORDS, (Serializable) records);
		intent.putExtras(bundle);
		HumanTread.lastScrollPosition = 0;
		((Activity) context).startActivityForResult(intent, 0);
		AnimationHelper.slideInFromRight(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_human_list);
		
		listView = (XListView) findViewById(R.id.scrolllistView);
		listOffset = 0;
		
		listComparator = new HumanDataDateComparator();
		
		records = (List<HumanData>) getIntent().getSerializableExtra(EXTRA_RECORDS);
		isFirstLoad = true;
		// The load runs 500 ms later on this thread, after onCreate has finished assigning the
		// views it uses.
		loadPage(0, null, false);
		
		scrollView = (ObservableScrollViewHorizontal) findViewById(R.id.humanTreadView);
		
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)scrollView.getLayoutParams();
		layoutParams.leftMargin = leftMargin;
		scrollView.setLayoutParams(layoutParams);
		scrollView.setScrollViewListener(new TreadTouchListener(this));
		
		headerLayout = new LinearLayout(HumanTread.this);
		
		yAxisLayout = (LinearLayout)findViewById(R.id.ll_Y);
		dataView = new HumanThreadView(HumanTread.this, 0);
		dataView.setData(records);
		yAxisLayout.addView(dataView);
		dataView.recycleBitmaps();
		
		// A fresh container for indexView; refreshChart fills it and hands it to the scroll view.
		headerLayout = new LinearLayout(HumanTread.this);
		indexView = new HumanThreadView(HumanTread.this, 1);
		indexView.setIndexOnClickListener(new TreadScrollListener(this));
		
		TextView tv_back = (TextView) findViewById(R.id.tv_back);
		if(AppState.userInfo.getName() != null){
			tv_back.setText(AppState.userInfo.getName() + "的体重");
		}else{
			tv_back.setText(AppState.userInfo.getName() + "的体重");
		}
		tv_back.setOnClickListener(new ResultClickListener(this));
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new TreadWidthLayoutListener(this));
		
		listView.getViewTreeObserver().addOnGlobalLayoutListener(new TreadHeightLayoutListener(this));
		
		((LinearLayout)findViewById(R.id.ll_date)).setOnClickListener(new AddRecordClickListener(this));
	}
	
	/**
	 * The foldRefresh flag is not forwarded; LoadTask always gets false.
	 */
	private void loadPage(final int direction, final String requestDate, final boolean foldRefresh){
		new Handler().postDelayed(new LoadTask(this, direction, requestDate, false), 500);
	}

	static void postDelayedUpdate(HumanTread tread, int delay) {
		tread.handler.postDelayed(new ScrollToEndRunnable(tread), delay);
	}

	// selects the list row of the given record and scrolls the chart to it
	static void scrollToRecord(HumanTread tread, HumanData data) {
		// Searches records linearly by server id; a record that is not found is treated as index
		// 0. The list selection is one past that index, and the chart offset shifts five more
		// items once there are more than five records. For example, itemWidth 100, 10 records,
		// index 2 gives 800 - 700 = 100; 4 records, index 1 gives 200 - 100 = 100.
		int index = 0;
		while (true) {
			if (index >= tread.records.size()) {
				index = 0;
				break;
			}
			HumanData record = (HumanData) tread.records.get(index);
			if (data.getServerId().equals(record.getServerId())) {
				break;
			}
			index++;
		}
		tread.listView.setSelection(index + 1);
		int scrollX;
		if (tread.records.size() > 5) {
			scrollX = (int) (tread.itemWidth * (tread.records.size() - 2) - (index + 5) * tread.itemWidth);
		} else {
			scrollX = (int) (tread.itemWidth * (tread.records.size() - 2) - index * tread.itemWidth);
		}
		tread.scrollView.scrollTo(scrollX, 0);
	}

	// loads the records of one month, from its first day to the first day of the next month
	static void loadMonth(HumanTread tread, String year, String month) {
		// Month 12 rolls over to month 1 of the following year. The end month is rebuilt from its
		// number, so a month given as "03" stays "03" in the start date and becomes "4" in the end
		// date.
		int endYear = NumberUtils.parseInt(year);
		int endMonth = NumberUtils.parseInt(month);
		String startDate = year + "-" + month + "-1";
		if (endMonth == 12) {
			endYear++;
			endMonth = 1;
		} else {
			endMonth++;
		}
		String endDate = endYear + "-" + endMonth + "-1";
		if (tread.loadingDialog == null) {
			tread.loadingDialog = new LoadingDialog();
		}
		tread.loadingDialog.showProgress(tread, "正在加载");
		HumanApi.loadMonthList(tread, startDate, endDate, new MonthLoadCallback(tread));
	}

	/**
	 * The calorie field serves as the selection mark: 1 on the chosen record and 0 on the one
	 * chosen before, then the adapter redraws.
	 */
	static void selectRecord(HumanTread tread, int position) {
		if (-1 != tread.selectedPosition) {
			((HumanData) tread.records.get(tread.selectedPosition)).setCalorie(0);
		}
		((HumanData) tread.records.get(position)).setCalorie(1);
		tread.adapter.notifyDataSetChanged();
		tread.selectedPosition = position;
	}

	static void refreshChart(HumanTread tread) {
		// Content width is itemWidth times the record count, plus 100 under five records; e.g.
		// itemWidth 60 and 3 records gives 280.
		if (tread.records.size() < 5) {
			tread.contentWidth = (int) (tread.itemWidth * tread.records.size()) + 100;
		} else {
			tread.contentWidth = (int) (tread.itemWidth * tread.records.size());
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) tread.contentWidth,
				(int) DrawConfig.valueRange);
		// indexView is removed from the container before being added again, since a view can have
		// only one parent.
		tread.headerLayout.removeAllViews();
		tread.headerLayout.addView(tread.indexView, params);
		tread.scrollView.setContentLayout(tread.headerLayout);
		tread.indexView.setData(tread.records);
		tread.yAxisLayout.removeAllViews();
		tread.dataView.setData(tread.records);
		tread.yAxisLayout.addView(tread.dataView);
	}

	static void initList(HumanTread tread, float itemHeight) {
		// The adapter uses the same records list the charts draw, so changes made through
		// selectRecord show in both.
		tread.adapter = new HumanListAdapter(tread, tread.records, itemHeight);
		tread.listView.setAdapter(tread.adapter);
		tread.listView.setPullRefreshEnable(true);
		tread.listView.setPullLoadEnable(true);
		tread.listView.setXListViewListener(tread);
		tread.listView.setOnItemClickListener(new TreadItemClickListener(tread));
		tread.listView.setOnScrollListener(new TreadListScrollListener(tread, itemHeight));
	}

	static void stopListLoading(HumanTread tread) {
		tread.listView.stopRefresh();
		tread.listView.stopLoadMore();
		tread.listView.setRefreshTime(DateUtils.now());
	}

	/**
	 * Estimates the list's vertical scroll as if every row had the first visible row's height;
	 * e.g. first visible position 3, row height 120 and top -40 give 400. Returns 0 when the list
	 * has no children.
	 */
	static int getListScrollY(HumanTread tread) {
		int scrollY = 0;
		View firstChild = tread.listView.getChildAt(0);
		if (firstChild != null) {
			int firstVisiblePosition = tread.listView.getFirstVisiblePosition();
			int top = -firstChild.getTop();
			scrollY = firstVisiblePosition * firstChild.getHeight() + top;
		}
		return scrollY;
	}

	@Override
	public void onRefresh() {
		// Reloads page 0 and clears the selection, because the reloaded records replace the marked
		// ones.
		loadPage(0, null, false);
		isFirstLoad = false;
		selectedPosition = -1;
	}
	
	@Override
	public void onLoadMore() {
		// Next page from the count already held, e.g. 40 records gives page 2, requested with
		// dateKey.
		int page = records.size() / 20;
		new StringBuilder("loadmore....page").append(page);
		
		loadPage(page, dateKey, false);
		isFirstLoad = false;
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Frees the index chart's bitmaps.
		indexView.recycleBitmaps();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(AppState.analyticsEnabled){
			MobclickAgent.onPageEnd(PAGE_NAME);
			MobclickAgent.onPause(this);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(AppState.analyticsEnabled){
			MobclickAgent.onPageStart(PAGE_NAME);
			MobclickAgent.onResume(this);
		}
	}
}
