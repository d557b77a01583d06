/*
 * Activity that draws cholesterol records as a horizontally scrolling chart above a
 * pull-to-refresh list. Five tab icons switch the value shown among total cholesterol, HDL, LDL,
 * triglycerides and the stroke ratio. The starting records arrive as an intent extra written by
 * start; onCreate copies them into cholData, schedules a delayed page load and registers
 * global-layout listeners that size the chart and list once views are measured. Static helpers
 * that take the activity as a parameter let the separate listener and runnable classes drive its
 * package state. A record is marked as selected by setting its unit to 1.
 */
package com.ralvalix.jkezt.health.chol;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.draw.CholThreadView;
import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.health.chol.CholAdapter.CholType;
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
public class CholTread extends Activity implements OnClickListener, XListViewListener {

	/**
	 * 友盟统计
	 */
	private static String pageName = "CholThread";

	/**
	 * Chart view in mode 1, which renderList places inside contentLayout; its bitmaps are recycled
	 * in onDestroy.
	 */
	CholThreadView threadView;

	ObservableScrollViewHorizontal scrollView;

	private LinearLayout contentLayout;

	private TextView titleText;

	private ImageView cholIcon;

	private ImageView hdlIcon;

	private ImageView ldlIcon;

	private ImageView trigIcon;

	private ImageView tchdlIcon;

	/**
	 * Width of one record in the chart; renderList multiplies it by the record count.
	 */
	float itemWidth;

	/**
	 * Pixel left margin given to the horizontal scroll view in onCreate.
	 */
	private final int leftMargin = 38;
	// 当前页面位置
	int pageIndex;

	/**
	 * Intent extra key under which start stores the Serializable record list.
	 */
	public static String extraListKey = "CholThread";

	XListView listView;

	/**
	 * List exactly as received through the intent; onLoadMore derives the next page number from
	 * its size.
	 */
	List cholList = null;

	/**
	 * Working copy shown by the chart and the adapter; selection flags are set on its elements.
	 */
	List cholData = null;

	CholRecordAdapter adapter;

	/**
	 * Static, so shared by all instances; start sets it to 0.
	 */
	static int lastResult = 0;

	/**
	 * Created while the activity is constructed, so it posts to the main thread's looper; used for
	 * the auto-scroll task.
	 */
	private Handler handler = new Handler();

	/**
	 * Set true before the first load in onCreate, and false after each refresh or load-more
	 * request.
	 */
	boolean loading = false;

	float lastX;

	float lastY;

	/**
	 * Defers the load by 500 ms through a CholTreadLoadRunnable that is given the page and the
	 * keyword.
	 */
	private void loadPage(final int page, final String keyword, boolean refresh) {
		new Handler().postDelayed(
				new CholTreadLoadRunnable(this, page, keyword, false),
				500);
	}

	/**
	 * Posts the auto-scroll task after delayTime milliseconds; reload uses 100.
	 */
	private void scheduleLoad(int delayTime) {
		handler.postDelayed(
				new CholTreadAutoScrollTask(this),
				delayTime);
	}

	/**
	 * The context must be an Activity because it is cast for startActivityForResult, with request
	 * code 0. The list must be Serializable at runtime.
	 */
	public static void start(Context context, List list, int lastResult) {
		Intent intent = new Intent(context, CholTread.class);
		Bundle bundle = new Bundle();
		intent.putExtra(extraListKey, (Serializable) list);
		intent.putExtras(bundle);
		CholTread.lastResult = 0;
		((Activity) context).startActivityForResult(intent, 0);
		AnimationHelper.slideInFromRight(context);
	}

	static void scheduleLoad(CholTread tread, int delayTime) {
		tread.scheduleLoad(delayTime);
	}

	static void renderList(CholTread tread, List list) {
		tread.renderList(list);
	}

	// 选中的索引
	int selectedIndex = -1;

	float contentWidth;

	/**
	 * 将当前数据绑定到视图
	 * 
	 * @param cholData
	 */
	private void renderList(List cholData) {
		// Fewer than five records get 100 extra pixels. For example, with itemWidth 60, three
		// records give 180 + 100 = 280 and eight records give 480. Each width is truncated to int
		// first.
		if (cholData.size() < 5) {
			contentWidth = (int) (itemWidth * cholData.size()) + 100;
		} else {
			contentWidth = (int) (itemWidth * cholData.size());
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) contentWidth,
				(int) DrawConfig.valueRange);
		// Clearing first keeps threadView from being added to contentLayout a second time while it
		// still has that parent.
		contentLayout.removeAllViews();
		contentLayout.addView(threadView, params);
		scrollView.setContentLayout(contentLayout);
		// The type is set before the data, so the chart draws the new records for the current tab.
		threadView.setCholType(cholType);
		threadView.setData(cholData);
	}

	/**
	 * 重新载入图表及列表
	 */
	private void reload() {
		// Redraws the chart and the list from the same cholData for the current cholType, then
		// queues auto-scroll after 100 ms.
		renderList(cholData);
		adapter.setData(cholData, cholType);
		scheduleLoad(100);
	}

	/**
	 * Grays all five icons, then darkens the one for index 0 to 4. Any other index leaves them all
	 * gray.
	 */
	private void updateTabIcons(int cholType) {
		cholIcon.setImageResource(R.drawable.ls_pic_chol_gray);
		hdlIcon.setImageResource(R.drawable.ls_pic_hdl_gray);
		ldlIcon.setImageResource(R.drawable.ls_pic_ldl_gray);
		trigIcon.setImageResource(R.drawable.ls_pic_tg_gray);
		tchdlIcon.setImageResource(R.drawable.ls_pic_tchdl_gray);
		switch (cholType) {
		case 0:
			cholIcon.setImageResource(R.drawable.ls_pic_chol_black);
			break;
		case 1:
			hdlIcon.setImageResource(R.drawable.ls_pic_hdl_black);
			break;
		case 2:
			ldlIcon.setImageResource(R.drawable.ls_pic_ldl_black);
			break;
		case 3:
			trigIcon.setImageResource(R.drawable.ls_pic_tg_black);
			break;
		case 4:
			tchdlIcon.setImageResource(R.drawable.ls_pic_tchdl_black);
			break;
		}
	}

	/**
	 * 选中指定索引的记录，并取消之前的选中
	 */
	static void selectIndex(CholTread tread, int index) {
		// selectedIndex -1 means nothing is selected. The previous record's flag is cleared before
		// the new one is set, and index must be a valid position in cholData.
		if (-1 != tread.selectedIndex) {
			((CholData) tread.cholData.get(tread.selectedIndex)).setUnit(0);
		}
		((CholData) tread.cholData.get(index)).setUnit(1);
		tread.adapter.notifyDataSetChanged();
		tread.selectedIndex = index;
	}

	/**
	 * 初始化列表及其监听
	 */
	static void resizeItems(CholTread tread, float itemHeight) {
		// Builds a new adapter sized by itemHeight on each call and registers the activity as the
		// XListViewListener, so pull gestures reach onRefresh and onLoadMore.
		tread.adapter = new CholRecordAdapter(tread, tread.cholData, itemHeight);
		tread.listView.setAdapter(tread.adapter);
		tread.listView.setPullRefreshEnable(true);
		tread.listView.setPullLoadEnable(true);
		tread.listView.setXListViewListener(tread);
		tread.listView.setOnItemClickListener(new CholTreadItemClickListener(tread));
		tread.listView.setOnScrollListener(new CholTreadScrollListener(tread, itemHeight));
	}

	/**
	 * 结束刷新和加载更多
	 */
	static void finishLoad(CholTread tread) {
		// Ends both the pull-refresh and load-more indicators and stamps the refresh time.
		tread.listView.stopRefresh();
		tread.listView.stopLoadMore();
		tread.listView.setRefreshTime(DateUtils.now());
	}

	/**
	 * 列表当前的纵向滚动距离
	 */
	static int currentOffset(CholTread tread) {
		// Assumes every row is as tall as the first visible child. For example, first visible
		// position 3, height 120 and top −40 give 3 × 120 + 40 = 400. When no child is laid out
		// the result is 0.
		int scrollY = 0;
		View childAt = tread.listView.getChildAt(0);
		if (childAt != null) {
			int firstVisiblePosition = tread.listView.getFirstVisiblePosition();
			int top = -childAt.getTop();
			scrollY = firstVisiblePosition * childAt.getHeight() + top;
		}
		return scrollY;
	}

	/**
	 * Starts on CHOL, matching tab icon 0 highlighted in onCreate.
	 */
	CholType cholType = CholType.CHOL;

	/**
	 * Tab点击事件
	 */
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		// Falls back to the account when no name is set.
		String name = AppState.userInfo.getName();
		if (name == null) {
			name = AppState.userInfo.getAccount();
		}
		if (name.equals("null")) {
			name = AppState.userInfo.getName();
		}
		if (viewId == R.id.iv_chol) {
			titleText.setText(name + "的总胆固醇");
			updateTabIcons(0);
			cholType = CholType.CHOL;
			reload();
		} else if (viewId == R.id.iv_hdl) {
			titleText.setText(name + "的高密度脂蛋白胆固醇");
			updateTabIcons(1);
			cholType = CholType.HDL;
			reload();
		} else if (viewId == R.id.iv_ldl) {
			titleText.setText(name + "的低密度脂蛋白胆固醇");
			updateTabIcons(2);
			cholType = CholType.LDL;
			reload();
		} else if (viewId == R.id.iv_trig) {
			titleText.setText(name + "的甘油三酯");
			updateTabIcons(3);
			cholType = CholType.TRIG;
			reload();
		} else if (viewId == R.id.iv_tchdl) {
			titleText.setText(name + "的卒中");
			updateTabIcons(4);
			cholType = CholType.TCHDL;
			reload();
		}
		// The previously selected record's flag is cleared on every click, including clicks whose
		// view id matches no tab.
		if (-1 != selectedIndex) {
			((CholData) cholData.get(selectedIndex)).setUnit(0);
		}
	}

	CholDataComparator dataStore;

	private String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_chol_list);

		listView = (XListView) findViewById(R.id.bsscrolllistView);
		cholIcon = (ImageView) findViewById(R.id.iv_chol);
		hdlIcon = (ImageView) findViewById(R.id.iv_hdl);
		ldlIcon = (ImageView) findViewById(R.id.iv_ldl);
		trigIcon = (ImageView) findViewById(R.id.iv_trig);
		tchdlIcon = (ImageView) findViewById(R.id.iv_tchdl);
		cholIcon.setOnClickListener(this);
		hdlIcon.setOnClickListener(this);
		ldlIcon.setOnClickListener(this);
		trigIcon.setOnClickListener(this);
		tchdlIcon.setOnClickListener(this);
		// 初始时选中项为第0页
		pageIndex = 0;
		updateTabIcons(0);
		// Copies the intent list, so selection flags and later changes act on cholData.
		cholData = new ArrayList();
		dataStore = new CholDataComparator();
		cholList = (List) getIntent().getSerializableExtra(extraListKey);
		cholData.addAll(cholList);
		loading = true;
		loadPage(0, null, false);

		scrollView = (ObservableScrollViewHorizontal) findViewById(R.id.bsTreadView);
		FrameLayout.LayoutParams items = (FrameLayout.LayoutParams) scrollView
				.getLayoutParams();
		// The scroll view is shifted right by leftMargin pixels.
		items.leftMargin = leftMargin;
		scrollView.setLayoutParams(items);
		scrollView
				.setScrollViewListener(new CholTreadHorizontalScrollListener(this));
		// 纵轴
		LinearLayout layout = (LinearLayout) findViewById(R.id.ll_Y);
		// A second CholThreadView in mode 0 draws the Y axis in its own layout.
		CholThreadView Yview = new CholThreadView(this, 0);
		layout.addView(Yview);
		Yview.recycleBitmaps();
		// 表格与列
		contentLayout = new LinearLayout(this);
		threadView = new CholThreadView(this, 1);
		// Taps on chart points go through CholTreadSelectCallback.
		threadView.setIndexOnClickListener(new CholTreadSelectCallback(this));
		// 设置Title
		titleText = (TextView) findViewById(R.id.tv_back);
		if (AppState.userInfo.getName() != null) {
			titleText.setText(AppState.userInfo.getName() + "的总胆固醇");
		} else {
			titleText.setText(AppState.userInfo.getAccount() + "的总胆固醇");
		}
		titleText.setOnClickListener(new CholTreadResultClickListener(this));
		otherIcon = (ImageView) findViewById(R.id.iv_other);
		otherText = (TextView) findViewById(R.id.tv_other);
		ViewTreeObserver viewTreeObservable = scrollView
				.getViewTreeObserver();
		// Widths and heights are only known after layout, so chart and list sizing are deferred to
		// these global-layout listeners.
		viewTreeObservable
				.addOnGlobalLayoutListener(new CholTreadWidthLayoutListener(
						this));
		ViewTreeObserver listViewObservable = listView
				.getViewTreeObserver();
		listViewObservable
				.addOnGlobalLayoutListener(new CholTreadHeightLayoutListener(
						this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		threadView.recycleBitmaps();
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// Assumes 20 records per page: for example, 45 received records give page 2.
		int page = cholList.size() / 20;
		new StringBuilder("loadmore....page").append(page);
		// Before loading, a time type other than 4 is reset to 4 and shown with the all-day icon
		// and "全天" text.
		if (4 != timeType)
		{
			timeType = 4;
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
			otherText.setText("全天");
		}
		loadPage(page, keyword, false);
		loading = false;
	}

	private int timeType = 4;

	private ImageView otherIcon;

	private TextView otherText;

	@Override
	protected void onPause() {
		super.onPause();
		if (AppState.analyticsEnabled) {
			MobclickAgent.onPageEnd(pageName);
			MobclickAgent.onPause(this);
		}
	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		if (4 != timeType)
		{
			timeType = 4;
			otherIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
			otherText.setText("全天");
		}
		loadPage(0, null, false);
		// Refresh reloads page 0 without a keyword and forgets the selection index.
		selectedIndex = -1;
		loading = false;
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
