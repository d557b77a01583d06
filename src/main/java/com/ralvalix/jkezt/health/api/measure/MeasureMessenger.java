/*
 * Hands measurement results to listeners by posting them to one static MeasureHandler, so listener
 * callbacks run on that handler's looper thread and not on the caller's.
 */
package com.ralvalix.jkezt.health.api.measure;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.ralvalix.jkezt.health.utils.BluetoothMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

public final class MeasureMessenger {
    @SuppressLint("HandlerLeak")
    public static Handler handler = new MeasureHandler();

    public static void send(int what, HealthMeasureType type, Object data, BluetoothMeasureListener callback) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = new MeasureMessage(data, type, callback);
        // Returns at once; the listener is called later, when MeasureHandler.handleMessage runs.
        handler.sendMessage(msg);
    }
}
