/*
 * Starts or stops the ECG service of a new EcgManager according to the intent's boolean isReUpload
 * extra.
 */
package com.ralvalix.jkezt.health.ecg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EcgBroadcastReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
        // getExtras must not be null; a missing key reads false and stops the service.
        boolean isReUpload = intent.getExtras().getBoolean("isReUpload");
        EcgManager ecgManager = new EcgManager(context);
        if (isReUpload) {
            ecgManager.startEcgService();
        } else {
            ecgManager.stopEcgService();
        }
    }
}
