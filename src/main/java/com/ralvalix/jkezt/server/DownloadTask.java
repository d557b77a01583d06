package com.ralvalix.jkezt.server;

import android.os.Message;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载
 * 
 */
final class DownloadTask implements Runnable {
	final UpdateService service;
	/**
	 * 下载资源路径
	 */
	final String url;
	final File file;

	DownloadTask(UpdateService service, String url, File file) {
		this.service = service;
		this.url = url;
		this.file = file;
	}

	@Override
	public final void run() {
		URL url = null;
		HttpURLConnection conn;
		DataInputStream is = null;
		FileOutputStream os = null;

		try {
			url = new URL(this.url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			service.handler.sendMessage(service.handler.obtainMessage(4, "下载更新文件失败"));
			return;
		}

		try {
			conn = (HttpURLConnection) url.openConnection();
			// Only the connect timeout is set to 5 seconds; reads have no timeout of their own.
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			conn.connect();

			// 获取返回数据
			is = new DataInputStream(conn.getInputStream());
			// Without a Content-Length header this is -1, so the computed percentage turns
			// negative and no progress messages are sent.
			long contentLength = conn.getContentLength();
			os = new FileOutputStream(file);
			byte buffer[] = new byte[256];
			int len = 0;

			// A double keeps the division below from truncating to 0 before it is multiplied by
			// 100.
			double totalSize = 0.0;

			if (conn.getResponseCode() < 400) {
				// read returns -1 at end of stream, which ends the loop.
				while ((len = is.read(buffer)) > 0) {

					os.write(buffer, 0, len);
					totalSize += len;
					// For example, 5120 of 20480 bytes gives (5120/20480)*100 = 25.
					int currentProgress = (int) ((totalSize / contentLength) * 100);

					// 进度每增加5%通知一次
					if ((currentProgress - service.progress) >= 5) {
						// With the stored progress at 20, reaching 24 sends nothing and reaching
						// 25 stores and sends 25.
						service.progress = currentProgress;
						Message message = service.handler.obtainMessage(3,
								Integer.valueOf(currentProgress));
						service.handler.sendMessage(message);
					}
				}

				// cancelled is checked only after the whole body has been read.
				if (!service.cancelled) {
					// 需要通知主线程更新ui，文件下载完毕
					Message message = service.handler.obtainMessage(2, file);
					service.handler.sendMessage(message);
				}
			} else {
				Message message = service.handler
						.obtainMessage(4, "下载更新文件失败");
				service.handler.sendMessage(message);
			}
			// 下载完毕关闭连接和流
			conn.disconnect();
			os.close();
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
			Message message = service.handler.obtainMessage(4, "下载更新文件失败");
			service.handler.sendMessage(message);
		}

	}
}
