/*
 * Runs the blood oxygen history screen, showing a list beside a horizontally scrolling chart.
 * onCreate loads local records, copying each one's first expanded SpO2 and pulse onto it, then
 * queues a server page load 500 ms later. Global-layout listeners later supply measured sizes;
 * setupItemHeight then builds the list adapter. The SpO2 and pulse buttons switch displayType,
 * reselect the first row and rebuild the chart. Row selection is kept in each record's cleck flag
 * plus selectedIndex, and list scrolling moves the chart through syncChartScroll.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.Spo2hDao;
import com.ralvalix.jkezt.draw.Spo2hThreadView;
import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.swipemenulistview.XListView;
import com.ralvalix.jkezt.swipemenulistview.XListViewListener;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.scroll.ObservableScrollViewHorizontal;

import java.util.ArrayList;
import java.util.List;

public class Spo2hThread extends Activity implements View.OnClickListener,
		XListViewListener {
	private static String TAG = "BoDataFragment";
	public static String DATA_TAG = "BoDataFragment";
	
	XListView listView;
	SPO2HListAdapter adapter;
	
	//曲线相关
	ObservableScrollViewHorizontal horizontalScrollView;
	private LinearLayout contentLayout;
	private float contentWidth;
	float itemWidth;
	float itemSpacing;
	float itemPixels;
	
	int scrollSource;

	Spo2hThreadView contentView;
	SPO2HDateComparator dateComparator;

	private Button spo2hButton;
	private Button pulseButton;
	private TextView unitText;
	
	List dataList = null;
	Handler handler = new Handler();
	/**
	 * Pixel left margin applied to the chart's scroll view in onCreate.
	 */
	private final int leftMargin = 38;
	
	/**
	 * -1 means no row is selected; onRefresh restores it and onClick sets it to 0.
	 */
	int selectedIndex = -1;
	float itemHeight;//列表每行的高度
	float scrollOffset;//列表滚动的总距离
	
	// 列表滚动时让曲线跟着滚动
	void syncChartScroll() {
		// The scale runs from 1 at the top of the list to 0 after scrolling scrollOffset minus
		// valueStep. For example, with scrollOffset 1100, valueStep 100 and scrollY 500, the scale
		// is 0.5 and the chart sits halfway between its right end and 0.
		float scale = 1.0f - getListScrollY() / (scrollOffset - DrawConfig.valueStep);
		horizontalScrollView.scrollTo((int) ((contentWidth - DrawConfig.valueOffset) * scale), 0);
	}
	
	private int loadMode = 4;
	
	
	private SPO2HDataSplitter splitter = new SPO2HDataSplitter();
	
	SPO2HAdapter.Spo2hType displayType = SPO2HAdapter.Spo2hType.SPO2H;
	
	private void resetButtons() {
		spo2hButton.setBackgroundResource(R.drawable.ls_jkez_spo2h_normal);
		pulseButton.setBackgroundResource(R.drawable.ls_jkez_pulse_normal);
	}

	/**
	 * Posts a LoadPageRunnable with the page index and a null date after 500 ms on a handler for
	 * the calling thread.
	 */
	private void loadPage(final int idx, String date) {
		new Handler().postDelayed(new LoadPageRunnable(this, idx, null), 500);
	}

	void scheduleRefresh(int delayMillis) {
		// Uses the shared handler, unlike loadPage, which creates its own.
		handler.postDelayed(new ScrollRunnable(this), delayMillis);
	}
	
	/**
	 * contentWidth is itemPixels times the record count, plus 100 when there are fewer than five
	 * records. For example, at 80 pixels per item, 3 records give 340 and 10 give 800. The chart
	 * view is re-added at a fixed 4000 wide after removing old children, so repeated calls do not
	 * stack views. Only the first record's expanded entries are drawn.
	 */
	final void updateLayout(final List list) {
		if (list.size() < 5) {
			contentWidth = (int)(itemPixels * list.size()) + 100;
		} else {
			contentWidth = (int)(itemPixels * list.size());
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(4000, (int)DrawConfig.valueRange);
		contentLayout.removeAllViews();
        contentLayout.addView(contentView, params);
        horizontalScrollView.setContentLayout(contentLayout);
        contentView.setSpo2hType(displayType);
        if (list.size() != 0) {
        	contentView.setData(SPO2HDataSplitter.expandRecords((SPO2HData)list.get(0)));
        }
	}
	
	/**
	 * The server page load is queued last, after the local list is in place.
	 */
	private void loadData() {
		scrollSource = 0;
		dataList = new ArrayList();
		dateComparator = new SPO2HDateComparator();
		Spo2hDao bodao = new Spo2hDao(this);
		dataList = bodao.findAll();
		if(dataList.size()!=0){
			for(int i=0 ; i<dataList.size() ; i++ ){
				List item = SPO2HDataSplitter.expandRecords(((SPO2HData)dataList.get(i)));
				if (!item.isEmpty()) {
				((SPO2HData)dataList.get(i)).setSpo2(((SPO2HData)item.get(0)).getSpo2());
				((SPO2HData)dataList.get(i)).setPulse(((SPO2HData)item.get(0)).getPulse());
				}
			}
		}
		loadPage(0, null);
	}

	// 取消上一次选中的记录并选中指定位置
	void selectItem(int position) {
		if (-1 != selectedIndex) {
			SPO2HData data = (SPO2HData) dataList.get(selectedIndex);
			data.setCleck(0);
			List item = SPO2HDataSplitter.expandRecords(data);
			if (!item.isEmpty()) {
			data.setSpo2(((SPO2HData) item.get(0)).getSpo2());
			data.setResType(((SPO2HData) item.get(0)).getResType());
			data.setPulse(((SPO2HData) item.get(0)).getPulse());
			data.setResultFlag(((SPO2HData) item.get(0)).getResultFlag());
			}
		}
		((SPO2HData) dataList.get(position)).setCleck(1);
		adapter.notifyDataSetChanged();
		selectedIndex = position;
	}

	void setupItemHeight(float listHeight) {
		// The measured list height goes to both the adapter and the scroll listener. The adapter
		// is bound to the current dataList and displayType.
		adapter = new SPO2HListAdapter(this, listHeight);
		adapter.setSpo2hType(displayType);
		adapter.setDataList(dataList);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnScrollListener(new ListScrollListener(this, listHeight));
	}

	private int resetSelectedIndex(int index) {
		selectedIndex = 0;
		return 0;
	}

	// 根据第一个可见条目估算列表的滚动距离
	private int getListScrollY() {
		int scrollY = 0;
		View firstChild = listView.getChildAt(0);
		if (firstChild != null) {
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			int top = -firstChild.getTop();
			scrollY = firstVisiblePosition * firstChild.getHeight() + top;
		}
		return scrollY;
	}

	void stopLoad() {
		// Ends both the pull-refresh and load-more indicators and stamps the current refresh time.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.now());
	}
	
	@Override
	public void onClick(View view) {
		// The SpO2 and pulse buttons change displayType, the highlighted background and the unit
		// text; back finishes with a slide animation.
		switch (view.getId()) {
		case R.id.spo2h_btn:
			displayType = SPO2HAdapter.Spo2hType.SPO2H;
			resetButtons();
			spo2hButton
					.setBackgroundResource(R.drawable.ls_jkez_spo2h_focus);
			unitText.setText("%");
			break;
		case R.id.pm_btn:
			displayType = SPO2HAdapter.Spo2hType.PULSE;
			resetButtons();
			pulseButton
					.setBackgroundResource(R.drawable.ls_jkez_pulse_focus);
			unitText.setText("bpm");
			break;
		case R.id.tv_back:
			finish();
			AnimationHelper.slideInFromLeft(this);
			break;

		default:
			break;
		}
		// Every click, including back, runs this step: the first record is marked selected, the
		// others are cleared, the adapter gets the list and type, and the chart is rebuilt.
		if (dataList.size() != 0) {
			for (int i = 0; i < dataList.size(); i++) {
				if (i==0) {
					this.selectedIndex = 0;
					((SPO2HData)dataList.get(i)).setCleck(1);
				} else {
					((SPO2HData)dataList.get(i)).setCleck(0);
				}
			}
		}
		adapter.setDataAndType(dataList, displayType);
		updateLayout(dataList);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ls_jkez_bo_list);
		listView = (XListView) findViewById(R.id.bsscrolllistView);
		
		spo2hButton = (Button) findViewById(R.id.spo2h_btn);
		pulseButton = (Button) findViewById(R.id.pm_btn);
		unitText = (TextView) findViewById(R.id.tv_unit);
		spo2hButton
				.setBackgroundResource(R.drawable.ls_jkez_spo2h_focus);
		spo2hButton.setOnClickListener(this);
		pulseButton.setOnClickListener(this);
		
		TextView backText = (TextView) findViewById(R.id.tv_back);
		// The title uses the user's name, or the account when the name is null.
		if (AppState.userInfo.getName()!=null) {
			backText.setText(AppState.userInfo.getName() + "的血氧");
		} else {
			backText.setText(AppState.userInfo.getAccount() + "的血氧");
		}
		
		backText.setOnClickListener(this);
		// Runs before the chart views exist; its delayed page request fires after onCreate
		// returns.
		loadData();

		horizontalScrollView = (ObservableScrollViewHorizontal) findViewById(R.id.bsTreadView);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) horizontalScrollView.getLayoutParams();
		layoutParams.leftMargin = leftMargin;
		horizontalScrollView.setLayoutParams(layoutParams);
        horizontalScrollView.setScrollViewListener(new HorizontalScrollListener(this));
        
        LinearLayout Yaxis = (LinearLayout)findViewById(R.id.ll_Y);
        // The Y-axis view is built in mode 0 and the scrolling chart in mode 1.
        Spo2hThreadView view = new Spo2hThreadView(this, 0);
        Yaxis.addView(view);
        view.recycleBitmaps();
        
        contentLayout = new LinearLayout(this);
        contentView = new Spo2hThreadView(this, 1);
        contentView.setOnPositionClickListener(new DrawDataListener(this));
        contentView.setIndexOnClickListener(new IntEventListener(this));
        
        // These listeners run after layout, once the scroll view's width and the list's height can
        // be measured.
        horizontalScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewWidthLayoutListener(this));
		listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewHeightLayoutListener(this));
	}
		
	/**
	 * 加载更多数据
	 */
	@Override
	public void onLoadMore() {
        // Integer division by the page size of 20; for example, 45 loaded records request page 2.
        int page = dataList.size() / 20;
        new StringBuilder("loadmore....page").append(page);
        if (4 != loadMode) {
        	loadMode = 4;
        }
        loadPage(page, null);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// A refresh always requests page 0 and clears the selection to -1.
		if (4 != loadMode) {
        	loadMode = 4;
        }
		loadPage(0, null);
		selectedIndex = -1;
	}
	
}
