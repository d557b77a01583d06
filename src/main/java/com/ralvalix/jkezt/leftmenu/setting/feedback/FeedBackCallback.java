/*
 * Reports a feedback upload's outcome: failure, or the resulting connection state.
 */
package com.ralvalix.jkezt.leftmenu.setting.feedback;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

/**
 * 意见反馈请求回调
 * 
 */
public interface FeedBackCallback {
    void onError();

    void onResult(CONNECTSTATE state);
}
