/*
 * Runnable that uploads phone info through PhoneInfoUploader using the Context captured at
 * construction; JkezMain posts it after a delay.
 */
package com.ralvalix.jkezt.cust;

import android.content.Context;

import com.ralvalix.jkezt.healthset.PhoneInfoUploader;

final class StartupTask implements Runnable {
    final Context context;
    StartupTask(Context context) {
        this.context = context;
    }
    @Override
    public final void run() {
        PhoneInfoUploader.uploadPhoneForSdk(context);
    }
}
