/*
 * Shows a user's glucose readings as a horizontally scrolling trend chart (GlucoseThreadView)
 * beside a paged XListView. allData holds every loaded record and displayData holds the subset
 * shown under the current meal-type filter, which both the adapter and the chart read. Records
 * arrive in the start intent, and further pages are fetched after a 500 ms delay through LoadTask;
 * refresh and load-more first reset the filter to all-day. Filter changes return through
 * onActivityResult, which rebuilds displayData, redraws the chart and schedules a scroll sync.
 * Static helpers that take the activity are called from the separate listener and callback
 * classes, which share its package-private fields.
 */
package com.ralvalix.jkezt.health.bloodsugar;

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
import com.ralvalix.jkezt.draw.GlucoseThreadView;
import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.swipemenulistview.XListView;
import com.ralvalix.jkezt.swipemenulistview.XListViewListener;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.scroll.ObservableScrollViewHorizontal;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 血糖趋势弹出画面
 */
@SuppressLint("NewApi")
public class BsTread extends Activity implements XListViewListener{

	/**
	 * Every record loaded so far, unfiltered; load-more computes its page number from this list's
	 * size.
	 */
	List allData = null;
	/**
	 * The records currently shown; the adapter is built on this same list, so it is changed in
	 * place rather than replaced.
	 */
	List displayData = null;
	int pageIndex;
	
	static int resultCode = 0;
	private LinearLayout containerLayout;
	float listWidth;
	float offsetX;
	float itemHeight;
	float itemWidth;
	public static String EXTRA_DATA = "BsTread";
	private final int leftMargin = 38;
	ObservableScrollViewHorizontal scrollView;
	GlucoseThreadView glucoseThreadView;
	XListView listView;
	BsListAdapter adapter;
	BsTimeDescComparator dataManager;
	LoadingDialog loadingDialog;

	private Handler handler = new Handler();
	/**
	 * True from onCreate until the first refresh or load-more, both of which clear it.
	 */
	boolean initialLoad = false;
	private String createTime;
	
	/**
	 * 加载数据
	 */
	private void loadPage(int page, String createTime, boolean b) {
		// A new Handler on the calling thread posts a LoadTask carrying this activity, the page
		// and createTime after 500 ms.
		Handler handler = new Handler();
		handler.postDelayed(new LoadTask(this, page, createTime, false), 500);
	}

	private static String TAG = "BsTread";
 
	public static void start(Context c, List list, int mode) {
		Intent intent = new Intent(c, BsTread.class);

		Bundle b = new Bundle();

		// The list travels as a Serializable extra, so it must be serializable, and c must be an
		// Activity for the cast below.
		intent.putExtra(EXTRA_DATA, (Serializable) list);
		intent.putExtras(b);
		resultCode = 0;
		((Activity) c).startActivityForResult(intent, 0);
		AnimationHelper.slideInFromRight(c); 
	}

	void showList(List list) {
		if (list.size() < 5) {
			// Chart width is one itemWidth per record, plus 100 when there are fewer than 5
			// records; e.g. itemWidth 60 gives 280 for 3 records and 600 for 10.
			listWidth = (int) (itemWidth * list.size()) + 100;
		} else {
			listWidth = (int) (itemWidth * list.size());
		}
		 
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) listWidth, (int) DrawConfig.valueRange);
		
		// Clearing first keeps the chart in the container only once, since showList runs again
		// after every filter change.
		containerLayout.removeAllViews();
		containerLayout.addView(glucoseThreadView, params);
		scrollView.setContentLayout(containerLayout);

		glucoseThreadView.setData(list);
	}

	int selectedIndex = -1;

	@Override
	public void onLoadMore() {

		// For example, 45 records held ask for page 2.
		int page = allData.size() / 20;
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("loadmore....page").append(page);
		// Any meal-type filter, including its icon and label, drops back to all-day before the
		// load.
		if (mealType != BS_ALL) {
			mealType = BS_ALL;
			mealIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
			mealLabel.setText("全天");
		}
		loadPage(page, createTime, false);
		initialLoad = false;
	}

	@Override
	public void onRefresh() {
		selectedIndex = -1;
		if (mealType != BS_ALL) {
			mealType = BS_ALL;
			mealIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
			mealLabel.setText("全天");
		}
		loadPage(0, null, false);
		initialLoad = false;
	}

	void scheduleLoad(int offset) {
		handler.postDelayed(new BsTreadScrollRunnable(this), offset);
	}

	// 选中列表中与data同一条的记录，并让趋势图横向滚动到对应位置
	static void scrollToData(BsTread tread, BsData data) {
		// Linear search by server id; when nothing matches, index falls back to 0.
		// data.getServerId() must not be null.
		int index = 0;
		while (true) {
			if (index >= tread.displayData.size()) {
				index = 0;
				break;
			}
			BsData item = (BsData) tread.displayData.get(index);
			if (data.getServerId().equals(item.getServerId())) {
				break;
			}
			index++;
		}
		tread.listView.setSelection(index + 1);
		int scrollX;
		// The offset shrinks as index grows, so later list entries sit further left on the chart.
		// With more than 5 records it is itemWidth*(size-7-index), so itemWidth 50, size 10 and
		// index 1 give 100. Otherwise it is itemWidth*(size-2-index), so size 4 and index 0 give
		// 100.
		if (tread.displayData.size() > 5) {
			scrollX = (int) (tread.itemWidth * (tread.displayData.size() - 2) - (index + 5) * tread.itemWidth);
		} else {
			scrollX = (int) (tread.itemWidth * (tread.displayData.size() - 2) - index * tread.itemWidth);
		}
		tread.scrollView.scrollTo(scrollX, 0);
	}

	// 按年月查询当月的血糖数据
	static void loadMonth(BsTread tread, String year, String month) {
		int yearValue = NumberUtils.parseInt(year);
		int monthValue = NumberUtils.parseInt(month);
		// startTime keeps the month text as given, while endTime uses the parsed numbers, with
		// month 12 rolling into January of the next year; e.g. year Y and month 3 give Y-3-1 to
		// Y-4-1.
		String startTime = year + "-" + month + "-1";
		if (monthValue == 12) {
			yearValue++;
			monthValue = 1;
		} else {
			monthValue++;
		}
		String endTime = yearValue + "-" + monthValue + "-1";
		if (tread.loadingDialog == null) {
			tread.loadingDialog = new LoadingDialog();
		}
		tread.loadingDialog.showProgress(tread, "正在加载");
		BsRepository.findMonthList(tread, startTime, endTime, new MonthLoadCallback(tread));
	}

	// 切换列表的选中项
	static void selectItem(BsTread tread, int position) {
		// The old selection is cleared only while still in range, because a filter change can
		// shrink displayData below it; position itself must be a valid index.
		if (-1 != tread.selectedIndex && tread.selectedIndex < tread.displayData.size()) {
			((BsData) tread.displayData.get(tread.selectedIndex)).setState(0);
		}
		((BsData) tread.displayData.get(position)).setState(1);
		tread.adapter.notifyDataSetChanged();
		tread.selectedIndex = position;
	}

	static void initAdapter(BsTread tread, float itemSize) {
		tread.adapter = new BsListAdapter(tread, tread.displayData, itemSize);
		tread.listView.setAdapter(tread.adapter);
		tread.listView.setPullRefreshEnable(true);
		tread.listView.setPullLoadEnable(true);
		tread.listView.setXListViewListener(tread);
		tread.listView.setOnItemClickListener(new BsItemClickListener(tread));
		tread.listView.setOnScrollListener(new BsTreadScrollListener(tread, itemSize));
	}

	static void refreshView(BsTread tread) {
		tread.listView.stopRefresh();
		tread.listView.stopLoadMore();
		tread.listView.setRefreshTime(DateUtils.now());
	}

	// 计算列表当前的纵向滚动距离
	static int getListScrollY(BsTread tread) {
		int scrollY = 0;
		View firstChild = tread.listView.getChildAt(0);
		if (firstChild != null) {
			int firstVisiblePosition = tread.listView.getFirstVisiblePosition();
			// Assumes equal row heights: first visible position times the first child's height,
			// plus how far that child is scrolled off the top. For example, position 3, height 80
			// and top -20 give 260.
			int top = -firstChild.getTop();
			scrollY = firstVisiblePosition * firstChild.getHeight() + top;
		}
		return scrollY;
	}

	/**
	 * Meal-type value for the unfiltered all-day view, matching case 4 in onActivityResult.
	 */
	static final int BS_ALL = 4;

	private void filterByMealType(int type) {

		BsData data;
		for (Iterator iterator = allData.iterator(); iterator.hasNext();) {
			data = (BsData) iterator.next();
			int timeType = data.getTimeType();
			// Every record's state is reset, matched or not, so no old selection mark survives the
			// filter.
			data.setState(0);
			// Filter types map to stored time types as 0 to 2, 1 to 1, 2 to 3 and 3 to 4, and any
			// other type adds nothing. Matches are appended, so the caller must empty displayData
			// first.
			switch (type) {
				case 0: {
					if (2 == timeType) {
						displayData.add(data);
					}
					break;
				}
				case 1: {
					if (1 == timeType) {
						displayData.add(data);
					}
					break;
				}
				case 2: {
					if (3 == timeType) {
						displayData.add(data);
					}
					break;
				}
				case 3: {
					if (4 == timeType) {
						displayData.add(data);
					}
					break;
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requesCode, int resultCode, Intent data) {
		super.onActivityResult(requesCode, resultCode, data);
		int type = 4;
		if (data == null) {
			return;
		}
		// The returned resultCode is used directly as the new meal type; nothing happens without
		// result data or when the type is unchanged.
		if (mealType != resultCode) {
			mealType = resultCode;
			type = mealType;
			// Empties displayData in place, so the adapter keeps referring to the same list.
			displayData.removeAll(displayData);
			switch (type) {
				case 0: {
					mealIcon.setImageResource(R.drawable.ls_jkez_pic_bmeal_focus);
					mealLabel.setText("餐前");
					filterByMealType(type);
					break;
				}
				case 1: {
					mealIcon.setImageResource(R.drawable.ls_jkez_pic_ameal_focus);
					mealLabel.setText("餐后");
					filterByMealType(type);
					break;
				}
				case 2: {
					mealIcon.setImageResource(R.drawable.ls_jkez_pic_evening_focus);
					mealLabel.setText("睡前");
					filterByMealType(type);
					break;
				}
				case 3: {
					mealIcon.setImageResource(R.drawable.ls_jkez_pic_before_dawn_focus);
					mealLabel.setText("凌晨");
					filterByMealType(type);
					break;
				}
				case 4: {
					mealIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
					mealLabel.setText("全天");
					displayData.addAll(allData);
					break;
				}
			}
			// After refiltering, the chart is redrawn, the adapter gets the list, and a scroll
			// sync runs 100 ms later.
			showList(displayData);
			adapter.setData(displayData);
			scheduleLoad(100);
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.ls_jkez_bs_list);

		listView = (XListView) findViewById(R.id.bsscrolllistView);
		pageIndex = 0;
		displayData = new ArrayList();
		dataManager = new BsTimeDescComparator();
		// The passed records fill both lists; displayData is a separate list, so filtering it
		// leaves allData whole.
		allData = (List) getIntent().getSerializableExtra(EXTRA_DATA);
		displayData.addAll(allData);
		initialLoad = true;
		loadPage(0, null, false);
		
		scrollView = (ObservableScrollViewHorizontal) findViewById(R.id.bsTreadView);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
		lp.leftMargin = leftMargin;
		scrollView.setLayoutParams(lp);
		scrollView.setScrollViewListener(new BsTreadHorizontalScrollListener(this));

		LinearLayout yLayout = (LinearLayout) findViewById(R.id.ll_Y);
		// This GlucoseThreadView, built with 0, goes into ll_Y outside the scroll view; the one
		// built with 1 is the chart that showList places in containerLayout.
		GlucoseThreadView yView = new GlucoseThreadView(this, 0);
		yLayout.addView(yView);
		yView.recycleBitmaps();

		containerLayout = new LinearLayout(this);
		glucoseThreadView = new GlucoseThreadView(this, 1);
		glucoseThreadView.setIndexOnClickListener(new BsTreadPageListener(this));
		LinearLayout allLay = (LinearLayout) findViewById(R.id.ll_tread);
		allLay.setOnClickListener(new BsTreadNoOpClick(this));
		TextView backtext = (TextView) findViewById(R.id.tv_back);
		// The title uses the user's name, or the account when no name is set.
		if (AppState.userInfo.getName() != null) {
			backtext.setText(AppState.userInfo.getName() + "的血糖");
		} else {
			backtext.setText(AppState.userInfo.getAccount() + "的血糖");
		}
		backtext.setOnClickListener(new BsTreadSaveClick(this));
		mealIcon = (ImageView) findViewById(R.id.iv_other);
		mealLabel = (TextView) findViewById(R.id.tv_other);
		LinearLayout other = (LinearLayout) findViewById(R.id.ll_other);
		other.setOnClickListener(new BsTreadOtherTypeClick(this));
		scrollView
			.getViewTreeObserver()
			.addOnGlobalLayoutListener(
					new BsTreadLayoutListener(this));
		listView.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutHeightListener2(this));
		final LinearLayout ll_date = (LinearLayout) findViewById(R.id.ll_date);
		ll_date.setOnClickListener(new BsClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		glucoseThreadView.recycleBitmaps();
	}

	private ImageView mealIcon;
	private TextView mealLabel;
	private int mealType = BS_ALL;

	@Override
	protected void onPause() {
		super.onPause();
		// Page and session events are reported only while analytics is enabled in AppState.
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageEnd(TAG);
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageStart(TAG);
			MobclickAgent.onResume(this);
		}
	}
}
