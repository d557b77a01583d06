/*
 * Restarts the background service each time the broadcast arrives; if the service is already
 * running, Android just delivers another start request instead of creating a second instance.
 */
package com.ralvalix.jkezt.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvalix.jkezt.server.BackgroundService;

/**
 * 定时闹钟到时 (BackgroundService.scheduleRetry)，再次启动后台服务上报在线状态
 */
public class BackgroundReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, BackgroundService.class));
	}
}
