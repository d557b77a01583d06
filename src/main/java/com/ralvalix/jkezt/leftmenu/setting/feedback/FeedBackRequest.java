/*
 * Sends a feedback text to the server as a form-encoded POST with the current user id, and hands
 * the reply to FeedBackConnectListener.
 */
package com.ralvalix.jkezt.leftmenu.setting.feedback;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 发送反馈意见
 * 
 */
public final class FeedBackRequest {

    public final void send(String str, FeedBackCallback callback)
        throws UnsupportedEncodingException {
        String url = "http://" + AppState.serverHost
            + ":80/jkezapp/uploadfeedback";
        StringBuilder sb = new StringBuilder();
        sb.append("userid=").append(AppState.userInfo.getUserId());
        // Only the text is URL-encoded as UTF-8, so characters such as & or = in the feedback
        // cannot split the body; the user id is appended as it is.
        sb.append("&text=").append(URLEncoder.encode(str, "utf-8"));
        new StringBuilder("URL:").append(url).append("?").append(sb.toString());
        RequestParams rp = new RequestParams();
        rp.setResultKey("success");
        ConnectUtils.postModelAsync(url, sb.toString(), rp, new FeedBackConnectListener(this, callback));
    }
}
