/*
 * Keeps one DeviceInfo in a static field, created from the first context passed to showDialog and
 * reused by every later call, then reads the shared model from AppState.
 */
package com.ralvalix.jkezt.health.fat;

import android.content.Context;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.ModelHolder;
import com.ralvalix.jkezt.utils.DeviceInfo;

public final class FatDialogHelper {

    private static DeviceInfo dialog;

    public static void showDialog(Context context, float weight, float weightPct,
                                  float bmi, float fat) {
        if (dialog == null) {
            dialog = new DeviceInfo(context);
        }

        ModelHolder model = AppState.modelHolder;
    }
}
