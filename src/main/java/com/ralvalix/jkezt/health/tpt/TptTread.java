/*
 * Activity that shows temperature history both as a horizontally scrolling curve and as a list.
 * The list arrives as an intent extra under extraKey, written by start, and is copied into
 * displayList. When that list is empty, or the time-choice flag is set, page 0 is fetched after a
 * 500 ms delay; otherwise the first record's create time becomes lastDate for later paging. Global
 * layout listeners size the curve and list once the views are measured. Pull-to-refresh and
 * load-more reload pages and switch the mode back to "全天". MobclickAgent page tracking runs on
 * resume and pause when analytics is enabled.
 */
package com.ralvalix.jkezt.health.tpt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.draw.TptThreadView;
import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.swipemenulistview.XListView;
import com.ralvalix.jkezt.swipemenulistview.XListViewListener;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.scroll.ObservableScrollViewHorizontal;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class TptTread extends Activity implements XListViewListener{
	/**
	 * Create time of the first record received in the intent, passed to loadPage as the time
	 * argument when more pages are loaded.
	 */
	private String lastDate; 
	private ImageView modeIcon;
	private TextView modeText;
	/**
	 * Index in displayList of the item whose flag is 1; -1 means nothing is selected.
	 */
	int selectedIndex;
	int scrollOffset;
	
	/**
	 * Applied as the horizontal scroll view's left margin in onCreate.
	 */
	private final int topMargin;
	TptDateComparator treadAdapterHelper;
	ObservableScrollViewHorizontal horizontalScrollView;
	
	/**
	 * 页面名称
	 */
	private static String pageName = "BsTread";
	/**
	 * The list received from the intent; onLoadMore derives the next page number from its size.
	 */
	List intentList;
	/**
	 * Curve width in pixels, recomputed by updateCanvasSize from the record count.
	 */
	float totalWidth;
	/**
	 * Mode 4 is the one labelled "全天"; refresh and load-more force the mode back to 4 before
	 * loading.
	 */
	private int currentMode;
	XListView listView;
	TptHistoryAdapter adapter;
	
	List displayList ;
	
	/**
	 * Set true in onCreate and false once the user triggers refresh or load-more.
	 */
	boolean firstLoad;
	
	Handler handler;
	
	/** 曲线图 */
	TptThreadView threadView;
	float itemWidth;
	float touchStartX;
	float scaleFactor;
	float itemUnitWidth;
	/** 曲线图显示视图*/
	LinearLayout contentLayout;
	/**
	 * Reset to 0 by each start call and shared by all instances because it is static.
	 */
	static int resultCode = 0;
	/** TPTData set extra */
	public static String extraKey = "BsTread";

	/**
	 * Creating the Handler here binds it to the thread that constructs the activity, which is the
	 * main thread, so tasks posted through it touch views safely.
	 */
	public TptTread() {
		handler = new Handler();
		topMargin = 38;
		firstLoad = false;
		selectedIndex = -1;
		currentMode = 4;
		
	}
	
	/**
	 * Posts a TptPageLoadTask for the given page and time after 500 ms on a new Handler tied to
	 * the calling thread's looper.
	 */
	private void loadPage(int page, String time, boolean isLoadMore) {
		new Handler().postDelayed(new TptPageLoadTask(TptTread.this,
				page, time, false), 500L);
	}

	/**
	 * The context must be an Activity and the list must be Serializable, or the casts below throw;
	 * the request code passed to startActivityForResult is 0.
	 */
	public static void start(Context context, List list, int selectPosition) {
		
		Intent intent = new Intent(context, TptTread.class);
		Bundle mBundle = new Bundle();
		intent.putExtra(extraKey, (Serializable) list);
		intent.putExtras(mBundle);
		resultCode = 0;
		((Activity) context).startActivityForResult(intent, 0);
		AnimationHelper.slideInFromRight(context);
	}

	/**
	 * Schedules TptInitialScrollTask on the activity's handler after the given delay in
	 * milliseconds.
	 */
	void displayTreadView(int delay) {
		TptTread tread = this;
		tread.handler.postDelayed(new TptInitialScrollTask(tread), delay);
	}

	// 根据数据条数设置曲线图宽度并刷新曲线数据
	void updateCanvasSize(List list) {
		TptTread tread = this;
		// Short lists get an extra 100 px. For example, with itemUnitWidth 60, three records give
		// 280 px while six give 360 px.
		if (list.size() < 5) {
			tread.totalWidth = (int) (tread.itemUnitWidth * list.size()) + 100;
		} else {
			tread.totalWidth = (int) (tread.itemUnitWidth * list.size());
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) tread.totalWidth,
				(int) DrawConfig.valueRange);
		// Removing the old views first matters because adding threadView while it still has a
		// parent would throw.
		tread.contentLayout.removeAllViews();
		tread.contentLayout.addView(tread.threadView, params);
		tread.horizontalScrollView.setContentLayout(tread.contentLayout);
		tread.threadView.setData(list);
	}

	// 取消上一次选中的条目，标记新选中的条目
	void showDetailItem(int index) {
		TptTread tread = this;
		// Clears the previous selection's flag before setting the new one, so at most one item
		// carries flag 1; index must be within displayList.
		if (-1 != tread.selectedIndex) {
			((TptData) tread.displayList.get(tread.selectedIndex)).setFlag(0);
		}
		((TptData) tread.displayList.get(index)).setFlag(1);
		tread.adapter.notifyDataSetChanged();
		tread.selectedIndex = index;
	}

	void scrollHorizontalPosition(float f) {
		TptTread tread = this;
		// Rebuilds the adapter with the given offset and rewires the listeners; this activity
		// itself serves as the refresh and load-more listener.
		tread.adapter = new TptHistoryAdapter(tread, tread.displayList, f);
		tread.listView.setAdapter(tread.adapter);
		tread.listView.setPullRefreshEnable(true);
		tread.listView.setPullLoadEnable(true);
		tread.listView.setXListViewListener(tread);
		tread.listView.setOnItemClickListener(new TptListItemClickListener(tread));
		tread.listView.setOnScrollListener(new TptTreadScrollListener(tread, f));
	}

	void closeBarLoading() {
		TptTread tread = this;
		// Ends both the refresh and the load-more indicators, whichever one was running, and
		// stamps the current time as the refresh time.
		tread.listView.stopRefresh();
		tread.listView.stopLoadMore();
		tread.listView.setRefreshTime(DateUtils.now());
	}

	// 列表当前已滚动的纵向距离
	int getStopTouchXPosition() {
		TptTread tread = this;
		int scrollY = 0;
		// Only the first visible child is measured, so the result assumes equal row heights. For
		// example, first visible row 3, height 100 and top -40 give 340; an empty list gives 0.
		View childAt = tread.listView.getChildAt(0);
		if (childAt != null) {
			int firstVisiblePosition = tread.listView.getFirstVisiblePosition();
			int top = -childAt.getTop();
			scrollY = firstVisiblePosition * childAt.getHeight() + top;
		}
		return scrollY;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_tpt_list);
		listView = (XListView) findViewById(R.id.bsscrolllistView);
		scrollOffset = 0;
		displayList = new ArrayList();
		treadAdapterHelper = new TptDateComparator();
		// The extra must be present, so the activity has to be launched through start; otherwise
		// addAll fails on a null list.
		intentList = (List) getIntent().getSerializableExtra(extraKey);
		displayList.addAll(intentList);
		firstLoad = true;
		if (intentList.size() == 0) {
			loadPage(0, null, false);
		} else {
			// Even when records were passed in, a set time-choice flag forces a fresh load of page
			// 0.
			if(TptRequests.getTimeChoiceFlag(TptTread.this)){
				loadPage(0, null, false);
			}else{
				lastDate = ((TptData) intentList.get(0)).getCreateTime(); 
			}
		}
		horizontalScrollView = (ObservableScrollViewHorizontal) findViewById(R.id.bsTreadView);
		FrameLayout.LayoutParams diaryHorLayoutParams = (FrameLayout.LayoutParams) horizontalScrollView
				.getLayoutParams();
		// Layout params are modified and set back so the margin takes effect.
		diaryHorLayoutParams.leftMargin = topMargin;
		horizontalScrollView.setLayoutParams(diaryHorLayoutParams);
		horizontalScrollView
				.setScrollViewListener(new TptTreadHorizontalScrollListener(this));		
		
		LinearLayout layout_y = (LinearLayout) findViewById(R.id.ll_Y);
		TptThreadView threadView_y = new TptThreadView(this, 0);
		layout_y.addView(threadView_y);
		threadView_y.recycleBitmaps();

		contentLayout = new LinearLayout(this);
		
		threadView = new TptThreadView(this, 1);
		threadView.setIndexOnClickListener(new TptPageSelectListener(this));

		TextView backTxt = (TextView) findViewById(R.id.tv_back);
		// The title falls back to the account when the user has no name.
		if (AppState.userInfo.getName() != null) {
			backTxt.setText(AppState.userInfo.getName() + "的体温");
		} else {
			backTxt.setText(AppState.userInfo.getAccount() + "的体温");
		}
		backTxt.setOnClickListener(new TptTreadConfirmClickListener(this));

		// Width and height depend on measured sizes, so they are read from global layout listeners
		// instead of in onCreate, where views are not yet measured.
		ViewTreeObserver treadTreeObserver = horizontalScrollView
				.getViewTreeObserver();
		treadTreeObserver
				.addOnGlobalLayoutListener(new TptTreadWidthLayoutListener(this));
		
		ViewTreeObserver treadTreeObserver1 = listView.getViewTreeObserver();
		treadTreeObserver1.addOnGlobalLayoutListener(new TptTreadHeightLayoutListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Bitmaps are released only after the base onDestroy has run.
		threadView.recycleBitmaps();
	}

	@Override
	public void onLoadMore() {
		int size = intentList.size();
		// Twenty records per page, so 45 received records request page 2.
		int page = size / 20;
		String logString = "loadmore....page";
		new StringBuilder(logString).append(page);
		if (4 != currentMode) {
			currentMode = 4;
			modeIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
			modeText.setText("全天");
		}
		loadPage(page,lastDate, false);
		firstLoad = false;
	}

	

	@Override
	protected void onPause() {
		super.onPause();
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageEnd(pageName);
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onRefresh() {
		if (4 != currentMode) {
			currentMode = 4;
			modeIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
			modeText.setText("全天");
		}
		loadPage(0,null,false);
		// A refresh clears the selection index, because the list contents are about to be
		// replaced.
		selectedIndex = -1;
		firstLoad = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageStart(pageName);
			MobclickAgent.onResume(this);
		}
	}

	
}
