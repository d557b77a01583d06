package com.ralvalix.jkezt.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.calc.AppState;

import java.io.File;

public class UpdateService extends Service
{

	DownloadHandler handler;
	NotificationCompat.Builder builder;
	NotificationManager notificationManager;
	RemoteViews remoteViews;
	// 当前下载进度
	int progress = 0;

	/**
	 * The same id is used for notify and cancel, so every progress update replaces the one
	 * notification.
	 */
	static int NOTIFICATION_ID = 4;

	/**
	 * DownloadTask sends the completion message only while this is false.
	 */
	boolean cancelled = false;


	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int i, int j)
	{
		// 创建一个NotificationManager的引用
		notificationManager = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);

		builder = new NotificationCompat.Builder(this);
		remoteViews = new RemoteViews(this.getPackageName(),
				R.layout.ls_jkez_download);

		builder.setSmallIcon(android.R.drawable.stat_sys_download)
				.setTicker(this.getString(R.string.app_name) + "更新")

				.setContent(remoteViews).setDefaults(Notification.DEFAULT_LIGHTS) // 设置Notification效果
				.setWhen(System.currentTimeMillis());

		int requestCode = 0;
		// 点击通知时发送传入的 Intent
		PendingIntent pendingIntent = PendingIntent.getActivity(this,
				requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(pendingIntent);

		Notification notification = builder.build();

		notificationManager.notify(NOTIFICATION_ID, notification);

		// onStartCommand runs on the main thread, so Looper.myLooper() is the main looper and the
		// toasts and startActivity in DownloadHandler run there.
		handler = new DownloadHandler(this, Looper.myLooper(), this);

		Message message = handler.obtainMessage(3, Integer.valueOf(0));
		// This draws 0% immediately, before any bytes arrive.
		handler.sendMessage(message);

		String url = AppState.updateUrl;
		// For example, a versionName of 2.1 gives clez2.1.apk.
		String fileName = "clez" + AppState.versionName + ".apk";

		String SDCard = Environment.getExternalStorageDirectory().getPath();
		String pathName = SDCard + "/";// 文件存储路径
		File appDir = new File(pathName + "clez");
		if (!appDir.exists())
		{
			// mkdir creates only the clez folder under the storage root, and its result is not
			// checked.
			appDir.mkdir();
		}
		File file = new File(pathName + "clez" + "/" + fileName);
		// An existing file is kept, and the FileOutputStream in DownloadTask overwrites it.
		if (!file.exists())
		{
			try
			{
				file.createNewFile();
			}
			catch (Exception e)
			{
				// If file creation fails, only a toast is shown and the download thread is still
				// started.
				Toast.makeText(getApplicationContext(), "文件创建失败！请检查SD卡",
						Toast.LENGTH_SHORT).show();
			}
		}
		// 开启下载线程
		new Thread(new DownloadTask(this, url, file)).start();

		return super.onStartCommand(intent, i, j);
	}

}
