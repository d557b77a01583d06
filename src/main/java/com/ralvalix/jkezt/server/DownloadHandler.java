package com.ralvalix.jkezt.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.healthset.VersionChecker;

import java.io.File;

final class DownloadHandler extends Handler {
    final UpdateService service;
    
    private Context context;

    public DownloadHandler(UpdateService service, Looper looper, Context context) {
        super(looper);
        this.service = service;
        this.context = context;
    }

    @Override
    public final void handleMessage(Message message) {

    	super.handleMessage(message);
        if (message == null) {
        	return;
        }

        switch (message.what) {
            case 0: // 提示toast
                // message.obj must be non-null here because toString is called on it directly.
                Toast.makeText(context, message.obj.toString(), Toast.LENGTH_SHORT).show();

                break;
            case 2: // 下载完毕

                // Resetting progress to 0 means a later download reports its 5-point steps
                // starting from zero again.
                service.progress = 0; // 清空进度
                NotificationManager nm = service.notificationManager;
                nm.cancel(UpdateService.NOTIFICATION_ID);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile((File) (message.obj)),
                        "application/vnd.android.package-archive");

                context.startActivity(intent);
                new VersionChecker().saveUpdateFlag(service, false);
                // The service stops only after the installer activity has been launched and the
                // update flag has been written as false.
                service.stopSelf();

                break;
            case 3: // 正在更新

                // 设置进度条百分比
                service.remoteViews
                        .setTextViewText(R.id.tvProcess, "已下载" + service.progress + "%");

                // The bar is determinate with a maximum of 100, so progress is used directly as a
                // percentage.
                service.remoteViews.setProgressBar(R.id.pbDownload, 100, service.progress,
                        false);
                service.builder.setContent(service.remoteViews);
                Notification notification = service.builder.build();
                service.notificationManager.notify(UpdateService.NOTIFICATION_ID, notification);

                break;
            case 4: // 下载失败
                // On failure the notification is only removed; the error text carried in
                // message.obj is not shown.
                nm = service.notificationManager;
                nm.cancel(UpdateService.NOTIFICATION_ID);

                break;
            default:
                break;
        }
    }

}
