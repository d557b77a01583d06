package com.ralvalix.jkezt.healthset;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

/**
 * Reply handler for uploadPhoneInfo. Both success and error end here with no effect.
 */
final class SilentCallback implements ConnectListener {
    SilentCallback() {
    }

    @Override
    public final void onError(ConnectStatus connectStatus, Exception exception) {
    }

    @Override
    public final void onFinish(ConnectStatus connectStatus, ResponseData responseData) {
    }
}
