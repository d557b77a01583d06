/*
 * Runnable that broadcasts one action with no extras when it runs, letting a command to the
 * classic Bluetooth service be posted with a delay.
 */
package com.ralvalix.jkezt.health.api;

import android.content.Intent;

/**
 * 延时向经典蓝牙服务发送命令
 */
final class MeasureCommandTask implements Runnable {
	final MeasureActivity activity;
	final String action;

	MeasureCommandTask(MeasureActivity activity, String action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public final void run() {
		activity.sendBroadcast(new Intent(action));
	}
}
