/*
 * Runs a live ECG capture screen. It binds a Bluetooth LE service, lets the user pick a device or
 * reconnect to a saved one, and tracks connection state from the service's broadcasts. Once the
 * read-ready broadcast sets isConn, a 50 ms acquisition timer pulls samples from EcgParser. For
 * device type 3 it feeds the multi-lead view directly; otherwise samples go into a shared buffer
 * that a 60 ms draw timer drains. While a capture runs, samples are also copied into fixed save
 * arrays. When a capture fills, the handler writes a .ecg file and then either runs remote
 * analysis and a PNG report in two chained AsyncTasks, opens ResultActivity, or renders the report
 * and finishes the activity with result extras.
 */
package com.meldafen.ecglib.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meldafen.ecglib.R;
import com.meldafen.ecglib.state.AppState;
import com.meldafen.ecglib.model.EcgAnalyzeResponse;
import com.meldafen.ecglib.model.EcgData;
import com.meldafen.ecglib.model.InstitBean;
import com.meldafen.ecglib.services.BluetoothLeService;
import com.meldafen.ecglib.ui.adapter.LeDeviceListAdapter;
import com.meldafen.ecglib.utils.EcgParser;
import com.meldafen.ecglib.utils.SaveOptions;
import com.meldafen.ecglib.utils.EcgChartRenderer;
import com.meldafen.ecglib.utils.StoragePaths;
import com.meldafen.ecglib.utils.DebugLog;
import com.meldafen.ecglib.utils.PrefsUtil;
import com.meldafen.ecglib.utils.BufferUtils;
import com.meldafen.ecglib.utils.DateUtils;
import com.meldafen.ecglib.utils.EcgAnalysisApi;
import com.meldafen.ecglib.utils.EcgFileWriter;
import com.meldafen.ecglib.widget.ECGDynamicViewT;
import com.meldafen.ecglib.widget.EcgGirdView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Capture state lives in plain fields shared by the UI thread, two Timer threads and AsyncTask
 * threads. Only the copies into and out of SignDrawDataBuffer, and the drawIndex changes made
 * beside them, run under that array's monitor. Timer threads post integer codes to the handler so
 * that text, dialogs and layout change on the handler's thread.
 */
public class EcgFragment extends Fragment implements View.OnClickListener {

    View rl_back;
    BluetoothLeService mBluetoothLeService;
    AlertDialog popupWindow;
    LeDeviceListAdapter mLeDeviceListAdapter;
    ProgressDialog progressDialog;
    View mRootLayout;
    /**
     * True while a capture is filling the save arrays. The capture button sets it. It is cleared
     * when the arrays fill, on disconnect, and after the saved file is handed on. While it is true
     * the device picker button does nothing.
     */
    boolean isSave = false;
    EcgAnalyzeResponse ecgAnalyzeResponse;
    int saveUploadIndex = 0;
    String fileCode;
    String collectTime;
    InstitBean institBean;
    TextView tv_refresh;
    List<BluetoothDevice> deviceList = new ArrayList<>();
    private BluetoothAdapter mBluetoothAdapter;
    private static final int REQUEST_FINE_LOCATION = 0;
    private static final int WRITE_EXTERNAL_STORAGE = 1;
    private static final String TAG = EcgFragment.class.getSimpleName();
    public static int buf_size_s = 10;//lib缓存多少秒
    public static int smple_rate = 250;//每秒采样点数
    public static int max_lead_count = 12;//最大通道数
    private static final int ECG_DATA_BUFFER_SIZE = 1024;//绘制缓存
    private static final int ECG_DATA_BUFFER_SIZE_SIGN = 1024;//绘制缓存
    private static final int ACQ_TASK_TIMER_PERIOD = 50;//采集线程休眠时间
    private static final int DRAW_TASK_TIMER_PERIOD = 60;//绘制线程休眠时间
    /**
     * Sized once from the static values when the fragment is built: 10 × 250 × 12 = 30000 shorts.
     * Changing the public statics later does not resize it, but the getEcgData calls below read
     * their current values.
     */
    private short[] m_ECGDataBuffer = new short[buf_size_s * smple_rate * max_lead_count];
    /**
     * Single-lead backlog between the acquisition task (writer) and the draw task (reader);
     * drawIndex counts the valid samples at its front.
     */
    private short[] SignDrawDataBuffer = new short[ECG_DATA_BUFFER_SIZE_SIGN];

    private boolean m_bLPHZ;
    private boolean m_bNotchHZ;
    private int m_nLPHZ;
    private int m_nNotchHZ;

    ECGDynamicViewT eCGDynamicView;
    int drawIndex = 0;
    Button btn_cj;
    TextView tv_ble, tv_hearts, tv_battery;
    ProgressBar pb_battery;
    View rl_ecg, rl_box;
    boolean isConn = false;
    Timer drawTimer = null;
    DrawEcgTimerTask drawEcgTimerTask = null;
    /**
     * Shown by message 100 only when positive; both timer tasks overwrite it from
     * EcgParser.getHeartRate().
     */
    int heartRate = 90;
    /**
     * Once true, a found-device broadcast no longer opens the picker on its own; a connect
     * broadcast also sets it.
     */
    boolean ishow = false;
    /**
     * 8 leads × 3000 slots, but the acquisition task stops a capture at 2500 samples per lead, so
     * the last 500 columns are not filled by it.
     */
    short[][] saveDatas = new short[8][3000];
    /**
     * Single-lead capture store. Writing stops at 7504 samples, and the file writer later takes
     * only the first 7500 (30 × 250).
     */
    short[] saveDatas_191 = new short[7504];
    /**
     * Next write position in the active save array. It is reset to 0 on data loss, when a capture
     * completes, and on disconnect, so a loss during capture restarts filling from the front.
     */
    int saveIndex = 0;
    int version;
    TextView tx_cj_mins;
    /**
     * Countdown value shown in tx_cj_mins. It starts at 10 for device type 3 and 30 otherwise, and
     * drops by one per 250 saved samples.
     */
    int mins = 10;
    short[] dwdata = new short[16];
    int dwcount;
    BluetoothDevice mdevice;
    EcgData ecgData;

    EcgGirdView ecgGirdView;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName,
                                       IBinder service) {
            // The binder is cast to BluetoothLeService.LocalBinder, so this only works for a
            // service in the same process. initialize() runs before any connect or scan call.
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            mBluetoothLeService.initialize();

            // Binding callbacks arrive on the main thread after onCreateView has returned, so the
            // address loaded from preferences at the end of onCreateView is already in AppState
            // here. With no saved address nothing happens, and the user has to open the picker.
            if (AppState.deviceAddress != null && !"".equals(AppState.deviceAddress)) {
                progressDialog.setMessage("正在连接...");
                // If connect(...) returns false, the fragment falls back to scanning. A
                // found-device broadcast carrying the saved address will then trigger the connect
                // in the receiver.
                if (!mBluetoothLeService.connect(AppState.deviceAddress)) {
                    progressDialog.setMessage("正在搜索设备...");
                    mBluetoothLeService.startScan(true);
                }
                progressDialog.show();

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Called only when the service process goes away unexpectedly. Later calls on
            // mBluetoothLeService would then hit null.
            mBluetoothLeService = null;
        }
    };

    public EcgFragment() {
    }

    /**
     * The action strings must match exactly what the service broadcasts. onReceive compares
     * against the same literals, so a change here needs the same change there.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zrq.ecg.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.zrq.ecg.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.meldafen.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.meldafen.bluetooth.le.ACTION_BA_BATTERY");
        intentFilter.addAction("com.bleapi.BLEAPI_GATT_FOUNDDEVICE");
        intentFilter.addAction("com.zrq.ecg.ACTION_GATT_READED");
        return intentFilter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_real_time, container,
                false);
        mRootLayout = view.findViewById(R.id.mrl);
        rl_back = view.findViewById(R.id.rl_back);
        // The launching activity may pass an InstitBean. Without one the shared AppState copy is
        // used and the back control is hidden, because this screen is then not meant to be left
        // that way.
        institBean = (InstitBean) getActivity().getIntent().getSerializableExtra("InstitBean");
        if (institBean == null) {
            institBean = AppState.institBean;
            rl_back.setVisibility(View.GONE);
        } else {
            rl_back.setVisibility(View.VISIBLE);
        }

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back control is ignored while analysis is running, so the activity cannot
                // finish under the AsyncTasks that still use it.
                if (!isAnysis) {
                    getActivity().finish();
                }

            }
        });
        tv_ble = (TextView) view.findViewById(R.id.tv_ble);
        tv_hearts = (TextView) view.findViewById(R.id.tv_hearts);
        tv_battery = (TextView) view.findViewById(R.id.tv_battery);
        pb_battery = (ProgressBar) view.findViewById(R.id.pb_battery);
        rl_ecg = view.findViewById(R.id.rl_ecg);
        rl_box = view.findViewById(R.id.rl_box);
        tx_cj_mins = (TextView) view.findViewById(R.id.tx_cj_mins);
        ecgGirdView = (EcgGirdView) view.findViewById(R.id.ecgGirdView);
        eCGDynamicView = (ECGDynamicViewT) view.findViewById(R.id.eCGDynamicView);
        btn_cj = (Button) view.findViewById(R.id.btn_cj);
        btn_cj.setOnClickListener(this);
        tv_ble.setOnClickListener(this);

        // Asks the system to enable Bluetooth before the service is bound, so a scan or connect
        // started in onServiceConnected has an enabled adapter.
        conn();


        Intent gattServiceIntent = new Intent(getActivity(),
                BluetoothLeService.class);
        // BIND_AUTO_CREATE starts the service if needed. The binding is released in closeAll via
        // unbindService with the same connection object.
        getActivity().bindService(gattServiceIntent, mServiceConnection, getActivity().BIND_AUTO_CREATE);
        checkBle();
        checkStore();
        mLeDeviceListAdapter = new LeDeviceListAdapter(getActivity());

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("");
        progressDialog.setMessage("加载中...");

        // The acquisition timer runs from creation until closeAll, whether or not a device is
        // connected; each tick does nothing while isConn is false. Its tasks share fields with the
        // UI thread and are not synchronized with it.
        m_AcqTimer = new Timer();
        m_AcqTask = new AcqTimerTask();
        //开始采集timer
        m_AcqTimer.schedule(m_AcqTask, 0, ACQ_TASK_TIMER_PERIOD);
        initChart();
        // Read after bindService because the service callback fires later on the main thread. An
        // empty or missing preference leaves no auto-connect target.
        AppState.deviceAddress = PrefsUtil.getString(getActivity(), "zrq_share.pref", "deviceMac");


        File file = new File(StoragePaths.storageDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        // versionCode is passed to EcgFileWriter.write for every saved file; 15 is used when the
        // package lookup fails.
        try {
            version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            version = 15;
        }

        pb_battery.setOnClickListener(this);
        view.findViewById(R.id.tv_mm).setOnClickListener(this);
        // A touch-down on the grid becomes a broadcast via handler code 5. Move events return true
        // so this view consumes them, while other actions are passed on.
        ecgGirdView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean b = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        handler.sendEmptyMessage(5);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        b = true;
                        break;
                }
                return b;
            }
        });


        return view;
    }

    public void checkBle() {
        // Runtime permission requests exist only from API 23 (M). On older versions the manifest
        // grant is enough, so nothing is asked. The toast appears only when the system says a
        // rationale should be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                if (getActivity().shouldShowRequestPermissionRationale(
                        android.Manifest.permission.ACCESS_COARSE_LOCATION)) {

                    Toast.makeText(getActivity(), "连接蓝牙需要打开定位权限", Toast.LENGTH_SHORT).show();
                }
                getActivity().requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_FINE_LOCATION);
            }
        }
    }

    public void checkStore() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (getActivity().shouldShowRequestPermissionRationale(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    Toast.makeText(getActivity(), "需要写入ecg文件", Toast.LENGTH_SHORT).show();
                }
                getActivity().requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_FINE_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // init is reset to 1 here and on connect, and the acquisition task sets it to 0 once
        // multi-lead data arrives.
        init = 1;

        // If a capture is still running when the screen resumes, the countdown stays visible
        // instead of the capture button.
        if (!isSave) {
            tx_cj_mins.setVisibility(View.GONE);
            btn_cj.setVisibility(View.VISIBLE);
        }

        // Registered on every resume but unregistered only in closeAll. The receiver therefore
        // stays active while the fragment is paused, and the try/catch in closeAll absorbs the
        // IllegalArgumentException that an unregistered receiver would raise.
        getActivity().registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
    }

    Timer m_AcqTimer;
    AcqTimerTask m_AcqTask;

    int init = 1;

    /**
     * Each teardown step sits in its own try block so that a failure in one does not skip the
     * rest. For example, a null service throws a NullPointerException, which would otherwise block
     * receiver unregistration and unbinding.
     */
    public void closeAll() {
        try {
            if (drawEcgTimerTask != null) {
                drawEcgTimerTask.cancel();
            }
            if (drawTimer != null) {
                drawTimer.cancel();
            }
            drawEcgTimerTask = null;
            drawTimer = null;
        } catch (Exception e) {

        }
        // Cancelling the Timer stops future ticks, but a tick already running finishes its body.
        try {
            if (m_AcqTask != null) {
                m_AcqTask.cancel();
            }
            if (m_AcqTimer != null) {
                m_AcqTimer.cancel();
            }
            m_AcqTask = null;
            m_AcqTimer = null;
        } catch (Exception e) {

        }

        try {
            isConn = false;
        } catch (Exception e) {

        }

        try {
            mBluetoothLeService.disconnect();
            mBluetoothLeService.onDestroy();
            mBluetoothLeService = null;
        } catch (Exception e) {

        }

        try {
            getActivity().unregisterReceiver(mGattUpdateReceiver);
            getActivity().unbindService(mServiceConnection);
        } catch (Exception e) {

        }

        // Clearing the shared address stops the receiver from reconnecting to this device after
        // teardown. onCreateView reloads it from preferences the next time the screen is built.
        AppState.deviceAddress = "";

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        closeAll();

    }

    int sendCount = 0;

    /**
     * Runs every 60 ms and moves a chunk from the front of SignDrawDataBuffer into the single-lead
     * view. drawLock only orders this task with itself. The buffer's own monitor is what keeps it
     * consistent with the acquisition task.
     */
    private class DrawEcgTimerTask extends TimerTask {

        @Override
        public void run() {
            synchronized (drawLock) {
                // Only device type 1 is drawn here. Type 5 data still fills the buffer but is not
                // drawn by this task.
                if (isConn && AppState.deviceType == 1) {

                    // At least 17 samples must be waiting before a chunk is taken. At smple_rate
                    // 250 about 15 samples arrive per 60 ms tick, so 16-sample chunks keep pace
                    // with normal input.
                    if (drawIndex > 16) {

                        // Backlogs over 128 are drained twice as fast with 32-sample chunks.
                        // Example: drawIndex 200 → 32 samples drawn, the remaining 168 moved to
                        // index 0, drawIndex 168.
                        if (drawIndex > 128) {

                            DebugLog.log("drawIndex========" + drawIndex);
                            dwcount = 32;
                            dwdata = new short[dwcount];

                            synchronized (SignDrawDataBuffer) {
                                System.arraycopy(SignDrawDataBuffer, 0, dwdata, 0, dwcount);
                                drawIndex = drawIndex - dwcount;
                                // Shifting the remainder to the front keeps the invariant that
                                // valid samples always start at index 0 and end at drawIndex.
                                BufferUtils.copyRange(SignDrawDataBuffer, dwcount,
                                        SignDrawDataBuffer, 0, drawIndex);
                            }

                        } else {
                            dwcount = 16;
                            dwdata = new short[dwcount];
                            synchronized (SignDrawDataBuffer) {
                                System.arraycopy(SignDrawDataBuffer, 0, dwdata, 0, dwcount);
                                drawIndex = drawIndex - dwcount;
                                BufferUtils.copyRange(SignDrawDataBuffer, dwcount,
                                        SignDrawDataBuffer, 0, drawIndex);
                            }
                        }

                        // Heart rate is read on the timer thread and only displayed through
                        // handler code 100, because TextViews must be changed on the handler's
                        // thread.
                        heartRate = EcgParser.getHeartRate();
                        handler.sendEmptyMessage(100);

                        if (eCGDynamicView != null) {
                            // dwdata is a fresh array each tick, sized to exactly dwcount, so the
                            // view never sees a stale tail.
                            eCGDynamicView.updateFirstLead(dwdata, dwcount);
                        }
                    }
                }
            }
        }
    }

    Object acqLock = new Object();
    boolean isSendSN = false;

    Object drawLock = new Object();
    boolean isAnysis = false;

    /**
     * Runs every 50 ms while connected. It polls battery, handles loss, pulls up to smple_rate *
     * buf_size_s samples per lead, and routes them by device type. All of its work happens under
     * acqLock.
     */
    private class AcqTimerTask extends TimerTask {
        public void run() {
            synchronized (acqLock) {
                if (isConn) {

                    // The battery is polled before data so a percentage change is queued even on
                    // ticks that return no samples.
                    updateVolet();

                    // On reported loss the chart layout is invalidated, and a running capture
                    // starts over from index 0. This way a saved recording never spans a gap.
                    if (EcgParser.getLostCount() > 0) {
                        if (eCGDynamicView != null) {
                            eCGDynamicView.setM_bLayoutInvalid(true);

                        }
                        if (isSave) {
                            saveIndex = 0;
                        }
                        DebugLog.log("lost data!");
                    }
                    // Returns the number of samples per lead copied into m_ECGDataBuffer. For
                    // multi-lead data each lead starts at its own 2500-sample block; for
                    // single-lead data samples start at index 0.
                    int count = EcgParser.getEcgData(m_ECGDataBuffer,
                            smple_rate * buf_size_s);

                    if (count > 0) {


                        // Device-type detection only runs on ticks that delivered data, so its
                        // tick counter measures received chunks, not time.
                        getBitStatus();

                        if (AppState.deviceType == 3) {


                            heartRate = EcgParser.getHeartRate();
                            init = 0;
                            if (isSave) {

                                // the buffer holds each lead as its own block of smple_rate * buf_size_s samples
                                for (int j = 0; j < count; j++) {
                                    // Reaching 2500 per lead ends the capture. isSave is cleared
                                    // first so later ticks stop saving, and message 4 then writes
                                    // the file on the handler's thread.
                                    if (saveIndex >= 2500) {
                                        saveIndex = 0;
                                        isSave = false;
                                        handler.sendEmptyMessage(4);
                                        break;
                                    }
                                    for (int i = 0; i < 8; i++) {
                                        // Example: lead 2, sample j = 7 reads m_ECGDataBuffer[2500
                                        // × 2 + 7] = index 5007 into saveDatas[2][saveIndex]. Only
                                        // the first 8 leads are saved, even though the buffer has
                                        // room for 12.
                                        saveDatas[i][saveIndex] = m_ECGDataBuffer[smple_rate * buf_size_s * i + j];
                                    }
                                    saveIndex++;

                                }
                                // Sent once per tick after the copy, so the countdown updates
                                // about every 50 ms during a multi-lead capture.
                                handler.sendEmptyMessage(99);

                            }


                            if (count > 16) {
                                DebugLog.log("count========" + count);

                            }
                            // Multi-lead data goes straight to the view from this thread. The draw
                            // timer is never started for device type 3.
                            eCGDynamicView.updateAllLeads(m_ECGDataBuffer, count);
                            handler.sendEmptyMessage(100);


                        } else {

                            if (isSave) {

                                for (int i = 0; i < count; i++) {
                                    // The limit of 7504 ends a single-lead capture after at least
                                    // 7500 samples, which is what the file writer in message 4
                                    // needs.
                                    if (saveIndex >= 7504) {
                                        isSave = false;
                                        saveIndex = 0;
                                        handler.sendEmptyMessage(4);
                                        break;
                                    }
                                    saveDatas_191[saveIndex] = m_ECGDataBuffer[i];
                                    saveIndex++;
                                    handler.sendEmptyMessage(99);
                                }
                            }


                            if (count > 128) {
                                DebugLog.log("count========" + count);

                            }
                            synchronized (SignDrawDataBuffer) {
                                // If the new chunk would overflow the 1024-slot buffer, the
                                // undrawn backlog is dropped and writing restarts at the front.
                                // Example: drawIndex 1000, count 40 → drawIndex 0, then the 40
                                // samples are copied to slots 0–39.
                                if (drawIndex + count > ECG_DATA_BUFFER_SIZE_SIGN) {

                                    DebugLog.log("drawIndex========" + drawIndex + "count====" + count);
                                    drawIndex = 0;
                                }
                                // Single-lead samples sit at the start of m_ECGDataBuffer, so
                                // copying from index 0 takes exactly this tick's samples.
                                System.arraycopy(m_ECGDataBuffer, 0, SignDrawDataBuffer,
                                        drawIndex, count);
                                drawIndex += count;
                            }

                            // The draw timer is created lazily on the first single-lead data after
                            // start or after initChart, which nulls both fields. Because of this,
                            // a layout change also restarts drawing.
                            if (drawEcgTimerTask == null) {
                                drawEcgTimerTask = new DrawEcgTimerTask();
                                if (drawTimer == null) {
                                    drawTimer = new Timer();
                                    drawTimer.schedule(drawEcgTimerTask, 0,
                                            DRAW_TASK_TIMER_PERIOD);
                                }
                            }

                        }
                    } else if (count == -1) {
                        // A return of -1 is only logged; the tick continues without data.
                        DebugLog.log("lost data!");

                    }
                }


            }
        }
    }

    int pwr_percent_bak = 0;

    /**
     * Posts code 3 only when the percentage changes. The handler reads pwr_percent_bak rather than
     * a message argument, so it shows whatever value the field holds when the message is
     * processed.
     */
    public void updateVolet() {
        int pwr_percent = EcgParser.getVolt();
        if (pwr_percent != pwr_percent_bak) {
            handler.sendEmptyMessage(3);
        }


        pwr_percent_bak = pwr_percent;
    }

    public void conn() {

        // If the device has no Bluetooth adapter, getAdapter() is null and no enable request is
        // made. Request code 2 goes to this fragment's onActivityResult.
        final BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 2);
        }


    }

    /**
     * A Handler built with no looper argument uses the looper of the thread creating the fragment.
     * Timer and AsyncTask threads post codes here so that view updates happen on that thread.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1001:
                    // Code 1001 comes from device-type detection. It redoes the chart size for the
                    // new type and restarts the draw timer path.
                    initChart();
                    break;

                case 5:
                    getActivity().sendBroadcast(new Intent("com.zrq.ecg.onTouchEvent"));
                    break;
                // Code 4 finishes a capture. Once the save array fills, it writes the .ecg file on
                // this thread, then hands the data on in one of three ways, chosen by the
                // InstitBean flags.
                case 4:

                    eCGDynamicView.setSave(false);

                    tx_cj_mins.setVisibility(View.GONE);
                    btn_cj.setVisibility(View.VISIBLE);

                    progressDialog.setMessage("采集完成，请稍候。。。。");
                    progressDialog.show();

                    ecgData = new EcgData();
                    // A new file code is made per capture and is reused for the .ecg, the .png and
                    // the extras, so all three refer to the same recording.
                    fileCode = StoragePaths.newFileCode();
                    boolean suc = false;
                    if (3 == AppState.deviceType) {
                        short[][] datas = saveDatas;

                        SaveOptions options = new SaveOptions();
                        options.mode = 4;
                        // For multi-lead data all 8 saved rows go to the file with mode 4. No
                        // seconds or sample count are set on the options here, unlike the
                        // single-lead branch.
                        suc = EcgFileWriter.write(datas, fileCode+ ".ecg", options, version);
                        ecgData.setDatas(datas);
                    } else {
                        // The single-lead file is one row of 30 × 250 = 7500 samples copied from
                        // saveDatas_191[0..7499]. Samples 7500–7503 are kept in memory but not
                        // written to the file.
                        short[][] datas30 = new short[1][30 * 250];
                        short[] dwdata_30 = new short[30 * 250];
                        for (int i = 0; i < dwdata_30.length; i++) {
                            dwdata_30[i] = saveDatas_191[i];
                        }
                        datas30[0] = dwdata_30;

                        SaveOptions options = new SaveOptions();
                        options.mode = 1;
                        options.seconds = 30;
                        options.sampleCount = 7500;
                        suc = EcgFileWriter.write(datas30, fileCode + ".ecg", options, version);
                        // The full single-lead save array is stored in ecgData. The report
                        // renderers later read its first 7500 values as three 2500-sample rows.
                        ecgData.setSignData(saveDatas_191);
                    }

                    if (!suc) {
                        Toast.makeText(getActivity(), "未能生成ecg文件,请到系统设里确认存储权限是否打开", Toast.LENGTH_SHORT).show();
                    } else {
                        progressDialog.dismiss();

                        // With analysis on and results hidden, analysis and the report are
                        // produced here. With results shown, ResultActivity takes over the data.
                        // With analysis off, a report without analysis is rendered and the
                        // activity finishes at once.
                        if (institBean.getIsAnalysis() == 1) {
                            if (institBean.getIsShowResult() == 0) {
                                progressDialog.setMessage("分析中...");
                                new ProgressBarAnalysisTask().execute();
                                isSave = false;
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("fileCode", fileCode);
                                intent.putExtra("InstitBean", institBean);
                                intent.putExtra("ecgData", ecgData);
                                intent.putExtra("collectTime", collectTime);

                                intent.putExtra("DEVICE_TYPE", AppState.deviceType);
                                intent.setClass(getActivity(), ResultActivity.class);
                                startActivityForResult(intent, 101);
                                isSave = false;
                            }

                        } else {
                            // ecgAnalyzeResponse is still null on this path unless an earlier
                            // analysis set it. savePng substitutes an empty response so the
                            // renderer has one.
                            savePng();
                            Intent intent = new Intent();
                            intent.putExtra("result", ecgAnalyzeResponse);
                            intent.putExtra("institBean", institBean);
                            intent.putExtra("fileCode", fileCode);
                            intent.putExtra("collectTime", collectTime);
                            intent.putExtra("ReportPath", StoragePaths.storageDir + fileCode + ".png");
                            // This path finishes with result code 100, while the analysis path
                            // finishes with Activity.RESULT_OK. Callers tell the two apart by
                            // code.
                            getActivity().setResult(100, intent);
                            getActivity().finish();
                        }
                    }

                    break;
                case 99:
                    if (3 == AppState.deviceType) {
                        // Example: device type 3 with saveIndex 1250 → 10 − 1250 / 250 = 5. With
                        // single-lead data and saveIndex 7000 → 30 − 28 = 2. Integer division
                        // makes the value step once per 250 samples.
                        mins = 10 - saveIndex / 250;
                    } else {
                        mins = 30 - saveIndex / 250;
                    }

                    tx_cj_mins.setText(mins + "");

                    break;
                case 100:
                    if (heartRate > 0) {
                        tv_hearts.setText(heartRate + "");
                    }

                    break;
                // Code 114 is posted 5 s after the picker opens, so the progress dialog closes
                // even if no device answers the scan.
                case 114:
                    progressDialog.dismiss();
                    break;
                case 3:

                    tv_battery.setText(pwr_percent_bak + "%");
                    pb_battery.setProgress(pwr_percent_bak);
                    // Below 20 percent the bar switches to the red drawable, and at 20 or more to
                    // the normal one. The drawable is set again on every change, so the colour
                    // follows the value in both directions.
                    if (pwr_percent_bak < 20) {
                        pb_battery.setProgressDrawable(getResources().getDrawable(R.drawable.progree_bg_red));

                    } else {
                        pb_battery.setProgressDrawable(getResources().getDrawable(R.drawable.progree_bg_back));

                    }

                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Converts dp to pixels with the display's density, truncating toward zero. Example: 105 dp at
     * density 2.0 → 210 px.
     */
    public int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }


    int getBitStatusCount = 0;

    /**
     * Tries to detect the device type from the parser's status bits. It runs only while no named
     * device is known, and only after more than 20 data-bearing ticks.
     */
    public void getBitStatus() {

        if (mdevice == null || "".equals(mdevice.getName())) {
            if (getBitStatusCount > 20) {
                // Takes bits 1–3 of the status. Example: status 4 (binary 100) → 4 >> 1 = 2 → 2 &
                // 7 = 2, which matches the device type 5 branch.
                int bt = (EcgParser.getBitStatus() >> 1) & 7;

                // When the bits match the current type, nothing changes and the counter keeps
                // growing, so the check repeats on every later tick.
                if (bt == 0 && AppState.deviceType == 1) {

                } else if (bt == 1 && AppState.deviceType == 3) {

                } else if (bt == 2 && AppState.deviceType == 5) {

                } else {

                    if (bt == 0) {
                        AppState.deviceType = 1;
                        EcgParser.initParser(1);
                    } else if (bt == 1) {
                        AppState.deviceType = 3;
                        EcgParser.initParser(3);
                    } else if (bt == 2) {
                        AppState.deviceType = 5;
                        EcgParser.initParser(5);
                    }
                    // On a mismatch the parser is reinitialised for the new type and the chart is
                    // resized, and the counter restarts. Another 21 ticks must pass before the
                    // next check. Values 3–7 change no type but still send 1001 and reset the
                    // counter.
                    handler.sendEmptyMessage(1001);
                    getBitStatusCount = 0;
                }

            }
            getBitStatusCount++;
        }
    }

    /**
     * Resets the countdown start, sizes the chart and grid views for the current device type,
     * stops the draw timer and empties the draw backlog. Callers include the connect broadcast,
     * code 1001 and onCreateView.
     */
    public void initChart() {
        if (3 == AppState.deviceType) {
            mins = 10;
        } else {
            mins = 30;
        }
        WindowManager wm = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);
        // The height is the screen height minus 105 dp for the surrounding controls. The width is
        // the screen width minus 10 px.
        int height = wm.getDefaultDisplay().getHeight()
                - dip2px(getActivity(), 105.0F);
        int width = wm.getDefaultDisplay().getWidth() - 10;
        // Multi-lead charts are laid out twice the screen width, so both views must keep the same
        // size for the grid to line up under the traces.
        if (AppState.deviceType == 3) {
            width *= 2;
        }

        ViewGroup.LayoutParams lp_eCGDynamic = eCGDynamicView
                .getLayoutParams();
        lp_eCGDynamic.width = width;
        lp_eCGDynamic.height = height;
        eCGDynamicView.setLayoutParams(lp_eCGDynamic);

        ViewGroup.LayoutParams lp_gview = ecgGirdView.getLayoutParams();
        eCGDynamicView.setM_bLayoutInvalid(true);
        lp_gview.width = width;
        lp_gview.height = height;
        ecgGirdView.setLayoutParams(lp_gview);

        // The draw task is cancelled so the next single-lead chunk in the acquisition task creates
        // a fresh one. drawIndex is then zeroed so stale samples are not drawn at the new size.
        try {
            if (drawEcgTimerTask != null) {
                drawEcgTimerTask.cancel();
            }
            if (drawTimer != null) {
                drawTimer.cancel();
            }
            drawEcgTimerTask = null;
            drawTimer = null;
        } catch (Exception e) {

        }

        drawIndex = 0;
    }


    /**
     * Opens the device picker dialog and restarts scanning. Found devices are added by the
     * receiver only while this dialog is showing. Selecting the connected device disconnects it,
     * and selecting any other device switches to it.
     */
    void openDevicesView() {
        conn();
        checkBle();
        mLeDeviceListAdapter.clear();
        // The connected device does not show up in a fresh scan, so it is added back by hand and
        // can be picked to disconnect.
        if (mdevice != null && isConn) {
            mLeDeviceListAdapter.addDevice(mdevice);
        }

        handler.sendEmptyMessageDelayed(114, 5000);
        // If a scan is already running, it is stopped and started again so results begin from an
        // empty list.
        if (!mBluetoothLeService.isScanning()) {
            mBluetoothLeService.startScan(true);
        } else {
            mBluetoothLeService.startScan(false);
            mBluetoothLeService.startScan(true);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View mDevicesView = inflater.inflate(R.layout.ble_select, null);
        builder.setView(mDevicesView);
        popupWindow = builder.create();

        final ListView blelist = (ListView) mDevicesView.findViewById(R.id.blelist);
        blelist.setAdapter(mLeDeviceListAdapter);
        blelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int i, long l) {
                progressDialog.dismiss();
                final BluetoothDevice device = mLeDeviceListAdapter.getDevice(i);
                // Picking the connected device clears the saved address before disconnecting.
                // Without it, neither the found-device handler nor the disconnect handler in the
                // receiver would reconnect.
                if (mdevice != null && mdevice.getAddress().equals(device.getAddress())) {
                    AppState.deviceAddress = "";
                    popupWindow.dismiss();
                    progressDialog.setMessage("正在断开...");
                    progressDialog.show();
                    mBluetoothLeService.disconnect();
                    isConn = false;
                    mdevice = null;
                    progressDialog.dismiss();
                    mLeDeviceListAdapter.notifyDataSetChanged();
                } else {
                    popupWindow.dismiss();
                    // The new address is stored before connecting. If the link drops, the
                    // disconnect handler reconnects to this device.
                    AppState.deviceAddress = device.getAddress();
                    mBluetoothLeService.disconnect();
                    isConn = false;
                    progressDialog.setMessage("正在连接...");
                    progressDialog.show();
                    mdevice = device;
                    mBluetoothLeService.connect(device.getAddress());
                }

            }
        });

        ((TextView) mDevicesView.findViewById(R.id.tv_refresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh clears the list and restarts scanning the same way as opening the
                // picker. The connected device is re-added after the restart.
                progressDialog.setMessage("正在搜索设备...");
                progressDialog.show();
                mLeDeviceListAdapter.clear();
                if (!mBluetoothLeService.isScanning()) {
                    mBluetoothLeService.startScan(true);
                } else {
                    mBluetoothLeService.startScan(false);
                    mBluetoothLeService.startScan(true);
                }
                if (mdevice != null && isConn) {
                    mLeDeviceListAdapter.addDevice(mdevice);
                }

            }
        });
        popupWindow.show();
    }

    // 数据广播接收器
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        // Runs on the main thread for each broadcast matching makeGattUpdateIntentFilter. isConn
        // becomes true only on the read-ready action, which is what lets the acquisition task
        // start pulling data.
        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();
            if ("com.zrq.ecg.ACTION_GATT_CONNECTED".equals(action)) {
                // On link-up the chart is reset, and ishow is set so later scan results do not pop
                // up the picker. The device from the extra becomes the current one.
                initChart();
                init = 1;
                progressDialog.dismiss();
                ishow = true;
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }


                mdevice = intent.getParcelableExtra("device");
                Toast.makeText(getActivity(), "蓝牙已连接", Toast.LENGTH_SHORT).show();
            } else if ("com.bleapi.BLEAPI_GATT_FOUNDDEVICE".equals(action)) {
                // The first scan result switches the screen from the box view to the ECG view.
                rl_ecg.setVisibility(View.VISIBLE);
                rl_box.setVisibility(View.GONE);
                BluetoothDevice device = intent.getParcelableExtra("device");
                String macaddress = intent.getStringExtra("macaddress");
                // Auto-connect applies only when not already connected, the found address equals
                // the saved one, and the service reports STATE_DISCONNECTED. This avoids a second
                // connect while one is in progress.
                if (!isConn && macaddress.equals(AppState.deviceAddress)
                        && mBluetoothLeService.getState() == BluetoothProfile.STATE_DISCONNECTED) {
                    mdevice = device;
                    mBluetoothLeService.connect(mdevice.getAddress());
                } else if (!isConn && !ishow && (popupWindow == null || !popupWindow.isShowing())) {
                    // With no match and no picker shown yet, the picker opens once. ishow blocks
                    // further automatic openings.
                    openDevicesView();
                    ishow = true;
                }

                // Results are collected into the list only while the picker is visible. Duplicate
                // handling is left to LeDeviceListAdapter.addDevice.
                if (popupWindow != null && popupWindow.isShowing()) {
                    mLeDeviceListAdapter.addDevice(device);
                }
            } else if ("com.zrq.ecg.ACTION_GATT_DISCONNECTED"
                    .equals(action)) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "设备已断开", Toast.LENGTH_SHORT).show();

                isConn = false;
                isSave = false;
                saveIndex = 0;
                // A drop reconnects to the saved address when one is set. The capture in progress
                // is abandoned, and its saved samples are discarded by the saveIndex reset above.
                if (AppState.deviceAddress != null && !"".equals(AppState.deviceAddress)) {
                    mBluetoothLeService.connect(AppState.deviceAddress);
                }
                isConn = false;

                isSave = false;

                eCGDynamicView.setSave(false);
                tx_cj_mins.setVisibility(View.GONE);
                btn_cj.setVisibility(View.VISIBLE);
            } else if ("com.meldafen.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED"
                    .equals(action)) {
                progressDialog.dismiss();

                Toast.makeText(getActivity(), "获取蓝牙服务成功", Toast.LENGTH_SHORT).show();

            } else if ("com.zrq.ecg.ACTION_GATT_READED"
                    .equals(action)) {
                progressDialog.dismiss();
                // Setting isConn here enables the acquisition task's polling on its next 50 ms
                // tick.
                isConn = true;
                init = 1;
                final BluetoothDevice device = intent.getParcelableExtra("device");
                mdevice = device;
                Toast.makeText(getActivity(), "连接成功开始读取心电数据", Toast.LENGTH_SHORT).show();
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if ("com.meldafen.bluetooth.le.ACTION_BA_BATTERY".equals(action)) {
                progressDialog.dismiss();
                // The battery extra is read but not stored. Displayed battery values come from
                // EcgParser.getVolt() in updateVolet.
                intent.getIntExtra("com.meldafen.bluetooth.le.BATTERY_DATA", 0);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The capture button only starts saving. The acquisition task fills the arrays, and code 4
        // completes the capture. checkStore runs first so the file write has storage permission on
        // API 23+.
        if (v.getId() == R.id.btn_cj) {
            checkStore();
            if (!isConn) {
                Toast.makeText(getActivity(), "您还未连接设备", Toast.LENGTH_SHORT).show();

            } else {
                // collectTime is taken when the capture starts and travels with the file code in
                // every result extra and in the report header.
                isSave = true;
                eCGDynamicView.setSave(isSave);
                collectTime = DateUtils.now();

                btn_cj.setVisibility(View.GONE);
                tx_cj_mins.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.tv_ble) {
            // The picker is blocked during a capture so the device cannot change mid-recording.
            if (!isSave) {
                openDevicesView();
            }
        } else if (v.getId() == R.id.pb_battery) {
            // Tapping the battery bar shows the service's battery date. mBluetoothLeService is
            // used without a null check, so this needs a bound service.
            Toast.makeText(getActivity(), "心电盒子日期为" + DateUtils.format(new Date(mBluetoothLeService.getBatteryDate())), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Renders the report bitmap for the current capture and writes it as fileCode.png. Any
     * exception, including from saveToFile, is swallowed, so callers cannot tell whether the PNG
     * exists.
     */
    public void savePng() {
        if (ecgAnalyzeResponse == null) {
            ecgAnalyzeResponse = new EcgAnalyzeResponse();
        }
        Map<String, String> config = new HashMap<>();
        config.put("fileCode", fileCode);
        config.put("collictTime", collectTime);
        // The header config keys, including "collictTime", are passed to EcgChartRenderer as
        // written; the renderer must use the same spelling.
        config.put("name", institBean.getUserName());
        config.put("age", institBean.getAge() + "");
        config.put("sex", institBean.getSex() == 1 ? "男" : "女");
        Bitmap bitmap = null;
        try {
            if (3 == AppState.deviceType) {
                bitmap = EcgChartRenderer.render(ecgData.getDatas(), config, ecgAnalyzeResponse, true);
                saveToFile(bitmap);
            } else {
                // Single-lead data is split into three 2500-sample rows. Example: row 2, column 0
                // reads signData[2 × 2500 + 0] = index 5000. The rows together cover samples
                // 0–7499.
                short[][] data30 = new short[3][10 * 250];
                for (int i = 0; i < data30.length; i++) {
                    for (int j = 0; j < 10 * 250; j++) {
                        data30[i][j] = ecgData.getSignData()[i * 10 * 250 + j];
                    }
                }
                bitmap = EcgChartRenderer.render(data30, config, ecgAnalyzeResponse, false);
                saveToFile(bitmap);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Step one of the analysis path. It uploads the saved .ecg, and on success chains
     * ProgressBarSaveTask. isAnysis stays true from onPreExecute until the save task finishes,
     * which blocks the back control.
     */
    class ProgressBarAnalysisTask extends AsyncTask<Integer, Integer, Boolean> {
        EcgAnalyzeResponse response;

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPreExecute() {
            // The dialog is made non-cancelable so the user cannot dismiss it while the upload
            // runs.
            progressDialog.setCancelable(false);
            progressDialog.show();
            isAnysis = true;
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            // Network and file work run on the background thread. The Boolean result is not used,
            // because onPostExecute branches on the response field.
            response = analysisEcg();
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            progressDialog.dismiss();

            if (response != null) {
                String conclusion = "心率：" + response.getHeartRate() + "\n" + "P/QRS波时限："
                        + response.getPwaveAxis() + "/" + response.getQRSwaveT() + "ms \n" + "PR/QT/QTc间期："
                        + response.getPR() + "/" + response.getQT() + "/" + response.getQTc() + "ms\n"
                        + "P/QRS/T电轴：" + response.getPwaveAxis() + "/" + response.getRwaveAxis() + "/" + response.getTwaveAxis();

                // The response is stored in the fragment so the save task and the result intent
                // both use it.
                ecgAnalyzeResponse = response;

                // The save task must be started from here, after the response is set. Starting it
                // earlier would render the report with an empty analysis.
                new ProgressBarSaveTask().execute();
            } else {
                Toast.makeText(getActivity(), "分析失败", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Step two of the analysis path. It renders the report PNG in the background, then returns the
     * analysis, patient bean, file code, collect time and report path to the calling activity, and
     * finishes the activity.
     */
    class ProgressBarSaveTask extends AsyncTask<Integer, Integer, Boolean> {
        EcgAnalyzeResponse response;

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("正在保存...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                // Guards the renderer against a null response in case this task runs without
                // analysis data.
                if (ecgAnalyzeResponse == null) {
                    ecgAnalyzeResponse = new EcgAnalyzeResponse();
                }

                Map<String, String> config = new HashMap<>();
                config.put("fileCode", fileCode);
                config.put("collictTime", collectTime);
                config.put("name", institBean.getUserName());
                config.put("age", institBean.getAge() + "");
                config.put("sex", institBean.getSex() == 1 ? "男" : "女");

                Bitmap bitmap = null;
                if (3 == AppState.deviceType) {

                    bitmap = EcgChartRenderer.render(ecgData.getDatas(), config, ecgAnalyzeResponse, true);
                    saveToFile(bitmap);
                } else {
                    short[][] data30 = new short[3][10 * 250];
                    for (int i = 0; i < data30.length; i++) {
                        for (int j = 0; j < 10 * 250; j++) {
                            data30[i][j] = ecgData.getSignData()[i * 10 * 250 + j];
                        }
                    }
                    bitmap = EcgChartRenderer.render(data30, config, ecgAnalyzeResponse, false);
                    saveToFile(bitmap);
                }


                // true means the bitmap was rendered and written. Any exception in rendering or
                // writing yields false, and onPostExecute shows a save-failed toast.
                return true;
            } catch (Exception e) {

            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            progressDialog.dismiss();
            if (result) {
                Intent intent = new Intent();
                // The analysis goes into the result both as a Gson JSON string and as the object
                // extra. The report path is built from the same storageDir + fileCode used by
                // saveToFile.
                intent.putExtra("resultJson", new Gson().toJson(ecgAnalyzeResponse));
                intent.putExtra("result", ecgAnalyzeResponse);
                intent.putExtra("institBean", institBean);
                intent.putExtra("fileCode", fileCode);
                intent.putExtra("collectTime", collectTime);
                intent.putExtra("ReportPath", StoragePaths.storageDir + fileCode + ".png");
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else {
                Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
            }
            isAnysis = false;
        }
    }

    /**
     * Uploads the saved .ecg with patient and institution fields and parses the JSON reply into
     * EcgAnalyzeResponse. It returns null when the file is missing or when any step throws, which
     * the analysis task shows as a failure.
     */
    public EcgAnalyzeResponse analysisEcg() {
        File ecgFile = new File(StoragePaths.storageDir + fileCode + ".ecg");
        if (!ecgFile.exists()) {
            return null;
        }

        try {
            Map<String, String> param = new HashMap<String, String>();
            // The login name comes from the same preference file that holds the saved device
            // address.
            String account = PrefsUtil.getString(getActivity(), "zrq_share.pref", "account");
            param.put("callType", "1");
            param.put("loginName", account);
            param.put("UserID", institBean.getUserID());
            param.put("patientName", institBean.getUserName());
            param.put("UserAge", institBean.getAge() + "");
            param.put("patientSex", institBean.getSex() + "");
            param.put("InstitID", institBean.getMechanismNumber());
            param.put("InstitKey", institBean.getMechanismPassword());
            param.put("Platform", "42");
            param.put("uPlatform", "42");
            // Blocking call that takes the parameter map and the file path. It must stay off the
            // main thread, which is why it is only called from doInBackground.
            String string = EcgAnalysisApi.analyze(param, StoragePaths.storageDir + fileCode + ".ecg");
            Gson gson = new Gson();
            // The reply body is mapped by field name onto EcgAnalyzeResponse. A null or empty
            // reply makes fromJson return null, which also counts as failure.
            EcgAnalyzeResponse response = gson.fromJson(string, EcgAnalyzeResponse.class);
            return response;
        } catch (Exception e) {
            Log.e("", "", e);
        }

        return null;
    }

    /**
     * Writes the bitmap as PNG to the path reported as ReportPath. IOExceptions reach the caller,
     * and both callers catch them.
     */
    public void saveToFile(Bitmap bitmap) throws IOException {
        File file = new File(StoragePaths.storageDir + fileCode + ".png");
        file.deleteOnExit();
        file.createNewFile();
        FileOutputStream fileOutputStream = new FileOutputStream(file);

        // PNG is lossless, so the quality argument 100 does not affect the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

        fileOutputStream.flush();
        fileOutputStream.close();
    }


}
