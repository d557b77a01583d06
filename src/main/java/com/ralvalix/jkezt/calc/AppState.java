/*
 * Holds app-wide mutable state as public static fields: login identity and token, connection and
 * busy flags, UI indices, the selected device, warning settings and update links. There are no
 * methods, so other classes read and write these fields directly. Each value lasts as long as the
 * loaded class.
 */
package com.ralvalix.jkezt.calc;

import com.ralvalix.jkezt.register.SignHelper;
import com.ralvalix.jkezt.model.ModelHolder;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.model.WarningSettings;

public final class AppState {
    /**
     * These six fields have no initializer, so they start as null or false until other code sets
     * them.
     */
    public static UserInfo2 userInfo;
    public static ModelHolder modelHolder;
    public static String userId;
    public static String userToken;
    public static boolean isLoggedIn;
    public static boolean isConnected;

    /**
     * Computed once, when AppState is first initialized, so the first access to any field here
     * calls SignHelper.getKey(). If that call throws, initialization fails with
     * ExceptionInInitializerError.
     */
    public static final String key = SignHelper.getKey();
    public static boolean debugMode = false;
    public static boolean enabled = true;
    public static int tabIndex = 1;
    public static int pageIndex = 1;
    public static int mode = 1;
    public static boolean isBusy = false;
    public static long lastTime = 0L;
    public static String lastMessage = "";
    public static String lastError = "";
    public static int retryCount = 0;
    public static boolean isRunning = false;
    public static boolean isVisible = true;
    public static String appTitle = "健康e族-监护版APP";
    public static boolean isDemo = false;

    /**
     * Created eagerly, so warningSet is non-null until some code assigns over it.
     */
    public static WarningSettings warningSet = new WarningSettings();
    public static String serverHost = "localhost";          // jkezapp 服务器
    public static boolean analyticsEnabled = false;         // 友盟统计
    public static boolean useUiThread = false;
    public static boolean appKeyValid = false;              // 合作方 appkey 通过服务器校验
    public static boolean showUserCenter = true;
    public static boolean exitPending = false;
    public static boolean uploadEnabled = false;
    public static boolean saveToHealth = false;
    public static boolean ready = false;
    public static String deviceName = "";                   // 选中的蓝牙设备名
    public static String deviceAddress = "";
    /**
     * Fields from here through messageUrl have no initializer and start at 0 or null.
     */
    public static int deviceType;
    public static int deviceGroup;
    public static int connectState;
    public static int displayMode;
    public static int loginType;
    public static int client_type = 1;                // 1 Android 客户端
    public static int sysType;
    public static int moType;
    public static long countdownMillis;
    public static String versionName;
    public static String updateUrl;
    public static String messageUrl;
}
