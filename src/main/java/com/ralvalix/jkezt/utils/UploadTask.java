/*
 * Posts one file as a multipart/form-data request on the thread that runs it, then reads the whole
 * response body and passes it to the callback. The body is written in this order: the boundary
 * line, the part headers, the raw file bytes and the closing boundary.
 */
package com.ralvalix.jkezt.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 以multipart表单方式上传图片文件
 */
final class UploadTask implements Runnable{
	final HttpUtil httpUtil;
	final String filePath, url, fileName;
	final UploadCallback callback;
	/**
	 * The Content-Type header and every body delimiter must use this same text, or the server
	 * cannot split the parts.
	 */
	private String BOUNDARY = "---------------------------7da2e536604c8"; //边界标识

	UploadTask(HttpUtil httpUtil, String filepath, String url,
			String fileName, UploadCallback callback) {
		this.httpUtil = httpUtil;
		this.filePath = filepath;
		this.url = url;
		this.fileName = fileName;
		this.callback = callback;
	}

	@Override
	public final void run(){
		try {
			File file = new File(filePath);
			// A missing file throws a bare Exception, which reaches onFail like any network error.
			if (!file.exists())
				throw new Exception();
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
			.openConnection();

			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// The connect and the read each wait up to 90 seconds.
			conn.setConnectTimeout(90000);
			conn.setReadTimeout(90000);
			conn.setRequestMethod("POST"); // 请求方式
			conn.addRequestProperty("Charset", "UTF-8");
			conn.addRequestProperty("Content-Type", "multipart/form-data;"
					+ "boundary=" + BOUNDARY);
			OutputStream os = conn.getOutputStream(); // 输出表单
			StringBuffer sb = new StringBuffer();
			sb.append("--").append(BOUNDARY).append("\r\n");
			sb.append("Content-Disposition: form-data;name=\"uploadImage\";" + // uploadImage为服务端上传文件的请求字段（表单形式）
					"filename=\"" + this.fileName + "\"\r\n");
			sb.append("Content-Type:image/png\r\n\r\n"); // image/png为要上传的文件的类型
			os.write(sb.toString().getBytes());

			FileInputStream is = new FileInputStream(file);
			byte[] bytes = new byte[2048];
			int len;
			while ((len = is.read(bytes)) != -1) {
				os.write(bytes, 0, len);
			}

			os.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes());
			os.flush();

			// An error status code makes getInputStream throw, so it ends in onFail. Response
			// lines are joined without their line breaks.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));
			StringBuffer buffer = new StringBuffer();
			String line;
			while ((line = reader.readLine()) != null) {
				buffer.append(line);
			}
			if (callback != null) {
				callback.onSuccess(buffer.toString());
			}
		} catch (final Exception e) {
			if (callback != null) {
				callback.onFail(e);
			}
		}

	}


}
