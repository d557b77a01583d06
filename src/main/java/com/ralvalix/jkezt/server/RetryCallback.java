package com.ralvalix.jkezt.server;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

/**
 * 在线的回调函数
 *
 */

final class RetryCallback implements ConnectListener {
    /**
     * 服务类
     */
    final BackgroundService service;

    RetryCallback(BackgroundService service) {
        this.service = service;
    }

    @Override
    public final void onFinish(ConnectStatus status,
                               ResponseData resData) {
        // resData must be non-null; a null code and any non-null code both lead to the same
        // rescheduling.
        String s = resData.getCode();
        if (s == null) {
            service.scheduleRetry();
        } else {
            s.equals("200");
            service.scheduleRetry();
        }
    }

    @Override
    public final void onError(ConnectStatus status,
                              Exception exception) {
        service.scheduleRetry();
    }
}
