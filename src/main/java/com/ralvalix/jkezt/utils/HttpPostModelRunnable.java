/*
 * Worker that sends one form-encoded POST and turns the XML reply into a ResponseData for a
 * ConnectListener. It reports through ConnectUtils.handler with message code 1 for a parsed
 * result, 2 for a parse failure and 3 for any failure before that. ResultHandler maps these codes
 * to onFinish or onError on the handler's thread. The connection is always disconnected at the
 * end.
 */
package com.ralvalix.jkezt.utils;

import android.os.Message;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.RequestParams;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

final class HttpPostModelRunnable implements Runnable
{
  final ConnectListener modelCallback;
  final String url;
  final String body;
  final RequestParams requestConfig;

  HttpPostModelRunnable(ConnectListener modelCallback, String url, String body, RequestParams requestConfig)
  {
    this.modelCallback = modelCallback;
    this.url = url;
    this.body = body;
    this.requestConfig = requestConfig;
  }

  public final void run()
  {
    HttpURLConnection connection = null;
    // The listener is captured once so every message carries the same reference.
    ConnectListener localModelCallback = this.modelCallback;
    try {
      try {
        DataOutputStream outputStream;
        URL url = new URL(this.url);
        connection = (HttpURLConnection)url.openConnection();
        connection.setRequestMethod("POST");
        // Connecting and reading each wait at most 30 seconds before throwing, which is reported
        // as code 3.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        // The body is sent as is, so it must already be form-encoded.
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.connect();
        outputStream = new DataOutputStream(connection.getOutputStream());
        // writeBytes sends only the low byte of each char, so the body must be plain ASCII, for
        // example URL-encoded text.
        outputStream.writeBytes(this.body);
        outputStream.flush();
        outputStream.close();
        // For an HTTP error status, getInputStream throws, which ends in code 3. The reply is read
        // with the platform default charset.
        InputStream inputStream = connection.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        // Lines are joined with no separator because readLine drops line terminators. The step
        // below removes any tabs or line-break characters still left.
        while ((line = reader.readLine()) != null) {
          sb.append(line);
        }
        reader.close();
        String response = ConnectUtils.replaceAllIfFound("(\r\n|\r|\n|\n\r|\t)", "", sb.toString());
        String tag = ConnectUtils.TAG;
        try {
          Message message = new Message();
          message.what = 1;
          // Parsing happens here on the worker thread, so a parse exception lands in the inner
          // catch as code 2.
          message.obj = new ResultMessage(ConnectUtils.fetchAndParse(this.requestConfig, 
        		  response), localModelCallback);
          ConnectUtils.handler.sendMessage(message);
        } catch (Exception e) {
          Message message = new Message();
          message.what = 2;
          message.obj = new ResultMessage(e, localModelCallback);
          ConnectUtils.handler.sendMessage(message);
        }
      } catch (Exception ex) {
    	 // Covers a malformed URL, connect and I/O failures, and anything thrown while sending the
    	 // messages above.
    	 Message message = new Message();
    	 message.what = 3;
    	 message.obj = new ResultMessage(ex, localModelCallback);
    	 ConnectUtils.handler.sendMessage(message);
      }
    } finally {
      // Runs on every path, including after an exception.
      if (connection != null)
        connection.disconnect();
    }
  }

}
