/*
 * initLoader creates one shared DeviceInfo from the given context on its first call. Later calls
 * keep that instance in the static field.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.Context;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.ModelHolder;
import com.ralvalix.jkezt.utils.DeviceInfo;

public final class BsDialogHelper {
    private static DeviceInfo loader;

    public static void initLoader(Context context, int valve, float bloodsuger) {
        if (loader == null) {
            loader = new DeviceInfo(context);
        }

        final ModelHolder md = AppState.modelHolder;

    }

}
