/*
 * Landscape activity that draws the body-composition trend for a FatData list passed in the launch
 * intent. A FatThreadView in a fixed column draws the y axis, and a second one inside a horizontal
 * scroll view draws the line. refreshThreadViews refills both views for the current FatType. The
 * type arrives as the result code of another screen, and a month can be reloaded through
 * FatAdapter behind a loading dialog. Widths and offsets come from scrollRange and contentHeight,
 * which start at 0, so sizes stay zero until they are set.
 */
package com.ralvalix.jkezt.health.fat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.draw.FatThreadView;
import com.ralvalix.jkezt.draw.base.model.DrawConfig;
import com.ralvalix.jkezt.health.fat.FatAdapter.FatType;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.scroll.ObservableScrollViewHorizontal;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

/**
 * 体脂率折线横屏界面
 */
public class FatTreadLandscape extends Activity {

    private static String PAGE_NAME = "HumanTreadLandscape";

    private FatThreadView threadView;
    private FatThreadView yThreadView;
    ObservableScrollViewHorizontal scrollView;//水平滚动视图
    private LinearLayout yAxisLayout;//坐标视图


    /**
     * Left margin in pixels applied to the scroll view in onCreate.
     */
    private final int scrollStartOffset = 38;
    float scrollRange = 0f;
    float contentHeight = 0f;
    private float itemWidth;
    private LinearLayout scrollContent;//滚动内容视图

    /**
     * launch stores the list under this key and onCreate reads it back.
     */
    private static String EXTRA_LIST_KEY = "HumanTreadLandscape";
    private FatType fatType = FatType.WEIGHT;
    List dataList = null;

    LoadingDialog loadingDialog;
    FatDateComparator dataHelper;
    /**
     * Index of the shown type; it starts at 0 to match the default WEIGHT, so a result of 0 is
     * ignored until another type has been chosen.
     */
    private int selectedIndex = 0;
    private TextView otherLabel;
    private ImageView otherIcon;
    /**
     * Created with the activity, so scheduleInitialScroll posts to the main thread.
     */
    private Handler handler = new Handler();

    public static void launch(Context context, List list) {
        // The context must be an Activity, since it is cast to start the screen, and the list must
        // be Serializable to go into the extra.
        Intent intent = new Intent(context, FatTreadLandscape.class);
        Bundle bundle = new Bundle();
        intent.putExtra(EXTRA_LIST_KEY, (Serializable) list);
        intent.putExtras(bundle);
        ((Activity) context).startActivity(intent);
        AnimationHelper.slideInFromRight(context);
    }

    /**
     * 滚动到指定数据所在位置
     */
    void scrollToData(FatData data) {
        // An id missing from the list leaves index 0, so the view scrolls as for the first item;
        // data and its id must be non-null.
        int index = 0;
        for (int i = 0; i < dataList.size(); i++) {
            FatData item = (FatData) dataList.get(i);
            if (data.getDtid().equals(item.getDtid())) {
                index = i;
                break;
            }
        }
        int offset;
        // With step = scrollRange / gridLineCount, more than five items give step * (size - 2) -
        // (index + 6) * step: step 100, 10 items, index 0 gives 800 - 600 = 200 px; later items
        // land further left.
        if (dataList.size() > 5) {
            float total = scrollRange / DrawConfig.gridLineCount * (dataList.size() - 2);
            float step = scrollRange / DrawConfig.gridLineCount;
            index += 6;
            offset = (int) (total - index * step);
        } else {
            // Five or fewer items give step * (size - 1 - index): step 100, 4 items, index 0 gives
            // 300 px, and the last item gives 0.
            offset = (int) (scrollRange / DrawConfig.gridLineCount * (dataList.size() - 1)
                    - index * (scrollRange / DrawConfig.gridLineCount));
        }
        scrollView.scrollTo(offset, 0);
    }

    /**
     * 按年月加载数据
     */
    void loadMonth(String year, String month) {
        // The range ends on day 1 of the next month, and month 12 rolls to month 1 of the
        // following year. The start keeps the strings as given but the end uses parsed numbers, so
        // month "05" starts with "05" and ends with "6".
        int nextYear = NumberUtils.parseInt(year);
        int nextMonth = NumberUtils.parseInt(month);
        String startDate = year + "-" + month + "-1";
        if (nextMonth == 12) {
            nextYear++;
            nextMonth = 1;
        } else {
            nextMonth++;
        }
        String endDate = nextYear + "-" + nextMonth + "-1";
        // One loading dialog is created lazily and reused for later loads;
        // FatTreadLandscapeCallback receives the result.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        loadingDialog.showProgress(this, "正在加载");
        FatAdapter.loadFatMonthList(this, startDate, endDate, new FatTreadLandscapeCallback(this));
    }

    /**
     * 刷新坐标及折现视图
     */
    final void refreshThreadViews() {
        // Width is one step per item, e.g. step 100 and 12 items give 1200 px; under five items
        // 100 px is added, so 3 items give 400 px. dataList must be non-null here.
        if (dataList.size() < 5) {
            itemWidth = (int) (scrollRange / DrawConfig.gridLineCount * dataList.size()) + 100;
        } else {
            itemWidth = (int) (scrollRange / DrawConfig.gridLineCount * dataList.size());
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) itemWidth, (int) contentHeight);
        // The chart view is removed and re-added so its new size applies, then both views get the
        // current list and type.
        scrollContent.removeAllViews();
        scrollContent.addView(threadView, layoutParams);
        scrollView.setContentLayout(scrollContent);
        threadView.setData(dataList, fatType);

        yAxisLayout.removeAllViews();
        yThreadView.setData(dataList, fatType);
        yAxisLayout.addView(yThreadView);
    }

    /**
     * 请求code处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent or the type already shown leaves the screen unchanged; requestCode is not
        // checked.
        if (intent == null || selectedIndex == resultCode) {
            return;
        }

        selectedIndex = resultCode;
        switch (selectedIndex) {
            // Unknown result codes fall through to case 0 and show weight.
            default:
            case 0:
                otherIcon.setImageResource(R.drawable.ls_jkez_pic_weight_white);
                otherLabel.setText("体重");
                fatType = FatType.WEIGHT;
                break;
            case 1:
                otherIcon.setImageResource(R.drawable.ls_jkez_pic_water_white);
                otherLabel.setText("水分");
                fatType = FatType.BODYWATER;
                break;
            case 2:
                otherIcon.setImageResource(R.drawable.ls_jkez_pic_fat_white);
                otherLabel.setText("身体脂肪");
                fatType = FatType.BODYFAT;
                break;
            case 3:
                otherIcon.setImageResource(R.drawable.ls_jkez_pic_bone_white);
                otherLabel.setText("骨骼");
                fatType = FatType.BONE;
                break;
            case 4:
                otherIcon.setImageResource(R.drawable.ls_jkez_pic_bmi_white);
                otherLabel.setText("体质指数");
                fatType = FatType.BMI;
                break;
            case 5:
                otherIcon.setImageResource(R.drawable.ls_jkez_pic_visceral_white);
                otherLabel.setText("内脏脂肪");
                fatType = FatType.VISFAT;
                break;
            case 6:
                otherIcon.setImageResource(R.drawable.ls_jkez_pic_bmr_white);
                otherLabel.setText("基础代谢");
                fatType = FatType.BMR;
                break;
            case 7:
                otherIcon.setImageResource(R.drawable.ls_jkez_pic_muscle_white);
                otherLabel.setText("肌肉含量");
                fatType = FatType.MUSCLE;
                break;
        }
        // With an empty list only the label and icon change and the chart is not redrawn.
        if (dataList.size() == 0) {
            return;
        }
        refreshThreadViews();
        scheduleInitialScroll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ls_jkez_fat_tread_landscape);
        dataHelper = new FatDateComparator();
        dataList = (List) getIntent().getSerializableExtra(EXTRA_LIST_KEY);
        scrollView = (ObservableScrollViewHorizontal) findViewById(R.id.bs_draw);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        layoutParams.leftMargin = scrollStartOffset;
        scrollView.setLayoutParams(layoutParams);

        yAxisLayout = (LinearLayout) findViewById(R.id.ll_Y);
        // The y-axis view gets data at once, while the chart view is only filled and added in
        // refreshThreadViews.
        yThreadView = new FatThreadView(this, 0);
        yThreadView.setData(dataList, FatType.WEIGHT);
        yAxisLayout.addView(yThreadView);
        yThreadView.recycleBitmaps();

        scrollContent = new LinearLayout(this);
        threadView = new FatThreadView(this, 1);
        threadView.setShowPop(true);

        TextView closeText = (TextView) findViewById(R.id.tv_back);
        closeText.setOnClickListener(new FatTreadLandscapeCloseListener(this));

        otherLabel = (TextView) findViewById(R.id.tv_other);
        otherIcon = (ImageView) findViewById(R.id.iv_other);
        LinearLayout otherTypeLayout = (LinearLayout) findViewById(R.id.ll_other);
        otherTypeLayout.setOnClickListener(new FatTreadLandscapeOtherTypeListener(this));
        ViewTreeObserver viewTreeObserver = scrollView.getViewTreeObserver();
        // FatTreadLandscapeLayoutListener runs after the scroll view has been laid out.
        viewTreeObserver.addOnGlobalLayoutListener(new FatTreadLandscapeLayoutListener(this));


        //时间选择监听
        LinearLayout dateLayout = (LinearLayout) findViewById(R.id.ll_date);
        dateLayout.setOnClickListener(new FatTreadLandscapeSetClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the chart view's bitmaps when the screen is destroyed.
        threadView.recycleBitmaps();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics run only when AppState.analyticsEnabled; onResume opens the page span and
        // onPause closes it.
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageEnd(PAGE_NAME);
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppState.analyticsEnabled) {
            MobclickAgent.onPageStart(PAGE_NAME);
            MobclickAgent.onResume(this);
        }
    }

    final void scheduleInitialScroll() {
        // The scroll runs 100 ms later on the main thread, not inside the current call, so it
        // follows the view changes just made.
        handler.postDelayed(new FatTreadLandscapeScrollRunnable(this), 100L);
    }
}
