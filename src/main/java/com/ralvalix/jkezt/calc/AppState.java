package com.ralvalix.jkezt.calc;

import com.ralvalix.jkezt.register.SignHelper;
import com.ralvalix.jkezt.model.ModelHolder;
import com.ralvalix.jkezt.model.UserInfo2;

public final class AppState {
    public static UserInfo2 userInfo;
    public static ModelHolder modelHolder;
    public static String userId;
    public static String userToken;
    public static boolean isLoggedIn;
    public static boolean isConnected;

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
}
