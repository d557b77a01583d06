/*
 * Shows a user's body-composition records as a scrollable list beside a horizontally scrolling
 * trend chart and a separate Y-axis view, all drawn from the shared dataList for the metric held
 * in fatType. The records arrive as a Serializable list in the launch Intent and are reloaded
 * later by FatTreadLoadTask (posted by loadPage) or by FatAdapter.loadFatMonthList (from
 * loadMonth). Metric tabs and activity results change fatType and then redraw the chart and list
 * through updateChart or refreshChart. The helper listeners and tasks registered here receive this
 * activity and drive the list–chart linkage through the package-private methods and fields, such
 * as itemWidth, selectedIndex and scrollMode.
 */
package com.ralvalix.jkezt.health.fat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.draw.FatThreadView;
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
import java.util.List;

/**
 * 脂肪趋势
 */
public class FatTread extends Activity implements View.OnClickListener,
		XListViewListener {
	
	private static String pageName="FatTread";
	//体重记录
	public static String extraListKey = "FatTread";
	 
	/**
	 * Set back to 0 by start each time the screen is opened.
	 */
	static int launchCount = 0;
	private TextView titleView;
	private Button weightButton;
	private Button fatButton;
	private Button visButton;
	private Button bmiButton;
	private Button bmrButton;
	private Button waterButton;
	private Button muscleButton;

	private Button boneButton;
	private Button proteinButton;
	private Button ageButton;
	private Button scoreButton;

	XListView listView;
	FatListAdapter listAdapter;
	ObservableScrollViewHorizontal scrollView;
	private LinearLayout chartContainer;
	/**图表宽度*/
	float chartWidth;
	float contentHeight;
	float rowHeight;
	/**每项宽度*/
	float itemWidth;
	/**当前页码*/
	int currentPage;
	private String currentMonth;

	private TextView otherLabel;
	private ImageView otherIcon;

	/**趋势图*/
	FatThreadView treadView;
	private FatThreadView weightView;
	private LinearLayout weightContainer;

	/**加载对话框*/
	LoadingDialog loadingDialog;
	/**适配器*/
	FatDateComparator threadAdapter;
	/**测量数据*/
	List dataList = null;
	Handler handler = new Handler();
	/**
	 * Applied in onCreate as the left margin, in pixels, of the horizontal chart scroll view.
	 */
	private final int leftMargin = 38;

	// 是否是第一页
	boolean isFirstPage = false;
	// 选中的graphIndex
	

	int selectedIndex = -1;
	// 列表与趋势图的联动方式：1 趋势图带动列表，2 列表带动趋势图
	int scrollMode;
	/**
	 * Holds the last result code applied by onActivityResult, so a repeat of the same code is
	 * ignored; onClick resets it to -1 so the next result is applied again.
	 */
	private int lastResultCode = -1;
	FatAdapter.FatType fatType = FatAdapter.FatType.BODYFAT;

	/**
	 * Sets every tab to its gray image first, then sets only the tab at tabIndex to black: 0
	 * weight, 1 fat, 2 visceral, 3 BMI, 4 BMR, 5 water, 6 muscle, 7 bone, 8 protein, 9 age, 10
	 * score; any other index leaves all tabs gray.
	 */
	private void highlightTab(int tabIndex) {
		boneButton.setBackgroundResource(R.drawable.ls_jkez_pic_bone_gray);
		weightButton.setBackgroundResource(R.drawable.ls_jkez_pic_weight_gray);
		fatButton.setBackgroundResource(R.drawable.ls_jkez_pic_fat_gray);
		visButton.setBackgroundResource(R.drawable.ls_jkez_pic_visceral_gray);
		bmiButton.setBackgroundResource(R.drawable.ls_jkez_pic_bmi_gray);
		bmrButton.setBackgroundResource(R.drawable.ls_jkez_pic_bmr_gray);
		waterButton.setBackgroundResource(R.drawable.ls_jkez_pic_water_gray);
		muscleButton.setBackgroundResource(R.drawable.ls_jkez_pic_muscle_gray);
		proteinButton.setBackgroundResource(R.drawable.ls_pic_protein_gray);
		ageButton.setBackgroundResource(R.drawable.ls_jkez_pic_age_gray);
		scoreButton.setBackgroundResource(R.drawable.ls_jkez_pic_score_gray);

		switch (tabIndex) {
		case 0:
			weightButton
					.setBackgroundResource(R.drawable.ls_jkez_pic_weight_black);
			break;
		case 1:
			fatButton.setBackgroundResource(R.drawable.ls_jkez_pic_fat_black);
			break;
		case 2:
			visButton
					.setBackgroundResource(R.drawable.ls_jkez_pic_visceral_black);
			break;
		case 3:
			bmiButton.setBackgroundResource(R.drawable.ls_jkez_pic_bmi_black);
			break;
		case 4:
			bmrButton.setBackgroundResource(R.drawable.ls_jkez_pic_bmr_back);
			break;
		case 5:
			waterButton
					.setBackgroundResource(R.drawable.ls_jkez_pic_water_black);
			break;
		case 6:
			muscleButton
					.setBackgroundResource(R.drawable.ls_jkez_pic_muscle_black);
			break;
		case 7:
			boneButton.setBackgroundResource(R.drawable.ls_jkez_pic_bone_black);
			break;
		case 8:
			proteinButton
					.setBackgroundResource(R.drawable.ls_pic_protein_black);
			break;
		case 9:
			ageButton.setBackgroundResource(R.drawable.ls_jkez_pic_age_black);
			break;
		case 10:
			scoreButton
					.setBackgroundResource(R.drawable.ls_jkez_pic_score_black);
			break;
		}

	}

	/**
	 * Posts FatTreadLoadTask on a new Handler 500 ms later, so the load runs after the current
	 * callback, for example after onCreate has finished setting up the views.
	 */
	private void loadPage(int pageIndex, String month, boolean isNextPage) {
		Handler handler = new Handler();
		 handler.postDelayed(new FatTreadLoadTask(this, pageIndex, month, false), 500);
	}

	/**
	 * 
	 * 打开脂肪趋势页面
	 * 
	 * @param context
	 *            上下文
	 */
	@SuppressWarnings("unchecked")
	public static void start(Context context, List list, int facilityIndex) {
		// The context is cast to Activity and the list to Serializable, so callers must pass an
		// Activity and a serializable list; the result comes back with request code 0.
		Intent intent = new Intent(context, FatTread.class);
		Bundle bundle = new Bundle();
		intent.putExtra(extraListKey, (Serializable) list);
		intent.putExtras(bundle);
		launchCount = 0;
		((Activity) context).startActivityForResult(intent, 0);
		AnimationHelper.slideInFromRight(context);
	}

	/**
	 * updateChart already rebinds the trend view and Y-axis view to fatType; the list adapter is
	 * then switched to the same metric.
	 */
	private void refreshChart(FatAdapter.FatType fatType) {
		updateChart();

		listAdapter.updateData(dataList, fatType);

		weightView.setData(dataList, fatType);

		weightContainer.removeAllViews();
		weightContainer.addView(weightView);

	}

	/**
	 * Runs InitialScrollTask on the activity's shared handler after delayMillis.
	 */
	void scheduleDelayedTask(int delayMillis) {
		handler.postDelayed(new InitialScrollTask(this), delayMillis);
	}

	// 将列表和趋势图滚动到指定的记录
	void scrollToData(FatData data) {
		// Linear search by dtid; if no record matches, the list and chart fall back to the first
		// record.
		int position = 0;
		boolean found = false;
		for (; position < dataList.size(); position++) {
			FatData item = (FatData) dataList.get(position);
			if (data.getDtid().equals(item.getDtid())) {
				found = true;
				break;
			}
		}
		if (!found) {
			position = 0;
		}
		// The list selection is one row past the data index.
		listView.setSelection(position + 1);
		int scrollX;
		// The chart offset counts back from the right end of the chart. Example: with itemWidth
		// 50, 10 records and a match at index 2, scrollX = 50*8 − (2+5)*50 = 50; with 4 records
		// and a match at index 1, scrollX = 50*2 − 1*50 = 50.
		if (dataList.size() > 5) {
			scrollX = (int) (itemWidth * (dataList.size() - 2) - (position + 5) * itemWidth);
		} else {
			scrollX = (int) (itemWidth * (dataList.size() - 2) - position * itemWidth);
		}
		scrollView.scrollTo(scrollX, 0);
	}

	// 加载指定月份的数据
	void loadMonth(String year, String month) {
		// Builds a half-open range from the first day of the given month to the first day of the
		// next month; for month 12 the end rolls over to month 1 of the following year.
		int yearValue = NumberUtils.parseInt(year);
		int monthValue = NumberUtils.parseInt(month);
		String startDate = year + "-" + month + "-1";
		// 结束日期为下个月的第一天
		if (monthValue == 12) {
			yearValue++;
			monthValue = 1;
		} else {
			monthValue++;
		}
		String endDate = yearValue + "-" + monthValue + "-1";
		// One dialog instance is created lazily and reused for later month loads; FatTreadCallback
		// receives the loaded list.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog();
		}
		loadingDialog.showProgress(this, "正在加载");
		FatAdapter.loadFatMonthList(this, startDate, endDate, new FatTreadCallback(this));
	}

	final void updateChart() {
		// Fewer than 5 records get 100 extra pixels of width. Example: itemWidth 60 and 3 records
		// give 280; 8 records give 480.
		if (dataList.size() < 5) {
			chartWidth = (int) (itemWidth * dataList.size()) + 100;
		} else {
			chartWidth = (int) (itemWidth * dataList.size());
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) chartWidth,
				(int) DrawConfig.valueRange);
		// The container is emptied before the trend view is added again, because a view can have
		// only one parent.
		chartContainer.removeAllViews();
		chartContainer.addView(treadView, lp);
		scrollView.setContentLayout(chartContainer);
		treadView.setData(dataList, fatType);
		weightContainer.removeAllViews();

		weightView.setData(dataList, fatType);
		weightContainer.addView(weightView);

	}

	/**
	 * Marks the chosen record by setting its facility id to 1 and clears the flag on the
	 * previously selected record, so at most one record carries the flag.
	 */
	void selectItem(int index) {
		if (-1 != selectedIndex) {
			((FatData) dataList.get(selectedIndex)).setFacilityId(0);
		}
		((FatData) dataList.get(index)).setFacilityId(1);
		listAdapter.notifyDataSetChanged();
		selectedIndex = index;
	}

	/**
	 * Enables pull-to-refresh and load-more with this activity as the listener, so onRefresh and
	 * onLoadMore are driven by the list; the scroll listener gets the row height it needs to
	 * follow the list.
	 */
	void setupListView(float itemHeight) {
		listAdapter = new FatListAdapter(this, dataList, itemHeight);
		listView.setAdapter(listAdapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new FatTreadItemClickListener(this));
		listView.setOnScrollListener(new FatTreadScrollListener(this, itemHeight));
	}

	// 结束刷新和加载更多
	void stopListLoading() {
		// Ends both the refresh and load-more indicators and stamps the current time as the last
		// refresh.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.now());
	}

	/**
	 * Estimates the list's vertical offset on the assumption that all rows share the first child's
	 * height. Example: first visible position 3, row height 40, top −15 gives 3*40 + 15 = 135;
	 * with no children it returns 0.
	 */
	int getListScrollY() {
		int scrollY = 0;
		View firstChild = listView.getChildAt(0);
		if (firstChild != null) {
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			int topOffset = -firstChild.getTop();
			scrollY = firstVisiblePosition * firstChild.getHeight() + topOffset;
		}
		return scrollY;
	}

	/**
	 * Result codes select the metric shown in the "other" slot: 0 weight, 1 water, 2 body fat, 3
	 * bone, 4 BMI, 5 visceral fat, 6 BMR, 7 muscle, and any other code weight; this order differs
	 * from the tab indexes used by highlightTab.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without an Intent leaves the current metric unchanged.
		if (null == data) {
			return;
		}
		
		if(lastResultCode == resultCode){
			return;
		}else{
			lastResultCode = resultCode;
		}
		
		switch (lastResultCode) {
		case 0:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_weight_black);
			otherLabel.setText("体重");
			fatType = FatAdapter.FatType.WEIGHT;
			break;
		case 1:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_water_black);
			otherLabel.setText("水分");
			fatType = FatAdapter.FatType.BODYWATER;
			break;
		case 2:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_fat_black);
			otherLabel.setText("身体脂肪");
			fatType = FatAdapter.FatType.BODYFAT;
			break;
		case 3:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_bone_black);
			otherLabel.setText("骨骼");
			fatType = FatAdapter.FatType.BONE;
			break;
		case 4:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_bmi_black);
			otherLabel.setText("体质指数");
			fatType = FatAdapter.FatType.BMI;
			break;
		case 5:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_visceral_black);
			otherLabel.setText("内脏脂肪");
			fatType = FatAdapter.FatType.VISFAT;
			break;
		case 6:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_bmr_back);
			otherLabel.setText("基础代谢");
			fatType = FatAdapter.FatType.BMR;
			break;
		case 7:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_muscle_black);
			otherLabel.setText("肌肉含量");
			fatType = FatAdapter.FatType.MUSCLE;
			break;
		default:
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_weight_black);
			otherLabel.setText("体重");
			fatType = FatAdapter.FatType.WEIGHT;
			break;
		}

		// Redraws only when there are records; the tab highlight and title are not changed here.
		if (dataList.size() != 0) {
			updateChart();

			listAdapter.updateData(dataList, fatType);
		}
	}

	@Override
	public void onClick(View v) {
		// Any tap clears lastResultCode, so the next activity result is applied even if its code
		// matches the previous one.
		final int id = v.getId();
		lastResultCode = -1;
		// The display name falls back to the account when the name is null or is the literal text
		// "null".
		String userName = AppState.userInfo.getName();
		if (userName == null) {
			userName =  AppState.userInfo.getAccount();
		} else if (AppState.userInfo.getName()
				.equals("null")) {
			userName = AppState.userInfo.getAccount();
		}
		if (id == R.id.weight_btn) {
			titleView.setText(userName + "的身体重量");
			highlightTab(0);
			fatType = FatAdapter.FatType.WEIGHT;
			refreshChart(fatType);

		} else if (id == R.id.fat_btn) {
			titleView.setText(userName + "的人体脂肪");
			highlightTab(1);

			fatType = FatAdapter.FatType.BODYFAT;
			refreshChart(fatType);
		} else if (id == R.id.vis_btn) {
			titleView.setText(userName + "的内脏脂肪");
			highlightTab(2);

			fatType = FatAdapter.FatType.VISFAT;
			refreshChart(fatType);
		} else if (id == R.id.bmi_btn) {
			titleView.setText(userName + "的体质指数");
			highlightTab(3);

			fatType = FatAdapter.FatType.BMI;
			refreshChart(fatType);
		} else if (id == R.id.bmr_btn) {
			titleView.setText(userName + "的基础代谢");
			highlightTab(4);

			fatType = FatAdapter.FatType.BMR;
			refreshChart(fatType);
		} else if (id == R.id.water_btn) {
			titleView.setText(userName + "的水分含量");
			highlightTab(5);

			fatType = FatAdapter.FatType.BODYWATER;
			refreshChart(fatType);
		} else if (id == R.id.muscle_btn) {
			titleView.setText(userName + "的肌肉含量");
			highlightTab(6);

			fatType = FatAdapter.FatType.MUSCLE;
			refreshChart(fatType);
		} else if (id == R.id.bone_btn) {
			titleView.setText(userName + "的骨骼含量");
			highlightTab(7);

			fatType = FatAdapter.FatType.BONE;
			refreshChart(fatType);
		}

		else if (id == R.id.protein_btn) {
			titleView.setText(userName + "的蛋白含量");
			highlightTab(8);

			fatType = FatAdapter.FatType.PROTEIN;
			refreshChart(fatType);
		} else if (id == R.id.age_btn) {
			titleView.setText(userName + "的身体年龄");
			highlightTab(9);

			fatType = FatAdapter.FatType.AGE;
			refreshChart(fatType);
		} else if (id == R.id.score_btn) {
			titleView.setText(userName + "的健康分数");
			highlightTab(10);

			fatType = FatAdapter.FatType.SCOURE;
			refreshChart(fatType);
		}

		// The size check avoids indexing an empty list when a selection index is still set.
		if (-1 != selectedIndex) {
			if (dataList.size() != 0) {
				((FatData) dataList.get(selectedIndex)).setFacilityId(0);
			}
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Every tab button must be looked up before highlightTab runs, because it sets the
		// background of all of them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_fat_list);
		titleView = (TextView) findViewById(R.id.tv_back);
		listView = (XListView) findViewById(R.id.scrolllistView);
		weightButton = (Button) findViewById(R.id.weight_btn);
		fatButton = (Button) findViewById(R.id.fat_btn);
		visButton = (Button) findViewById(R.id.vis_btn);
		bmiButton = (Button) findViewById(R.id.bmi_btn);
		bmrButton = (Button) findViewById(R.id.bmr_btn);
		waterButton = (Button) findViewById(R.id.water_btn);
		muscleButton = (Button) findViewById(R.id.muscle_btn);
		boneButton = (Button) findViewById(R.id.bone_btn);
		proteinButton = (Button) findViewById(R.id.protein_btn);
		ageButton = (Button) findViewById(R.id.age_btn);
		scoreButton = (Button) findViewById(R.id.score_btn);

		weightButton.setOnClickListener(this);
		fatButton.setOnClickListener(this);
		visButton.setOnClickListener(this);
		bmiButton.setOnClickListener(this);
		bmrButton.setOnClickListener(this);
		waterButton.setOnClickListener(this);
		muscleButton.setOnClickListener(this);
		boneButton.setOnClickListener(this);
		proteinButton.setOnClickListener(this);
		ageButton.setOnClickListener(this);
		scoreButton.setOnClickListener(this);

		currentPage = 0;

		fatType = FatAdapter.FatType.BODYFAT;
		String userName = AppState.userInfo.getName();
		if (userName == null) {
			userName =  AppState.userInfo.getAccount();
		} else if (AppState.userInfo.getName()
				.equals("null")) {
			userName = AppState.userInfo.getAccount();
		}
		titleView.setText(userName + "的人体脂肪");
		highlightTab(1);

		threadAdapter = new FatDateComparator();
		Intent intent = getIntent();
		// dataList must be read from the launch Intent before the Y-axis view is bound below.
		dataList = (List) intent.getSerializableExtra(extraListKey);

		// The load is posted with a 500 ms delay, so it runs after the rest of this method has
		// created the chart views.
		loadPage(0, null, false);
		isFirstPage = true;

		scrollView = (ObservableScrollViewHorizontal) findViewById(R.id.fatTreadView);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) scrollView
				.getLayoutParams();
		layoutParams.leftMargin = leftMargin;
		scrollView.setLayoutParams(layoutParams);
		scrollView
				.setScrollViewListener(new FatTreadHorizontalScrollListener(this));

		chartContainer = new LinearLayout(this);
		weightContainer = (LinearLayout) findViewById(R.id.ll_Y);
		weightView = new FatThreadView(this, 0);
		weightView.setData(dataList, FatAdapter.FatType.WEIGHT);
		weightContainer.addView(weightView);
		weightView.recycleBitmaps();
		chartContainer = new LinearLayout(this);
		treadView = new FatThreadView(this, 1);
		treadView.setIndexOnClickListener(new FatTreadPageSelectListener(this));

		final LinearLayout treadContainer = (LinearLayout) findViewById(R.id.ll_tread);
		treadContainer
				.setOnClickListener(new TreadLandscapeClickListener(this));

		titleView.setOnClickListener(new FatTreadConfirmClickListener(this));

		otherLabel = (TextView) findViewById(R.id.tv_other);
		otherIcon = (ImageView) findViewById(R.id.iv_other);

		final LinearLayout otherContainer = (LinearLayout) findViewById(R.id.ll_other);
		otherContainer
				.setOnClickListener(new FatTreadOtherTypeClickListener(this));

		// These listeners run on layout passes, when the scroll view and list have measured sizes.
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
				new FatTreadWidthLayoutListener(this));
		listView.getViewTreeObserver().addOnGlobalLayoutListener(
				new FatTreadHeightLayoutListener(this));

		final LinearLayout dateLayout = (LinearLayout) findViewById(R.id.ll_date);
		dateLayout.setOnClickListener(new FatTreadDateClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the trend view's bitmaps are released here.
		treadView.recycleBitmaps();

	}

	// 加载更多
	@Override
	public void onLoadMore() {
		// Integer division by a page size of 20 gives the next page index. Example: 45 loaded
		// records give page 2.
		int pageNo = dataList.size() / 20;
		new StringBuilder("loadmore....page").append(pageNo);
		loadPage(pageNo, currentMonth, false);

		isFirstPage = false;
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		if(AppState.analyticsEnabled == false){
			return;
		}else{
			// Ends the page timing started in onResume under the same pageName.
			MobclickAgent.onPageEnd(pageName);
			MobclickAgent.onPause(this);
		}
	}

	// 刷新
	@Override
	public void onRefresh() {
		// Reloads from page 0 with no month filter and resets the selection index.
		loadPage(0, null, false);
		// 重新设置不选中
		selectedIndex = -1;

		isFirstPage = false;
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		if(AppState.analyticsEnabled == false){
			return;
		}else{
			// Starts the page timing that onPause ends, unless analytics is disabled.
			MobclickAgent.onPageStart(pageName);
			MobclickAgent.onResume(this);
		}
	}

}
