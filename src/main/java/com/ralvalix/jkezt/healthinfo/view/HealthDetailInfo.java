/*
 * Shows one health article from a list passed in through a Bundle, with previous and next labels
 * and a WebView for the body. start packs the list and position into the Intent. onCreate restores
 * them, calls showItem to set currentInfo and the neighbour labels, and then reload fetches the
 * detail through HealthInfoClient into LoadCallback. Previous and next clicks move the position
 * within bounds and reload. ReloadClickListener retries after a failure, and ScrollListener shows
 * the bottom bar near the page end.
 */
package com.ralvalix.jkezt.healthinfo.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.control.MyWebView;
import com.ralvalix.jkezt.healthinfo.network.HealthInfoClient;
import com.ralvalix.jkezt.utils.AndroidVersion;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

/**
 * These views are package-visible so the callback and listener classes in this package can update
 * them.
 */
public class HealthDetailInfo extends Activity implements View.OnClickListener {
    MyWebView webView;
    TextView titleText;
    TextView timeText;
    TextView sourceText;
    RelativeLayout progressLayout;
    ProgressBar loadingBar;
    TextView refreshText;
    LinearLayout bottomLayout;
    private TextView prevText;
    private TextView nextText;
    private List healthInfoList;
    private HealthInfoData currentInfo;
    /**
     * Index into healthInfoList of the article shown; onClick keeps it between 0 and size minus
     * one.
     */
    private int position = 0;
    private HealthInfoClient detailLoader;

    /**
     * showItem must have set currentInfo first, since its link is the request key. The client is
     * created once and reused.
     */
    final void reload() {
        if (this.detailLoader == null) {
            this.detailLoader = new HealthInfoClient(this);
        }
        // Shows the spinner and hides the retry text; LoadCallback reverses this on success or
        // error.
        this.loadingBar.setVisibility(View.VISIBLE);
        this.refreshText.setVisibility(View.GONE);
        this.detailLoader.loadMessageDetail(this.currentInfo.getLink(), new LoadCallback(this));
    }
    /**
     * Sets currentInfo and the two labels. Index 0 gets the top-of-list label, and the last index
     * gets the end label and returns early; a one-item list hits both.
     */
    private void showItem(int index) {
        this.currentInfo = (HealthInfoData) this.healthInfoList.get(index);
        HealthInfoData healthInfoData;
        if (index == 0) {
            this.prevText.setText("上一篇:到顶了");
        }
        else {
            healthInfoData = (HealthInfoData)this.healthInfoList.get(index - 1);
            this.prevText.setText("上一篇:"+healthInfoData.getTitle());
        }
        if (index == -1 + this.healthInfoList.size()) {
            this.nextText.setText("下一篇:到底了");
            return;
        }
        healthInfoData = (HealthInfoData)this.healthInfoList.get(index + 1);
        this.nextText.setText("下一篇:"+healthInfoData.getTitle());
    }
    /**
     * The list must be Serializable and the context an Activity, since both are cast. The extras
     * use the keys "HealthDetailInfo" and "POSITION", which onCreate reads back.
     */
    public static void start(Context context, List list, int position) {
        Intent intent = new Intent(context, HealthDetailInfo.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("HealthDetailInfo", (Serializable) list);
        bundle.putInt("POSITION", position);
        intent.putExtras(bundle);
        ((Activity) context).startActivity(intent);
        AnimationHelper.slideInFromRight(context);
    }
    /**
     * At either end the click returns before reload, so nothing is refetched. Any other id skips
     * the move but still reloads.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_previous) {
            if (this.position == 0) {
                return;
            }
            --this.position;
            this.showItem(this.position);
        } else if (id == R.id.tv_next) {
            if (this.position == -1 + this.healthInfoList.size()) {
                return;
            }
            ++this.position;
            this.showItem(this.position);
        }
        this.reload();
    }
    @SuppressLint(value = {"NewApi", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ls_jkez_health_detail_info);
        this.titleText = (TextView) this.findViewById(R.id.tv_title);
        this.titleText.setVisibility(View.GONE);
        this.timeText = (TextView) this.findViewById(R.id.tv_time);
        this.sourceText = (TextView) this.findViewById(R.id.tv_source);
        this.progressLayout = (RelativeLayout) this.findViewById(R.id.rl_pro);
        // The progress area and source line stay hidden until LoadCallback fills them after a
        // successful load.
        this.progressLayout.setVisibility(View.GONE);
        this.sourceText.setVisibility(View.GONE);
        this.bottomLayout = (LinearLayout) this.findViewById(R.id.ll_bottom);
        this.prevText = (TextView) this.findViewById(R.id.tv_previous);
        this.nextText = (TextView) this.findViewById(R.id.tv_next);
        this.prevText.setOnClickListener((View.OnClickListener) this);
        this.nextText.setOnClickListener((View.OnClickListener) this);
        this.loadingBar = (ProgressBar) this.findViewById(R.id.pb_loading);
        this.refreshText = (TextView) this.findViewById(R.id.refText);
        this.webView = (MyWebView) this.findViewById(R.id.webview);
        // A transparent background lets the layout behind the WebView show through.
        this.webView.setBackgroundColor(0);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        // JavaScript is enabled for the article page. On API 16 and later, pages loaded from file
        // URLs may not reach other file or universal origins.
        webSettings.setJavaScriptEnabled(true);
        if (AndroidVersion.sdkInt >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        // API 14 and older use the older text-size enum; newer versions set text zoom to 100
        // percent instead.
        if (AndroidVersion.sdkInt <= 14) {
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        } else {
            webSettings.setTextZoom(100);
        }
        webSettings.setDefaultFontSize(16);
        // There is no null check, so the activity must be started through start or the extras are
        // missing.
        Bundle bundle = this.getIntent().getExtras();
        this.healthInfoList = (List) bundle.getSerializable("HealthDetailInfo");
        this.position = bundle.getInt("POSITION");
        // The labels and currentInfo are set before reload, which needs currentInfo's link.
        this.showItem(this.position);
        this.reload();
        this.refreshText.setOnClickListener(new ReloadClickListener(this));
        TextView backTextView = (TextView) this.findViewById(R.id.tv_back);
        backTextView.setText("资讯文章");
        backTextView.setOnClickListener(new FinishClickListener(this));
        this.webView.setOnCustomScroolChangeListener(new ScrollListener(this));
    }
    /**
     * Analytics page tracking runs only when AppState.analyticsEnabled is set, paired with the
     * same check in onResume.
     */
    public void onPause() {
        super.onPause();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageEnd("HealthDetailInfo");
            MobclickAgent.onPause(this);
        }
    }
    public void onResume() {
        super.onResume();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageStart("HealthDetailInfo");
            MobclickAgent.onResume(this);
        }
    }

}
