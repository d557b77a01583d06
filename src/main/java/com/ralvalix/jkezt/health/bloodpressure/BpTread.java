/*
 * Shows a user's blood pressure records as a horizontally scrolling chart next to a
 * pull-to-refresh list, and both are driven by the same filteredRecords list. allRecords holds
 * every record from the intent or from later loads. filteredRecords is rebuilt from allRecords
 * whenever a time-of-day filter result arrives in onActivityResult. After each rebuild the chart
 * width, the list adapter and a delayed scroll are refreshed, in that order. selectedPosition
 * tracks the one record marked with status code 1, so the old mark can be cleared before a new one
 * is set.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.draw.BloodPressThreadView;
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
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class BpTread extends Activity implements XListViewListener {
	
	private static String LOG_TAG = "BpTread";

	private LinearLayout contentLayout;
	private  ImageView filterIcon;
	private  TextView filterLabel;
	float pageWidth;
	float chartHeight;
	
	/**
	 * Intent key under which start() stores the record list and onCreate reads it back; the list
	 * must be Serializable at runtime or the cast in start() throws.
	 */
	public static String EXTRA_LIST = "BpTread";
	/**
	 * Subset of allRecords currently shown by both the chart and the list; setupList hands this
	 * same list object to the adapter.
	 */
	List filteredRecords=null;
	List allRecords=null;
	BpDataDateComparator repository;
	int lastPosition;
	/**
	 * 0 means the whole day; 1 to 5 are the time-of-day periods that filterByPeriod understands.
	 */
	private int filterType;
	private String currentMonth;
	float itemWidth;
	ObservableScrollViewHorizontal scrollView;
	
	XListView listView;
	BpListAdapter adapter;
	BloodPressThreadView chartView;
	LoadingDialog loadingDialog;
	private Handler handler = new Handler();
	boolean isRefreshing = false;
	static int pendingPosition = 0;
	/**
	 * Index into filteredRecords of the highlighted record, or -1 when nothing is highlighted.
	 */
	int selectedPosition = -1;
	float contentWidth;
	

	/**
	 * Opens this screen for a result with request code 0, carrying the records serialized in the
	 * intent.
	 */
	public static void start(Context context, List list, int pos) {
		Intent i = new Intent(context, BpTread.class);
		Bundle bundle = new Bundle();
		i.putExtra(EXTRA_LIST, (Serializable) list);
		i.putExtras(bundle);
		pendingPosition = 0;
		((Activity) context).startActivityForResult(i, 0);
		AnimationHelper.slideInFromRight(context);
	}

	/**
	 * Gives each record itemWidth of chart space, plus 100 px when there are fewer than five
	 * records; with itemWidth 60, three records give 280 and ten give 600. The chart view is
	 * re-added to the emptied content layout so it holds exactly one child.
	 */
	void updateChart(List records) {
		if(records.size()<5){
			contentWidth=(int)(itemWidth*records.size())+100;
		}else{
			contentWidth=(int)(itemWidth*records.size());
		}		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) contentWidth,
				(int) DrawConfig.valueRange);
		contentLayout.removeAllViews();
		contentLayout.addView(chartView, params);
		scrollView.setContentLayout(contentLayout);
		chartView.setRecords(records);

	}

	/**
	 * Delays the initial scroll runnable by i ms on the activity's handler, so it runs after the
	 * new chart layout has been queued.
	 */
	void scheduleRefresh(int i) {

		handler.postDelayed(new BpInitialScrollRunnable(this), i);
	}

	/**
	 * Defers BpLoadTask by 500 ms; page 0 with a null date is used for the first load and for
	 * pull-to-refresh, and the refresh flag tells them apart.
	 */
	private void loadPage(final int page, final String beginDate,
			final boolean refresh) {
		new android.os.Handler().postDelayed(new BpLoadTask(this, page, beginDate, refresh),500);
	}

/**
 * Appends, without clearing first, each record of allRecords whose hour falls in period idx: 1 is
 * before 8, 2 is 8–11, 3 is 12–13, 4 is 14–19 and 5 is 20–23. The hour is the two characters after
 * the first space of the measure time, so text after the space starting "09" gives 9, which period
 * 2 keeps. Any other idx adds nothing.
 */
private void filterByPeriod(int idx) {
	
for(Object obj : allRecords) {
	BpData entry = (BpData) obj;
	int hour = NumberUtils.parseInt(
			entry.getMeasureTime().substring(
					entry.getMeasureTime().indexOf(' ') + 1,
					entry.getMeasureTime().indexOf(' ') + 3))
			;
			// Clears the highlight on every record, whether it is kept or not, so no stale
			// selection survives filtering.
			entry.setStatusCode(0);
			switch(idx) {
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

	// Selects the matching row in the list and scrolls the chart to the record.
	void scrollToRecord(BpData data) {
		// Linear search by server id; when no record matches, the index falls back to 0.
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
		listView.setSelection(index + 1);
		int scrollX;
		// Later records get smaller offsets. With itemWidth 60 and 10 records, total is 480, and
		// index 2 becomes 7, giving 480 - 420 = 60. With 4 records and index 1, the offset is 120
		// - 60 = 60.
		if (filteredRecords.size() > 5) {
			float total = itemWidth * (filteredRecords.size() - 2);
			float width = itemWidth;
			index += 5;
			scrollX = (int) (total - index * width);
		} else {
			scrollX = (int) (itemWidth * (filteredRecords.size() - 2) - index * itemWidth);
		}
		scrollView.scrollTo(scrollX, 0);
	}

	// Loads the records from the first day of the given month to the first day of the next month.
	void loadMonth(String year, String month) {
		// The begin date uses the year and month strings as given. The end date is the first of
		// the following month, and month 12 rolls over to month 1 of the next year.
		int nextYear = NumberUtils.parseInt(year);
		int nextMonth = NumberUtils.parseInt(month);
		String beginDate = year + "-" + month + "-1";
		if (nextMonth == 12) {
			nextYear++;
			nextMonth = 1;
		} else {
			nextMonth++;
		}
		String endDate = nextYear + "-" + nextMonth + "-1";
		// The dialog is created once and reused for later loads.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog();
		}
		loadingDialog.showProgress(this, "正在加载");
		BpApi.loadMonthList(this, beginDate, endDate, new BpMonthLoadCallback(this));
	}

	/**
	 * Clears the previous highlight before setting the new one, so this path leaves at most one
	 * record with status 1; position must be a valid index when the list is non-empty.
	 */
	void selectItem(int position) {
		if (-1 != selectedPosition) {
			((BpData) filteredRecords.get(selectedPosition)).setStatusCode(0);
		}
		if (filteredRecords.size() == 0) {
			selectedPosition = -1;
		} else {
			((BpData) filteredRecords.get(position)).setStatusCode(1);
			adapter.notifyDataSetChanged();
			selectedPosition = position;
		}
	}

	/**
	 * rowHeight feeds both the adapter and the scroll listener, and this activity becomes the
	 * XListView listener that receives onRefresh and onLoadMore.
	 */
	void setupList(float rowHeight) {
		adapter = new BpListAdapter(this, filteredRecords, rowHeight);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new BpListItemClickListener(this));
		listView.setOnScrollListener(new BpListScrollListener(this, rowHeight));
	}

	/**
	 * Ends both the pull-down and load-more indicators and stamps the current time as the last
	 * refresh.
	 */
	void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.now());
	}

	// Vertical scroll offset of the list, assuming all rows have the height of the first visible one.
	int getListScrollY() {
		int scrollY = 0;
		View firstChild = listView.getChildAt(0);
		if (firstChild != null) {
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			int top = -firstChild.getTop();
			// With first visible position 3, row height 50 and a child top of -20, the result is 3
			// × 50 + 20 = 170.
			scrollY = firstVisiblePosition * firstChild.getHeight() + top;
		}
		return scrollY;
	}

/**
 * resultCode is taken as the chosen filter type, and nothing happens when data is null or the type
 * is unchanged. The old highlight is cleared before the list is emptied, because selectedPosition
 * indexes the old contents.
 */
@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);

	if (data != null && filterType != resultCode) {
		filterType = resultCode;
		int idx = filterType;
		if (-1 != selectedPosition) {
			((BpData) filteredRecords.get(selectedPosition)).setStatusCode(0);
			selectedPosition = -1;
		}
		// Empties the list in place, keeping the same object the adapter was built with.
		filteredRecords.removeAll(filteredRecords);
		switch (filterType) {
		// A type outside 0 to 5 leaves the list empty, and the chart and adapter are then updated
		// with no records.
		case 0:
			filterIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
			filterLabel.setText("全天");
			filteredRecords.addAll(allRecords);
			break;
		case 1:
			filterIcon.setImageResource(R.drawable.ls_jkez_pic_before_dawn_focus);
			filterLabel.setText("凌晨");
			filterByPeriod(idx);
			break;
		case 2:
			filterIcon.setImageResource(R.drawable.ls_jkez_pic_morning_focus);
			filterLabel.setText("上午");
			filterByPeriod(idx);
			break;
		case 3:
			filterIcon.setImageResource(R.drawable.ls_jkez_pic_noon_focus);
			filterLabel.setText("中午");
			filterByPeriod(idx);
			break;
		case 4:
			filterIcon.setImageResource(R.drawable.ls_jkez_pic_afternoon_focus);
			filterLabel.setText("下午");
			filterByPeriod(idx);
			break;
		case 5:
			filterIcon.setImageResource(R.drawable.ls_jkez_pic_evening_focus);
			filterLabel.setText("晚上");
			filterByPeriod(idx);
			break;
		}
		updateChart(filteredRecords);
		adapter.setData(filteredRecords);
		scheduleRefresh(100);
	}

	}

	/**
	 * filteredRecords starts as a copy of every record from the intent, and the first page load is
	 * queued 500 ms later. The axis view, in mode 0, is added and its bitmaps are released at
	 * once; the mode 1 chart is only placed into contentLayout by updateChart. AppState.userInfo
	 * must already be set, and its name is preferred over the account for the title.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_bp_list);
		listView = (XListView) findViewById(R.id.scrolllistView);
		lastPosition = 0;
		filteredRecords = new ArrayList<BpData>();
		repository = new BpDataDateComparator();
		allRecords = (List) getIntent().getSerializableExtra(EXTRA_LIST);
		filteredRecords.addAll(allRecords);
		isRefreshing = true;
		loadPage(0, null, false);
		scrollView = (ObservableScrollViewHorizontal) findViewById(R.id.bpTreadView);
		int padding = 45;
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollView
				.getLayoutParams();
		params.leftMargin = padding;
		scrollView.setLayoutParams(params);
		scrollView.setScrollViewListener(new BpHorizontalScrollListener(this));
		contentLayout = new LinearLayout(this);
		LinearLayout llOY = (LinearLayout) findViewById(R.id.ll_Y);
		BloodPressThreadView basicView = new BloodPressThreadView(this, 0);
		llOY.addView(basicView);
		basicView.recycleBitmaps();
		contentLayout = new LinearLayout(this);
		chartView = new BloodPressThreadView(this, 1);
		chartView.setIndexOnClickListener(new BpItemSelectListener(this));
		((LinearLayout) findViewById(R.id.ll_tread))
				.setOnClickListener(new BpOpenLandscapeListener(this));

		TextView tvBack = (TextView) findViewById(R.id.tv_back);
		if (AppState.userInfo.getName() != null) {
			tvBack.setText(AppState.userInfo.getName() + "的血压");
		} else {
			tvBack.setText(AppState.userInfo.getAccount() + "的血压");
		}
		tvBack.setOnClickListener(new BpConfirmClickListener(this));

		filterIcon = (ImageView) findViewById(R.id.iv_other);
		filterLabel = (TextView) findViewById(R.id.tv_other);
		((LinearLayout) findViewById(R.id.ll_other))
				.setOnClickListener(new BpOtherTypeClickListener(this));

		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new BpTreadWidthLayoutListener(this));
		listView.getViewTreeObserver().addOnGlobalLayoutListener(new BpTreadHeightLayoutListener(this));
		
		((LinearLayout) findViewById(R.id.ll_date)).setOnClickListener(new BpSyncClickListener(this));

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
	 * Derives the page from the record count at 20 per page, so 45 records request page 2. The
	 * filter is reset to the whole day first, and currentMonth is passed as the begin date.
	 */
	@Override
	public void onLoadMore() {

		int page = allRecords.size() / 20;
		new StringBuilder("loadmore....page: ").append(page);

			if (filterType != 0) {
				filterType = 0;
				filterIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
				filterLabel.setText("全天");
			}
			loadPage(page, currentMonth, false);
			isRefreshing = false;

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

	/**
	 * Passes refresh=true only when records already exist, then resets the filter to the whole day
	 * and drops the selection index.
	 */
	@Override
	public void onRefresh() {
		if (allRecords.size() == 0) {
			loadPage(0, null, false);
		} else {
			loadPage(0, null, true);
		}
		if (filterType != 0) {
			filterType = 0;
			filterIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
			filterLabel.setText("全天");
		}
		selectedPosition = -1;
		isRefreshing = false;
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
