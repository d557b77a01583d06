package com.ralvalix.jkezt.healthset;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.h.KeyValue;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

import java.util.List;

/**
 * Passes the server's systemTime value to the listener, or an error message on failure or on a
 * non-200 code. A null listener receives nothing.
 */
final class SystemTimeCallback implements ConnectListener {
    final SystemTimeListener listener;

    SystemTimeCallback(SystemTimeListener systemTimeListener) {
        this.listener = systemTimeListener;
    }

    @Override
    public final void onFinish(ConnectStatus state, ResponseData data) {
        String str = null;
        if ("200".equals(data.getCode())) {
            // If several entries share the key, the last one wins. If none match, onSystemTime
            // receives null.
            for (KeyValue keyValue : (List<KeyValue>) data.getKeyValues()) {
                String key = keyValue.getKey();
                if (key.equals("systemTime")) {
                    str = keyValue.getValue();
                }
            }
            if (this.listener != null) {
                this.listener.onSystemTime(str);
            }
        } else if (this.listener != null) {
            this.listener.onSystemTimeError("获取系统时间失败！");
        }
    }

    @Override
    public final void onError(ConnectStatus state, Exception e) {
        if (this.listener != null) {
            this.listener.onSystemTimeError("获取系统时间失败！");
        }
    }
}
