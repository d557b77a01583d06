/*
 * Lists health articles of type 1 under a looping banner. onCreate loads stored articles from
 * HealthInfoDao, requests page 0 from the network, builds the banner pages and indicators, and
 * wires up the pull-to-refresh list. infoList and lastId are shared with ListLoadCallback, which
 * replaces or extends the list and calls finishLoading. ItemClickListener opens HealthDetailInfo
 * on that same list.
 */
package com.ralvalix.jkezt.healthinfo.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.HealthInfoDao;
import com.ralvalix.jkezt.healthinfo.network.HealthInfoAdapter;
import com.ralvalix.jkezt.healthinfo.network.HealthInfoClient;
import com.ralvalix.jkezt.swipemenulistview.XListView;
import com.ralvalix.jkezt.swipemenulistview.XListViewListener;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.view.ViewPagperAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HealthInfoActitivty extends Activity implements XListViewListener {
    /**
     * Shared with the callbacks and the detail screen; ListLoadCallback changes it in place.
     */
    List infoList;
    private int[] bannerResIds;
    ViewPager viewPager;
    ImageView[] indicators;
    private XListView listView;
    ImageView[] pageViews;
    private HealthInfoClient loader;
    /**
     * Time string of infoList's first item, sent with later-page requests; it stays null until the
     * list has an item.
     */
    String lastId = null;
    HealthInfoAdapter adapter;
    @Override
    public void onResume() {
        super.onResume();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageStart("HealthInfoActitivty");
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_health_info_actitivty);
        this.loader = new HealthInfoClient(this);
        // Stored articles fill the list before any network reply.
        this.infoList = new HealthInfoDao(this).findByType(1);
        if (this.infoList.size() != 0) {
            this.lastId = ((HealthInfoData) this.infoList.get(0)).getTime();
        }
        // When offline, loadPage does nothing and the stored list stays.
        loadPage(0, null);
        this.viewPager = (ViewPager) this.findViewById(R.id.title_viewPager);
        ViewGroup indicatorsContainer = (ViewGroup) findViewById(R.id.title_viewGroup);
        // Six pages where the first and last mirror others: indices 0 and 4 share one image, as do
        // 1 and 5. The four real banners sit at 1 to 4, and PageChangeListener jumps across the
        // copies.
        this.bannerResIds = new int[]{R.drawable.ls_jkez_pic_ee, R.drawable.ls_jkez_pic_bb, R.drawable.ls_jkez_pic_cc,
                R.drawable.ls_jkez_pic_dd, R.drawable.ls_jkez_pic_ee, R.drawable.ls_jkez_pic_bb};
        // One indicator per real page, so two fewer than the pages: 4 here.
        this.indicators = new ImageView[this.bannerResIds.length - 2];
        for (int i = 0; i < this.indicators.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            this.indicators[i] = imageView;
            // The first indicator starts focused to match start page 1, set below.
            if (i == 0) {
                this.indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator_focused);
            } else {
                this.indicators[i].setBackgroundResource(R.drawable.ls_jkez_page_indicator);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            params.leftMargin = 5;
            params.rightMargin = 5;
            indicatorsContainer.addView(imageView, params);
        }
        this.pageViews = new ImageView[this.bannerResIds.length];
        for (int i = 0; i < pageViews.length; i++) {
            ImageView imageView = new ImageView(this);
            this.pageViews[i] = imageView;
            imageView.setBackgroundResource(bannerResIds[i]);
        }

        this.viewPager.setAdapter(new ViewPagperAdapter(this.pageViews));
        // Starts on the first real page, not on the copy at index 0.
        this.viewPager.setCurrentItem(1);

        this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
        this.listView = (XListView) this.findViewById(R.id.listview);
        this.adapter = new HealthInfoAdapter(this, this.infoList);
        this.listView.setAdapter(this.adapter);
        this.listView.setPullRefreshEnable(true);
        this.listView.setPullLoadEnable(true);
        this.listView.setXListViewListener(this);
        this.listView.setOnItemClickListener(new ItemClickListener(this));
        TextView backTextView = (TextView) this.findViewById(R.id.tv_back);
        backTextView.setOnClickListener(new BackClickListener(this));
    }

    public void onPause() {
        super.onPause();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageEnd("HealthInfoActitivty");
            MobclickAgent.onPause(this);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.adapter.clearCache();
    }
    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            Toast.makeText(this,"请先检查网络",Toast.LENGTH_SHORT).show();
            return;
        }
        this.loadPage(0, null);
    }
    @Override
    public void onLoadMore() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            Toast.makeText(this, "请先检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // Pages hold 20 items, and a count that is not a multiple of 20 is treated as having no
        // more history. With 45 items: page 2, and 45 > 40, so it stops. With 40 items it requests
        // page 2. An empty list requests page 0 with a null lastId.
        int pageNum = this.infoList.size() / 20;
        new StringBuilder("loadmore....page: ").append(pageNum);
        if (this.infoList.size() > 20 * pageNum) {
            Toast.makeText(this,"没有历史数据了",Toast.LENGTH_SHORT).show();
            this.finishLoading();
            return;
        }
        this.loadPage(pageNum, this.lastId);
    }
    /**
     * Ends both pull states and stamps the current time as the last refresh. ListLoadCallback
     * calls it on both outcomes.
     */
    final void finishLoading() {
        this.listView.stopRefresh();
        this.listView.stopLoadMore();
        this.listView.setRefreshTime(DateUtils.now());
    }
    /**
     * Does nothing when offline. The callback receives the page number so that page 0 can replace
     * the list.
     */
    private void loadPage(final int page, final String lastId) {
        if (NetworkUtils.isNetworkConnected(this)) {
            this.loader.loadMessageList(1, page, lastId, new ListLoadCallback(this, page));
        }
    }
}
