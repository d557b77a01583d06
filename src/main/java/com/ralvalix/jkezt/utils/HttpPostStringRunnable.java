/*
 * Worker that sends one form-encoded POST and hands the reply, with tabs and line breaks removed,
 * to a StringCallback. It reports through ConnectUtils.handler with code 4 for the reply text, 5
 * if building or sending that message throws, and 6 for failures during the request. The
 * connection is disconnected on every path.
 */
package com.ralvalix.jkezt.utils;

import android.os.Message;

import com.ralvalix.jkezt.callback.StringCallback;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

final class HttpPostStringRunnable implements Runnable
{
  final StringCallback stringCallback;
  final String url;
  final String body;

  HttpPostStringRunnable(StringCallback stringCallback, String url, String body)
  {
    this.stringCallback = stringCallback;
    this.url = url;
    this.body = body;
  }

  public final void run() {
    HttpURLConnection connection = null;
    StringCallback localStringCallback = this.stringCallback;
    try {
      try {
        DataOutputStream outputStream;
        URL url = new URL(this.url);
        connection = (HttpURLConnection)url.openConnection();
        connection.setRequestMethod("POST");
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        // The body is written as is and must already be form-encoded.
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.connect();
        outputStream = new DataOutputStream(connection.getOutputStream());
        // writeBytes keeps only the low byte of each char, so non-ASCII text must be encoded
        // before it reaches here.
        outputStream.writeBytes(this.body);
        outputStream.flush();
        outputStream.close();
        // An HTTP error status makes getInputStream throw, ending in code 6. Decoding uses the
        // platform default charset.
        InputStream inputStream = connection.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        // readLine drops line terminators, and the lines are joined with nothing between them.
        while ((line = reader.readLine()) != null) {
          sb.append(line);
        }
        reader.close();
        String response = ConnectUtils.replaceAllIfFound("(\r\n|\r|\n|\n\r|\t)", "", sb.toString());
        String tag = ConnectUtils.TAG;
        try {
          Message message = new Message();
          message.what = 4;
          // The payload is the cleaned reply text, which ResultHandler casts back to String for
          // onResult.
          message.obj = new ResultMessage(response, localStringCallback);
          ConnectUtils.handler.sendMessage(message);
        } catch (Exception e) {
          Message message = new Message();
          message.what = 5;
          message.obj = new ResultMessage(e, localStringCallback);
          ConnectUtils.handler.sendMessage(message);
        }
      } catch (Exception ex) {
    	 // Reached for a malformed URL, a timeout after 30 seconds, or any other connect or I/O
    	 // failure.
    	 Message message = new Message();
    	 message.what = 6;
    	 message.obj = new ResultMessage(ex, localStringCallback);
    	 ConnectUtils.handler.sendMessage(message);
      }
    } finally {
      if (connection != null)
        connection.disconnect();
    }
  }
}
