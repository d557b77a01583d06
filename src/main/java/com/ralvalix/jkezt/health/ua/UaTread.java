/*
 * History screen showing uric-acid records both as a horizontally scrolling trend drawing (a
 * UaThreadView inside an ObservableScrollViewHorizontal) and as a pull-to-refresh XListView. It
 * starts from the list passed in the intent by start(), and schedules a server load of page 0 when
 * that list is empty or the stored time-choice flag is set. Setup that needs measured sizes is
 * left to global-layout listeners. Those listeners and the other helper classes act on this
 * activity's package-private fields through the static helpers updateThreadView, initListView,
 * selectItem and stopLoading. Refresh and load-more reset the period filter to all day before
 * loading.
 */
package com.ralvalix.jkezt.health.ua;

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
import com.ralvalix.jkezt.draw.UaThreadView;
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

/**
 * 尿酸历史记录
 */
@SuppressLint("NewApi")
public class UaTread extends Activity implements XListViewListener {

    private static String pageName = "BsTread";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {//初始化
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_ua_list);// 布局文件
        listView = (com.ralvalix.jkezt.swipemenulistview.XListView) findViewById(R.id.bsscrolllistView);// 历史动态listview
        scrollState = 0;
        listData = new ArrayList();
        dataHelper = new UaDateDescComparator();
        // The extra must be a non-null list, since size() and addAll are called on it; listData
        // holds the same record objects, so marks set through listData also show in intentList.
        intentList = (List<UaData>) getIntent().getSerializableExtra(extraListKey);
        listData.addAll(intentList);
        // Set before the first load; onRefresh and onLoadMore set it back to false after
        // scheduling theirs.
        loading = true;
        if (intentList.size() == 0) {
            loadPage(0, null, false);
        } else {
            if (UaDataApi.getTimeChoiceFlag(this)) {
                loadPage(0, null, false);
            } else {
                // The first passed record's measure time becomes the createTime cursor that
                // onLoadMore sends.
                lastCreateTime = intentList.get(0).getMeasureTime();
            }
        }
        scrollView = (ObservableScrollViewHorizontal) findViewById(R.id.bsTreadView);// 尿酸趋势滚动
        // The cast requires the scroll view's parent to be a FrameLayout; the view is offset by
        // leftMargin (38).
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        lp.leftMargin = leftMargin;
        scrollView.setLayoutParams(lp);
        scrollView.setScrollViewListener(new UaTreadScrollStateListener(this));
        LinearLayout ll_y = (LinearLayout) findViewById(R.id.ll_Y);// 线条动态（纵坐标）
        UaThreadView indexView = new UaThreadView(this, 0);
        ll_y.addView(indexView);
        indexView.recycleBitmaps();
        contentLayout = new LinearLayout(this);
        // Not yet attached to contentLayout; updateThreadView adds it once the item width is
        // known.
        threadView = new UaThreadView(this, 1);
        threadView.setIndexOnClickListener(new UaTreadPageSelectedListener(this));
        TextView back = (TextView) findViewById(R.id.tv_back);
        // The title uses the user's name and falls back to the account when the name is null.
        if (AppState.userInfo.getName() != null) {
            back.setText(AppState.userInfo.getName() + "的尿酸");
        } else {
            back.setText(AppState.userInfo.getAccount() + "的尿酸");
        }
        back.setOnClickListener(new UaTreadDoneClickListener(this));
        // View sizes are known only after the first layout pass, so the remaining setup is left to
        // these listeners.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new UaTreadFirstLayoutListener(this));
        listView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new com.ralvalix.jkezt.health.ua.UaTreadHeightLayoutListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the trend view's bitmaps when the screen goes away.
        threadView.recycleBitmaps();
    }

    static int pendingResult = 0;
    public static String extraListKey = "BsTread";
    /** 内容部分的画布 */
    UaThreadView threadView;
    ObservableScrollViewHorizontal scrollView;
    LinearLayout contentLayout;
    XListView listView;
    UaListAdapter listAdapter;
    /**
     * -1 means no row is highlighted, which selectItem checks before clearing a previous
     * highlight.
     */
    int selectedPosition = -1;
    int scrollState;
    float initialScrollX;
    float lastScrollX;
    float contentWidth;
    float itemWidth;
    /** 距离左边留出的大小 */
    private final int leftMargin = 38;
    /**
     * Created during construction on the UI thread, so it posts to the main looper;
     * postDelayedTask uses it.
     */
    Handler handler = new Handler();
    boolean loading = false;
    /** 上一个创建日期 */
    private String lastCreateTime;
    private ImageView typeIcon;
    private TextView typeLabel;
    UaDateDescComparator dataHelper;
    List<UaData> intentList = null;
    List<UaData> listData = null;

    @Override
    public void onRefresh() {
        // Any filter other than 4 is reset to 4 with the all-day icon and label before reloading.
        if (filterType != 4) {
            filterType = 4;
            typeIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
            typeLabel.setText("全天");
        }
        loadPage(0, null, false);
        // Cleared so that selectItem does not try to unmark a row at an old index.
        selectedPosition = -1;
        loading = false;
    }

    @Override
    public void onLoadMore() {
        // Integer division by the page size 20: 45 records give page 2, 19 give page 0.
        int page = intentList.size() / 20;
        new StringBuilder("loadmore....page").append(page);
        if (filterType != 4) {
            filterType = 4;
            typeIcon.setImageResource(R.drawable.ls_jkez_pic_all_day);
            typeLabel.setText("全天");
        }
        // Uses the stored cursor, which stays null unless it was taken from the intent list.
        loadPage(page, lastCreateTime, false);
        loading = false;
    }

    int filterType = 4;

    private void loadPage(int page, String createTime, boolean forceUpdate) {
        // The load runs 500 ms later on a Handler bound to the calling thread's looper.
        new Handler().postDelayed(new UaTreadLoadRunnable(this, page, createTime, false), 500);

    }

    public static void start(Context context, List list, int pendingResult) {
        Intent localIntent = new Intent(context, UaTread.class);
        Bundle localBundle = new Bundle();
        // The list must be Serializable for this cast, and context must be an Activity for the
        // launch below.
        localIntent.putExtra(extraListKey, (Serializable) list);
        localIntent.putExtras(localBundle);
        UaTread.pendingResult = 0;
        ((Activity) context).startActivityForResult(localIntent, 0);
        AnimationHelper.slideInFromRight(context);
    }

    static void postDelayedTask(UaTread tread, int delay) {
        // Runs UaTreadInitScrollRunnable after delay milliseconds on the activity's main-thread
        // handler.
        tread.handler.postDelayed(new UaTreadInitScrollRunnable(tread), delay);
    }

    static void updateThreadView(UaTread tread, List list) {
        // 数据少于5条时额外留出100的宽度
        if (list.size() < 5) {
            tread.contentWidth = (int) (tread.itemWidth * list.size()) + 100;
        } else {
            tread.contentWidth = (int) (tread.itemWidth * list.size());
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) tread.contentWidth,
                (int) DrawConfig.valueRange);
        // threadView can have only one parent, so it is detached before being added again; adding
        // it twice would throw.
        tread.contentLayout.removeAllViews();
        tread.contentLayout.addView(tread.threadView, params);
        tread.scrollView.setContentLayout(tread.contentLayout);
        tread.threadView.setData(list);
    }

    static void selectItem(UaTread tread, int position) {
        // measureType serves as the highlight mark here: the previous row is set to 0 before the
        // new one is set to 1.
        if (-1 != tread.selectedPosition) {
            tread.listData.get(tread.selectedPosition).setMeasureType(0);
        }
        tread.listData.get(position).setMeasureType(1);
        // The adapter is told to redraw so the changed marks appear.
        tread.listAdapter.notifyDataSetChanged();
        tread.selectedPosition = position;
    }

    static void initListView(UaTread tread, float itemHeight) {
        tread.listAdapter = new UaListAdapter(tread, tread.listData, itemHeight);
        tread.listView.setAdapter(tread.listAdapter);
        tread.listView.setPullRefreshEnable(true);
        tread.listView.setPullLoadEnable(true);
        tread.listView.setXListViewListener(tread);
        tread.listView.setOnItemClickListener(new UaTreadItemClickListener(tread));
        tread.listView.setOnScrollListener(new UaTreadScrollListener(tread, itemHeight));
    }

    static void stopLoading(UaTread tread) {
        // Both stop calls are made because either a refresh or a load-more may be pending.
        tread.listView.stopRefresh();
        tread.listView.stopLoadMore();
        tread.listView.setRefreshTime(DateUtils.now());
    }

    /**
     * 计算列表已滚动的垂直距离
     */
    static int getListScrollY(UaTread tread) {
        // Assumes equal row heights: with first visible position 3, row height 100 and top -40,
        // the result is 3*100+40 = 340; an empty list gives 0.
        int scrollY = 0;
        View childAt = tread.listView.getChildAt(0);
        if (childAt != null) {
            int firstVisiblePosition = tread.listView.getFirstVisiblePosition();
            int top = -childAt.getTop();
            scrollY = firstVisiblePosition * childAt.getHeight() + top;
        }
        return scrollY;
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
    protected void onResume() {
        super.onResume();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageStart(pageName);
            MobclickAgent.onResume(this);
        }
    }
}
