/*
 * Reports the logged-in user's online status to the server and keeps doing so by arming a
 * 30-second wake-up alarm that broadcasts to BackgroundReceiver. onStartCommand hands the work to
 * ServiceStartTask on a new thread, which calls checkOnline. If the network is down or no user id
 * is known, the alarm is set right away; otherwise the user id is posted and RetryCallback sets
 * the alarm once the request finishes or fails. When AppState.isLoggedIn is false, nothing is sent
 * and no alarm is set.
 */
package com.ralvalix.jkezt.server;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.ralvalix.jkezt.broadcast.BackgroundReceiver;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;

/**
 * 定时上报在线状态的后台服务
 *
 */

public class BackgroundService extends Service {
    private static String logTag = "BackgroundService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int i, int j) {
        (new Thread(new ServiceStartTask(this))).start();
        return super.onStartCommand(intent, i, j);
    }

    /**
     * The PendingIntent always uses request code 0 and the same intent, so AlarmManager.set
     * replaces any alarm still pending instead of stacking a second one.
     */
    final void scheduleRetry() {
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(
		/*
		 * 唤醒
		 */
                AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 30 /* 30s */* 1000L,
                PendingIntent.getBroadcast(this, 0, new Intent(this, BackgroundReceiver.class), 0));
    }

    public final void checkOnline() {
        if (AppState.isLoggedIn) {
            if (!NetworkUtils.isNetworkConnected(this)
                    || (AppState.userInfo.getUserId() == null)) {
                scheduleRetry();
            } else {

                String s = (new StringBuilder("http://")).append(AppState.serverHost)
                        .append(":80/jkezapp/appOnLine").toString();
                StringBuilder stringbuilder = new StringBuilder();
                // The body is a form-style pair such as userid=1234, and the id is not
                // URL-encoded.
                stringbuilder.append("userid").append("=")
                        .append(AppState.userInfo.getUserId());
                RequestParams requestparams = new RequestParams();
                requestparams.setResultKey("success");
                try {
                    ConnectUtils.postModelAsync(s,
                            stringbuilder.toString(), requestparams, new RetryCallback(this));
                } catch (Exception exception1) {
                    exception1.printStackTrace();
                }
            }
        }
    }
}
