/*
 * Shows Bluetooth fat-scale readings and a swipeable history of body-composition records. At view
 * creation it loads records from the local FatScaleDao and, if the user is logged in, asks for the
 * first server page through loadFatPage. switchRecord moves currentIndex through fatRecords as the
 * pager is swiped, and pagerMode picks the direction. The scale callbacks work in order:
 * onDeviceFound resets the display and stores the device, then onDataReceived computes BMI, builds
 * a FatData, shows it, and either uploads it or schedules a refresh; hasResult limits this to one
 * non-zero reading per connection.
 */
package com.ralvalix.jkezt.health.fragment;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.calc.HealthScore;
import com.ralvalix.jkezt.control.flingpage.CustomViewPager;
import com.ralvalix.jkezt.database.FatScaleDao;
import com.ralvalix.jkezt.health.adapter.ViewPagerAdapter;
import com.ralvalix.jkezt.health.fat.FatAdapter;
import com.ralvalix.jkezt.health.fat.FatData;
import com.ralvalix.jkezt.health.fat.FatDateComparator;
import com.ralvalix.jkezt.health.fat.FatTread;
import com.ralvalix.jkezt.health.fat.FatViewUtils;
import com.ralvalix.jkezt.health.fragment.base.HealthBaseFragment;
import com.ralvalix.jkezt.health.human.ScaleAnimHelper;
import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.LoadingDialog;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 蓝牙体脂秤
 */

public class ScaleFragment extends HealthBaseFragment {

    /**
     * A one-stream pool; soundIds maps key 1 to the id of the loaded ring sound, which
     * onDataReceived plays when a reading arrives.
     */
    private SoundPool soundPool = null;
    private Map soundIds = null;
    /**
     * Stored records in display order. Index 0 is the record shown after init and after a new
     * reading, and onActivityResultReceived replaces the contents in place.
     */
    List fatRecords = null;

    /**
     * 1 steps forward and 0 steps back in switchRecord; -1, set in initView, matches neither
     * branch, so swipes change nothing until it is set.
     */
    int pagerMode = -1;

    /**
     * The pager opens at this item; the record on screen is tracked by currentIndex, not by the
     * pager position.
     */
    int startPage = 5000;
    int currentIndex = 0;
    /**
     * Passed to pagerAdapter.setFlags. A backward swipe past index 0 while offline sets pageFlag
     * to 1 and copies pageLimit from the adapter's instantiate flag.
     */
    int pageFlag = 0;
    int pageLimit = 0;
    /**
     * Becomes true once a reading with non-"0" body fat is accepted; later readings are ignored
     * until onDeviceFound, onRefresh or initView clears it.
     */
    boolean hasResult = false;
    /**
     * Stored as the dtid of each new reading; initView and onRefresh reset it to null.
     */
    String userId;


    CustomViewPager viewPager;
    ImageView dialImage;
    TextView typeText;
    TextView stateText;
    TextView timeText;
    RaiseNumberAnimTextView weightText;
    private TextView bmiText;
    RaiseNumberAnimTextView fatText;
    private TextView waterText;
    private TextView muscleText;
    private TextView boneText;
    private TextView bmrText;
    private TextView visceralText;
    RaiseNumberAnimTextView scoreText;
    ViewPagerAdapter pagerAdapter;
    View[] pageViews;
    FatData currentData;
    private BluetoothDevice device;
    /**
     * Measure time of the first stored record, sent as the date when more records are loaded going
     * forward.
     */
    String lastMeasureDate;


    LoadingDialog loadingToast;
    FatDateComparator fatHelper;
    float scanX;
    Handler handler;


    /**
     * The device's name and address come from the field set in onDeviceFound, so this must only
     * run after a device has been found.
     */
    void uploadFatData(FatData fatData) {
        FatAdapter.uploadFatData(getActivity(), fatData, device.getName(), device.getAddress(), new FatUploadCallback(this, fatData));

    }

    /**
     * Loads a page of fat data after a short delay; closes the loading dialog when offline or not logged in.
     */
    final void loadFatPage(final int limit, String date, boolean direction) {

        // Swiping is locked before the checks, so the early return below also leaves the pager
        // locked.
        viewPager.setScanScroll(false);
        // A null password counts as logged out; offline or logged-out callers only get the loading
        // dialog closed.
        if (!NetworkUtils.isNetworkConnected(getActivity()) || AppState.userInfo.getPassword() == null) {
            loadingToast.dismissProgress();
            return;
        }
        // The load runs 500 ms later on a Handler tied to the calling thread's looper.
        long delayMillis = 500;
        new Handler().postDelayed(new FatLoadRunnable(this, limit, date, direction), delayMillis);
    }


    /**
     * Each of the four pager pages inflates its own result layout, so the dial, type and state
     * fields must be looked up again from the page about to be shown before data is bound to them.
     */
    void bindViews(View view) {

        dialImage = (ImageView) view.findViewById(R.id.iv_dial);
        typeText = (TextView) view.findViewById(R.id.tv_type);
        stateText = (TextView) view.findViewById(R.id.tv_state);
    }

    /**
     * Shows the next (pagerMode 1) or previous (pagerMode 0) record; loads more data at either end of the list.
     */
    void switchRecord(int position, View view) {
        // With no records at all, a swipe neither changes the display nor starts a load.
        if (fatRecords.size() != 0) {
            if (1 == pagerMode) {
                int lastIndex = fatRecords.size() - 1;
                // Going forward past the last record starts a load instead of moving.
                if (currentIndex < lastIndex) {
                    bindViews(view);
                    currentIndex++;
                    if (currentIndex >= 0 && currentIndex < fatRecords.size()) {
                        FatData fatData = currentData = (FatData) fatRecords.get(currentIndex);
                        if (fatRecords.size() > 1 && currentIndex != fatRecords.size() - 1) {
                            fatRecords.get(currentIndex + 1);
                        }
                        FatViewUtils.bindBodyData(fatData, weightText, dialImage, timeText, fatText, typeText, stateText, scoreText);
                    }
                } else if (!loadingToast.isProgressShowing()) {
                    loadingToast.showProgress(getActivity(), "正在加载");
                    if (!NetworkUtils.isNetworkConnected(getActivity())) {
                        loadingToast.dismissProgress();
                        LoadingDialog.showToastText(getActivity(), "请检查网络");
                    } else {
                        // Integer division by 20; for example 45 records give page 2.
                        int page = fatRecords.size() / 20;
                        new StringBuilder("loadmore....page: ").append(page);
                        loadFatPage(page, lastMeasureDate, false);
                    }
                }
            } else if (pagerMode == 0) {
                // Going back past the first record reloads from the start instead of moving.
                if (currentIndex > 0) {
                    bindViews(view);
                    currentIndex--;
                    if (currentIndex >= 0 && currentIndex < fatRecords.size()) {
                        FatData fatData = currentData = (FatData) fatRecords.get(currentIndex);
                        if (fatRecords.size() > 1 && currentIndex != fatRecords.size() - 1) {
                            fatRecords.get(currentIndex + 1);
                        }
                        FatViewUtils.bindBodyData(fatData, weightText, dialImage, timeText, fatText, typeText, stateText, scoreText);
                    }
                } else if (!loadingToast.isProgressShowing()) {
                    loadingToast.showProgress(getActivity(), "正在加载");
                    bindViews(view);
                    if (!NetworkUtils.isNetworkConnected(getActivity())) {
                        loadingToast.dismissProgress();
                        // Offline, the view goes back to the first record and the handler gets a
                        // message whose what is the pager's current item minus one.
                        currentIndex = 0;
                        pageFlag = 1;
                        pageLimit = pagerAdapter.getInstantiateFlag();
                        pagerAdapter.setFlags(pageFlag, pageLimit);
                        handler.sendEmptyMessage(viewPager.getCurrentItem() - 1);
                        LoadingDialog.showToastText(getActivity(), "请检查网络");
                    } else if (fatRecords.size() == 0) {
                        loadFatPage(0, null, false);
                    } else {
                        // Page 0 with no date, and direction true rather than the false used for
                        // forward loads.
                        loadFatPage(0, null, true);
                    }
                }
            }
        }
    }

    @Override
    public final void onRefresh() {
        // Clearing hasResult and userId lets the next connection's reading be accepted.
        LoadingDialog.showToast(getActivity(), R.string.ls_jkez_bluetooth_disconnect);
        hasResult = false;
        userId = null;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ls_jkez_fat_main, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The state is reset here because initView runs on every onCreateView, and the fragment
        // object may be reused.
        pagerMode = -1;
        hasResult = false;
        viewPager = (CustomViewPager) view.findViewById(R.id.sv_view);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        weightText = (RaiseNumberAnimTextView) view.findViewById(R.id.tv_weight);
        fatText = (RaiseNumberAnimTextView) view.findViewById(R.id.tv_fat);
        bmiText = (TextView) view.findViewById(R.id.tv_bmi);
        bmrText = (TextView) view.findViewById(R.id.tv_bmr);
        waterText = (TextView) view.findViewById(R.id.tv_water);
        muscleText = (TextView) view.findViewById(R.id.tv_muscle);
        boneText = (TextView) view.findViewById(R.id.tv_bone);
        visceralText = (TextView) view.findViewById(R.id.tv_vis);
        scoreText = (RaiseNumberAnimTextView) view.findViewById(R.id.tv_scoure);
        final TextView textView = (TextView) view.findViewById(R.id.tv_back);
        textView.setText("体脂秤测量");
        textView.setOnClickListener(new ScaleNoopClickListener(this));
        view.findViewById(R.id.ll_tread).setOnClickListener(new FatTreadClickListener(this));
        view.findViewById(R.id.ll_guide).setOnClickListener(new FatWarningClickListener(this));
        view.findViewById(R.id.ll_index).setOnClickListener(new ScaleReferenceClickListener(this));
        view.findViewById(R.id.report).setOnClickListener(new ScaleParamsClickListener(this));

        pageFlag = 0;
        pageLimit = 0;
        startPage = 5000;
        hasResult = false;
        soundIds = new HashMap();
        // At most one stream at a time, stream type 3 (AudioManager.STREAM_MUSIC), quality 0.
        soundPool = new SoundPool(1, 3, 0);
        soundIds.put(1, soundPool.load(getActivity(), R.raw.ring, 1));
        userId = null;
        loadingToast = new LoadingDialog();
        fatHelper = new FatDateComparator();
        // Local records come first; the first of them becomes currentData and supplies
        // lastMeasureDate, and nothing is set if the list is empty.
        fatRecords = new FatScaleDao(getActivity()).findAll();
        boolean date = fatRecords.size() == 0;

        if (!date) {
            currentData = (FatData) fatRecords.get(0);
        }

        if (fatRecords.size() != 0) {
            lastMeasureDate = ((FatData) fatRecords.get(0)).getMeasureTime();
        }
        // Logged-in users also fetch page 0 from the server behind a loading dialog; the request
        // fires 500 ms later, after the rest of initView has run.
        if (AppState.userInfo.getPassword() != null) {
            loadingToast.showProgress(getActivity(), "正在加载");
            loadFatPage(0, null, false);
        }
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        // Four copies of the same result layout serve as the pager's pages.
        pageViews = new View[4];
        pageViews[0] = layoutInflater.inflate(R.layout.ls_jkez_fat_result, null);
        pageViews[1] = layoutInflater.inflate(R.layout.ls_jkez_fat_result, null);
        pageViews[2] = layoutInflater.inflate(R.layout.ls_jkez_fat_result, null);
        pageViews[3] = layoutInflater.inflate(R.layout.ls_jkez_fat_result, null);

        pagerAdapter = new ViewPagerAdapter(pageViews);
        pagerAdapter.setFlags(pageFlag, pageLimit);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startPage);
        // The listeners are attached after setCurrentItem(startPage), so moving to the start page
        // does not reach the page-change listener.
        handler = new ScaleHandler(this);
        viewPager.setOnPageChangeListener(new ScalePageChangeListener(this));
        viewPager.setOnTouchListener(new ScaleTouchListener(this));
        pagerAdapter.setListener(new ScaleCarouselListener(this));
        // Only logged-in users may swipe through records.
        if (AppState.userInfo.getPassword() == null) {
            viewPager.setScanScroll(false);
        } else {
            viewPager.setScanScroll(true);
        }
    }

    @Override
    public final void onActivityResultReceived(int requestCode, Intent data) {
        // A null result intent is ignored for every request code.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 0: {
                // Request 0 returns a record list from FatTread; a missing or empty list leaves
                // the current records untouched.
                List fatDataList = (List) data.getExtras().getSerializable(FatTread.extraListKey);
                if (fatDataList == null || fatDataList.size() == 0) {
                    return;
                }
                //重新加载数据
                fatRecords.removeAll(fatRecords);
                fatRecords.addAll(fatDataList);
                break;
            }

            default:
        }
    }

    @Override
    public final void onDeviceFound(BluetoothDevice device) {
        // A new connection clears hasResult, keeps the device for uploads and resets every value
        // to a "--" placeholder in black.
        hasResult = false;
        this.device = device;
        LoadingDialog.showToast(getActivity(), R.string.ls_jkez_bluetooth_connect);

        timeText.setText("");
        weightText.setText("--");
        weightText.setTextColor(Color.rgb(0, 0, 0));
        fatText.setText("--");
        fatText.setTextColor(Color.rgb(0, 0, 0));
        scoreText.setText("--");
        scoreText.setTextColor(Color.rgb(0, 0, 0));
        typeText.setBackgroundResource(R.drawable.ls_jkez_scale_circle_def);
        typeText.setText("");
        stateText.setText("");
        // Rotating from 0 to 0 puts the dial back at its starting angle.
        ScaleAnimHelper.startRotateAnimation(0.0F, 0.0F, dialImage);

    }


    @Override
    public final void onDataReceived(Object object) {
        BtScaleData btScaleData = (BtScaleData) object;
        // Frames are dropped once a result is held, or when there is no body-fat value.
        if (hasResult || btScaleData == null || btScaleData.getBodyFat() == null) {
            return;
        }
        // A body fat of "0" does not set hasResult, so later frames from the same connection are
        // still processed.
        if (!btScaleData.getBodyFat().equals("0")) {
            hasResult = true;
        }
        // Count 1 carries a measurement, 2 and 3 report errors, and any other count is ignored.
        if (1 == btScaleData.getCount()) {
            //合理的数据取值范围
            if (btScaleData.getBodyFat() != null && btScaleData.getMuscle() != null
                    && (!btScaleData.getBodyFat().equals("0") || !btScaleData.getMuscle().equals("0"))) {
                // The ring plays when body fat or muscle is not "0".
                soundPool.play((Integer) soundIds.get(1), 1.0F, 1.0F, 1, 0, 1.0F);
            }
            // Height defaults to 1.65 m when the profile height is 0; otherwise centimetres become
            // metres. For example, height 170 gives 1.7 m, and a weight of 72 gives 72 / 2.89 =
            // 24.91, stored as 24.9.
            float height;
            if (AppState.userInfo.getHeight() == 0) {
                height = 1.65F;
            } else {
                height = (float) (AppState.userInfo.getHeight() / 100.0);
            }
            btScaleData.setBmi(NumberUtils.formatOneDecimal(NumberUtils.parseFloat(btScaleData.getWeight()) / (height * height)) + "");
            // Despite its name, weight holds the parsed BMI, and classifyBmi receives it to set
            // the flag.
            float weight = NumberUtils.parseFloat(btScaleData.getBmi());
            FatData fatData = new FatData();
            fatData.setWeight(btScaleData.getWeight());
            fatData.setPhysicalAge(btScaleData.getBodyAge());
            fatData.setProtein(btScaleData.getProtein());
            fatData.setHealthScore(btScaleData.getHealthScore());
            fatData.setSkeleton(btScaleData.getBone());

            fatData.setBmi(btScaleData.getBmi());
            fatData.setFat(btScaleData.getBodyFat());
            fatData.setMuscle(btScaleData.getMuscle());
            fatData.setMoisture(btScaleData.getWater());
            fatData.setVisceralFat(btScaleData.getVisceralFat());
            fatData.setBmr(btScaleData.getBmr());
            fatData.setMsgType(btScaleData.getMsgType());
            fatData.setFacilityType(btScaleData.getFacilityType());

            fatData.setFactory(btScaleData.getFactory());
            fatData.setVoiceType(btScaleData.getVoiceType());
            fatData.setFacilityModel(btScaleData.getFacilityModel());

            fatData.setFlag(HealthScore.classifyBmi(weight));
            fatData.setMeasureTime(DateUtils.now());

            Calendar calendar = Calendar.getInstance();
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
            fatData.setTier(calendar.get(Calendar.DAY_OF_WEEK));
            fatData.setDtid(userId);
            currentData = fatData;

            // A new reading becomes the first record shown, so swiping starts again from index 0.
            currentIndex = 0;
            if (fatRecords.size() > 0) {
                fatRecords.get(0);
            }
            FatViewUtils.bindBodyData(fatData, weightText, dialImage, timeText, fatText, typeText, stateText, scoreText);

            // Logged in and online: a reading with non-"0" body fat schedules ScaleRefreshRunnable
            // after 2 seconds, and a zero-fat reading is uploaded at once.
            if (AppState.userInfo.getPassword() != null && NetworkUtils.isNetworkConnected(getActivity())) {
                if (fatData.getMeasureTime() != null) {
                    if (!btScaleData.getBodyFat().equals("0")) {
                        Handler handler = new Handler();
                        Runnable updateThread = new ScaleRefreshRunnable(this);
                        handler.postDelayed(updateThread, 2000L);
                    } else {
                        this.uploadFatData(fatData);
                    }
                } else {
                    this.uploadFatData(fatData);
                }
            } else {
                LoadingDialog.showToastText(getActivity(), "请检查网络或查看是否登录");
            }

        } else if (btScaleData.getCount() == 2) {
            // Counts 2 and 3 only show an error toast; no FatData is built and hasResult is left
            // unchanged.
            LoadingDialog.showToastText(getActivity(), "连接蓝牙错误");
        } else if (btScaleData.getCount() == 3) {
            LoadingDialog.showToastText(getActivity(), "脂肪错误");
        }
    }

}
