/*
 * Starts, stops, binds and unbinds EcgReUploadService for a given context. Binding with
 * BIND_AUTO_CREATE creates the service while any connection holds it, and the started state is
 * separate from that.
 */
package com.ralvalix.jkezt.health.ecg;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 心电重传服务（EcgReUploadService）的启停与绑定：MainMenu 在前台时绑定并启动它，
 * 上传失败时 EcgAdapter 启动它，EcgBroadcastReceiver 按 isReUpload 启停它。
 */
public class EcgManager {

	private final Context context;
	/**
	 * Both callbacks are empty: the binding only keeps the service alive and is never used to talk
	 * to it.
	 */
	private final ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	public EcgManager(Context context) {
		this.context = context;
	}

	private Intent serviceIntent() {
		return new Intent(context, EcgReUploadService.class);
	}

	public void startEcgService() {
		context.startService(serviceIntent());
	}

	public void stopEcgService() {
		context.stopService(serviceIntent());
	}

	public void bindEcgService() {
		context.bindService(serviceIntent(), connection, Context.BIND_AUTO_CREATE);
	}

	public void unBindEcgService() {
		// Must be given the same connection that was bound; Android throws
		// IllegalArgumentException if it is not currently bound.
		context.unbindService(connection);
	}
}
