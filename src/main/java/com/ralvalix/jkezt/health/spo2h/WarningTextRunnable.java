/*
 * Rewrites the settings-page label that matches an accepted warning type as min~max on the UI
 * thread, using the values captured in WarningUploadCallback.
 */
package com.ralvalix.jkezt.health.spo2h;

import com.ralvalix.jkezt.hwarning.WarningSetListData;

final class WarningTextRunnable implements Runnable {

    final WarningUploadCallback outer;

    WarningTextRunnable(WarningUploadCallback callback) {
        super();
        outer = callback;
    }

    @Override
    public final void run() {
        // Any other type leaves both labels unchanged.
        if (WarningSetListData.WARNINGSETTYPE.TYPE_BO == outer.type) {
            outer.view.boContent.setText(outer.minValue + "~" + outer.maxValue);
        } else if (WarningSetListData.WARNINGSETTYPE.TYPE_PULSE == outer.type) {
            outer.view.pulseContent.setText(outer.minValue + "~" + outer.maxValue);
        }
    }
}
