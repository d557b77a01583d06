/*
 * Drives the weight screen. It shows weight records one at a time in a pager centred on item 5000,
 * takes live readings from a Bluetooth scale and uploads them. onCreateView loads local records
 * from HumanScaleDao and starts a server load when a user id exists. It also wires the pager to
 * helper listeners and a handler. showAdjacentRecord uses scrollDirection (1 forward, 0 back) to
 * move currentIndex through records, or calls loadRecords when it reaches an end.
 * WeightLoadCallback then merges the result back into the same fields. records, currentIndex,
 * scrollDirection and the adapter flags are shared mutable state across these classes.
 */
package com.ralvalix.jkezt.health.fragment;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.control.flingpage.CustomViewPager;
import com.ralvalix.jkezt.database.HumanScaleDao;
import com.ralvalix.jkezt.health.adapter.ViewPagerAdapter;
import com.ralvalix.jkezt.health.fragment.base.HealthBaseFragment;
import com.ralvalix.jkezt.health.human.HumanApi;
import com.ralvalix.jkezt.health.human.HumanData;
import com.ralvalix.jkezt.health.human.HumanDataDateComparator;
import com.ralvalix.jkezt.health.human.HumanResultBinder;
import com.ralvalix.jkezt.health.human.HumanTread;
import com.ralvalix.jkezt.health.human.ScaleAnimHelper;
import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeightFragment extends HealthBaseFragment {

    /**
     * Four result pages backing the adapter; bindViews points resultText, typeText and dialImage
     * at one of them before each bind.
     */
    View[] resultViews;
    CustomViewPager viewPager;
    ViewPagerAdapter pagerAdapter;
    // 滚动方向标志
    int scrollDirection = -1;
    // 当前显示的记录下标
    int currentIndex = 0;
    TextView resultText, typeText;
    ImageView dialImage;
    /**
     * Time of the first local record, passed as the paging key when more records are fetched.
     */
    String lastRecordKey;
    /**
     * Created in onCreateView; loads send it pager item numbers as the message what, e.g. 4999 or
     * 5001.
     */
    Handler pageHandler;
    HumanDataDateComparator dataComparator;
    private BluetoothDevice bluetoothDevice;

    private SoundPool soundPool = null;
    private Map soundIds = null;
    /**
     * Record list read and rewritten by this fragment, showAdjacentRecord and WeightLoadCallback,
     * and re-sorted by dataComparator after each merge.
     */
    List records = null;
    @SuppressWarnings("unused")
    float ratio;
    /**
     * Flags passed to pagerAdapter.setFlags; both start at 0 and change when a load lands at
     * either end.
     */
    int adapterStartFlag = 0;
    int adapterEndFlag = 0;

    // 视图页面初始位置
    int initialPosition = 5000;
    TextView timeText;
    private TextView targetText;
    RaiseNumberAnimTextView stateText;
    /**
     * Progress dialog shared with loads; isProgressShowing stops a second load from starting while
     * one is shown.
     */
    LoadingDialog loadingHelper;


    public WeightFragment() {
    }

    /**
     * Refresh shows only the Bluetooth-disconnect message; nothing is reloaded.
     */
    @Override
    public final void onRefresh() {
        LoadingDialog.showToast(getActivity(),R.string.ls_jkez_bluetooth_disconnect);
    }

    @Override
    public final void onActivityResultReceived(int resultCode, Intent data) {
        // A null intent is ignored, so bundle is never read from it.
        if (data != null) {
            Bundle bundle = data.getExtras();
            switch (resultCode) {
                // Result 0 replaces records with the review screen's list, and only when that list
                // is non-null and non-empty; otherwise the current records stay.
                case 0:
                    List loadedRecords = (List) bundle
                            .getSerializable(HumanTread.EXTRA_RECORDS);
                    if (loadedRecords != null && loadedRecords.size() != 0) {
                        this.records.removeAll(this.records);
                        this.records.addAll(loadedRecords);
                    }
                    break;
                // Result 1 adds a manually entered record, re-sorts, resets currentIndex to 0 and
                // shows the entered record.
                case 1:
                    HumanData humanData = (HumanData) bundle
                            .getSerializable("HumanInput");
                    records.add(humanData);
                    Collections.sort(records, dataComparator);
                    currentIndex = 0;
                    HumanData compareRecord = null;
                    if (records.size() > 1) {
                        compareRecord = (HumanData) records.get(currentIndex + 1);
                    }
                    HumanResultBinder.bind(humanData, timeText,
                            stateText, dialImage, resultText, typeText);

                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public final void onDeviceFound(BluetoothDevice device) {
        // Stores the device, whose name and address are sent with each upload, then clears the
        // result views and rotates the dial back to 0.
        bluetoothDevice = device;
        timeText.setText("");
        LoadingDialog.showToast(getActivity(),R.string.ls_jkez_bluetooth_connect);
        stateText.setText("--");
        stateText.setTextColor(Color.rgb(0, 0, 0));
        typeText.setBackgroundResource(R.drawable.ls_jkez_scale_circle_def);
        resultText.setText("");
        ScaleAnimHelper.startRotateAnimation(0F, 0F, dialImage);
    }

    @Override
    public final void onDataReceived(Object data) {
        BtScaleData btScaleData = (BtScaleData) data;
        // getCount is read as a message code: 1 plays the ring sound, 2 and 3 show error toasts,
        // and 4 is a finished reading; any other value is ignored.
        if (1 == btScaleData.getCount()) {
            soundPool.play((Integer) soundIds.get(1), 1, 1, 1, 0, 1);
        } else if (btScaleData.getCount() == 2) {
            LoadingDialog.showToastText(getActivity(), "连接蓝牙错误");
        } else if (btScaleData.getCount() == 3) {
            LoadingDialog.showToastText(getActivity(), "脂肪错误");
        } else if (btScaleData.getCount() == 4) {
            soundPool.play((Integer) soundIds.get(1), 1, 1, 1, 0, 1);
            final float heightDecimal, weightDecimal, bmi;
            // A height of 0 falls back to 1.7; otherwise height is divided by 100, e.g. 175 gives
            // 1.75.
            if (AppState.userInfo.getHeight() == 0) {
                heightDecimal = 1.7f;
            } else {
                heightDecimal = (float) (AppState.userInfo.getHeight() / 100.0);
            }
            weightDecimal = NumberUtils.parseFloat(btScaleData.getWeight());
            float tempV=weightDecimal;
            // BMI is weight over height squared, e.g. 70 and 1.75 give 70 / 3.0625 ≈ 22.86, which
            // is then stored through formatOneDecimal.
            bmi = tempV / (heightDecimal * heightDecimal);
            // Readings above 6000 get a toast and are neither shown nor uploaded.
            if (weightDecimal > 6000) {
                LoadingDialog.showToastText(
                        getActivity(), "无有效数据，请重新测量！");
            } else {
                HumanData currentRecord = new HumanData();
                currentRecord.setWeight(btScaleData.getWeight());
                currentRecord.setBmi(NumberUtils.formatOneDecimal(bmi));

                currentRecord.setMsgType(btScaleData.getMsgType());
                currentRecord.setFacilityType(btScaleData.getFacilityType());
                currentRecord.setFactory(btScaleData.getFactory());
                currentRecord.setVoiceType(btScaleData.getVoiceType());
                currentRecord.setFacilityModel(btScaleData.getFacilityModel());
                currentRecord.setTime(DateUtils.now());
                Calendar calendar = Calendar.getInstance();
                // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
                currentRecord.setWeekday(calendar.get(Calendar.DAY_OF_WEEK));
                currentRecord.setBmiLevel(HealthScore.classifyBmi(NumberUtils
                        .parseFloat(currentRecord.getBmi())));
                // Swipes after a new reading start again from the head of records.
                currentIndex = 0;
                HumanData comparisonRecord = null;
                if (records.size() > 0) {
                    comparisonRecord = (HumanData) records.get(currentIndex);
                }
                HumanResultBinder.bind(currentRecord, timeText,
                        stateText, dialImage, resultText, typeText);
                // Upload needs a user id and a network connection, and bluetoothDevice must
                // already have been set by onDeviceFound before a count-4 reading arrives.
                if (AppState.userInfo.getUserId() != null
                        && NetworkUtils.isNetworkConnected(getActivity())) {
                    HumanApi.uploadBluetoothData(getActivity(),
                            currentRecord, bluetoothDevice.getName(), bluetoothDevice
                                    .getAddress(), new WeightUploadCallback(this,
                                    currentRecord));
                } else {
                    LoadingDialog.showToastText(getActivity(),
                            "请检查网络或查看是否登录");
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root.
        View root = inflater.inflate(R.layout.ls_jkez_human_main, null);
        // Paging state is reset each time the view is created, because the fragment object can
        // outlive its view.
        scrollDirection = -1;
        currentIndex = 0;
        timeText = (TextView) root.findViewById(R.id.human_time);
        targetText = (TextView) root.findViewById(R.id.human_target);
        stateText = (RaiseNumberAnimTextView) root.findViewById(R.id.human_state);
        viewPager = (CustomViewPager) root.findViewById(R.id.viewPager);
        TextView backBtn = (TextView) root.findViewById(R.id.tv_back);
        backBtn.setText("体重测量");
        backBtn.setOnClickListener(new WeightEmptyClickListener(this));
        LinearLayout treadBtn = (LinearLayout) root
                .findViewById(R.id.ll_tread);
        treadBtn.setOnClickListener(new WeightTreadClickListener(this));
        LinearLayout inputBtn = (LinearLayout) root
                .findViewById(R.id.ll_input);
        inputBtn.setOnClickListener(new WeightInputClickListener(this));
        // 提示设置
        LinearLayout warningBtn = (LinearLayout) root
                .findViewById(R.id.ll_guide);
        warningBtn.setOnClickListener(new WeightWarningClickListener(this));
        // 设置声音
        soundIds = new HashMap();
        // The pool plays one stream at a time; key 1 maps to the ring sound that onDataReceived
        // plays.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIds.put(1, soundPool.load(getActivity(), R.raw.ring, 1));
        adapterStartFlag = 0;
        adapterEndFlag = 0;
        initialPosition = 5000;
        // 加载服务器数据
        loadingHelper = new LoadingDialog();
        dataComparator = new HumanDataDateComparator();
        HumanScaleDao dao = new HumanScaleDao(getActivity());
        // Local records are shown first; the first entry's time becomes lastRecordKey for later
        // paging.
        records = dao.findAll();
        if (records.size() != 0) {
            HumanData data = (HumanData) records.get(0);
            lastRecordKey = data.getTime();
        }
        // With a user id, a page-0 server load runs, and its callback clears and refills records.
        if (AppState.userInfo.getUserId() != null) {
            loadingHelper.showProgress(getActivity(), "正在加载");
            loadRecords(0, null, false);
        }
        // 创建结果视图
        LayoutInflater guideInflater = getActivity().getLayoutInflater();
        // Four pages built from the same layout back the adapter.
        resultViews = new View[4];
        resultViews[0] = guideInflater.inflate(R.layout.ls_jkez_human_result, null);
        resultViews[1] = guideInflater.inflate(R.layout.ls_jkez_human_result, null);
        resultViews[2] = guideInflater.inflate(R.layout.ls_jkez_human_result, null);
        resultViews[3] = guideInflater.inflate(R.layout.ls_jkez_human_result, null);
        pagerAdapter = new ViewPagerAdapter(resultViews);
        pagerAdapter.setFlags(adapterStartFlag, adapterEndFlag);
        viewPager.setAdapter(pagerAdapter);
        // Starting at item 5000 leaves item numbers on both sides for back and forward swipes.
        viewPager.setCurrentItem(initialPosition);
        pageHandler = new WeightHandler(this);
        viewPager.setOnPageChangeListener(new WeightPageChangeListener(this));
        viewPager.setOnTouchListener(new WeightTouchListener(this));
        pagerAdapter.setListener(new WeightCarouselListener(this));

        // Without a user id the pager cannot be swiped.
        if (AppState.userInfo.getUserId() == null) {
            viewPager.setScanScroll(false);
        } else {
            viewPager.setScanScroll(true);
        }
        return root;
    }

    /**
     * Locks pager scrolling, then, with network and a user id, starts WeightLoadRunnable after 500
     * ms, and WeightLoadCallback re-enables scrolling when the load answers; without them it only
     * dismisses the progress dialog.
     */
    final void loadRecords(int position, String lastKey, boolean isEmpty) {

        viewPager.setScanScroll(false);
        if (NetworkUtils.isNetworkConnected(getActivity())
                && AppState.userInfo.getUserId() != null) {
            new Handler().postDelayed(new WeightLoadRunnable(this, position, lastKey, isEmpty), 500);// 执行任务
        } else {
            loadingHelper.dismissProgress();
        }
    }

    /**
     * Points the result, type and dial fields at the page about to be shown, so the next bind
     * writes into that page.
     */
    void bindViews(View root) {
        resultText = (TextView) root.findViewById(R.id.tv_res);
        typeText = (TextView) root.findViewById(R.id.tv_type);
        dialImage = (ImageView) root.findViewById(R.id.iv_dial);
    }

    // 根据滑动方向切换到上一条或下一条记录，到头时加载更多
    static void showAdjacentRecord(WeightFragment fragment, int position, View view) {
        // An empty list does nothing, including the load branches, so paging needs at least one
        // record.
        if (fragment.records.size() != 0) {
            // Direction 1 advances; with 5 records and currentIndex 2 it binds index 3, but at
            // index 4 it fetches more instead.
            if (1 == fragment.scrollDirection) {
                int lastIndex = fragment.records.size() - 1;
                if (fragment.currentIndex < lastIndex) {
                    fragment.bindViews(view);
                    fragment.currentIndex++;
                    // Checked after the increment so the get stays inside the list.
                    if (fragment.currentIndex >= 0 && fragment.currentIndex < fragment.records.size()) {
                        HumanData humanData = (HumanData) fragment.records.get(fragment.currentIndex);
                        HumanData compareRecord = null;
                        // A comparison record exists only when the current one is not the last.
                        if (fragment.records.size() > 1 && fragment.currentIndex != fragment.records.size() - 1) {
                            compareRecord = (HumanData) fragment.records.get(fragment.currentIndex + 1);
                        }
                        fragment.getActivity();
                        HumanResultBinder.bind(humanData, fragment.timeText,
                                fragment.stateText, fragment.dialImage, fragment.resultText, fragment.typeText);
                    }
                } else if (!fragment.loadingHelper.isProgressShowing()) {
                    fragment.loadingHelper.showProgress(fragment.getActivity(), "正在加载");
                    if (!NetworkUtils.isNetworkConnected(fragment.getActivity())) {
                        fragment.loadingHelper.dismissProgress();
                        LoadingDialog.showToastText(fragment.getActivity(), "请先检查网络");
                    } else {
                        // Next page is the record count divided by 20, e.g. 45 records give page
                        // 2, matching a page size of 20.
                        int page = fragment.records.size() / 20;
                        new StringBuilder("loadmore....page: ").append(page);
                        fragment.loadRecords(page, fragment.lastRecordKey, false);
                    }
                }
            } else if (fragment.scrollDirection == 0) {
                if (fragment.currentIndex > 0) {
                    fragment.bindViews(view);
                    fragment.currentIndex--;
                    if (fragment.currentIndex >= 0 && fragment.currentIndex < fragment.records.size()) {
                        HumanData humanData = (HumanData) fragment.records.get(fragment.currentIndex);
                        HumanData compareRecord = null;
                        if (fragment.records.size() > 1 && fragment.currentIndex != fragment.records.size() - 1) {
                            compareRecord = (HumanData) fragment.records.get(fragment.currentIndex + 1);
                        }
                        fragment.getActivity();
                        HumanResultBinder.bind(humanData, fragment.timeText,
                                fragment.stateText, fragment.dialImage, fragment.resultText, fragment.typeText);
                    }
                } else if (!fragment.loadingHelper.isProgressShowing()) {
                    fragment.loadingHelper.showProgress(fragment.getActivity(), "正在加载");
                    fragment.bindViews(view);
                    // Offline, the pager is moved back one item with flags (1, instantiate flag),
                    // as WeightLoadCallback does for direction 0, and a network toast is shown.
                    if (!NetworkUtils.isNetworkConnected(fragment.getActivity())) {
                        fragment.loadingHelper.dismissProgress();
                        fragment.currentIndex = 0;
                        fragment.adapterStartFlag = 1;
                        fragment.adapterEndFlag = fragment.pagerAdapter.getInstantiateFlag();
                        fragment.pagerAdapter.setFlags(fragment.adapterStartFlag, fragment.adapterEndFlag);
                        fragment.pageHandler.sendEmptyMessage(fragment.viewPager.getCurrentItem() - 1);
                        LoadingDialog.showToastText(fragment.getActivity(), "请先检查网络");
                    } else if (fragment.records.size() == 0) {
                        fragment.loadRecords(0, null, false);
                    } else {
                        // Both calls fetch page 0 with no key, which WeightLoadCallback treats as
                        // a full reset; they differ only in the isEmpty flag.
                        fragment.loadRecords(0, null, true);
                    }
                }
            }
        }
    }
}
