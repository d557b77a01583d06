/*
 * Runs on the UI thread after a successful range upload: it writes "min~max" into the text view
 * for the upload's type and then rebinds the ranges.
 */
package com.ralvalix.jkezt.health.chol;

import com.ralvalix.jkezt.hwarning.WarningSetListData;

final class CholWarningUiUpdateTask implements Runnable {
    final CholWarningUploadCallback callback;

    CholWarningUiUpdateTask(CholWarningUploadCallback uploadCallback) {
        callback = uploadCallback;
    }

    @Override
    public final void run() {
        // CHOL, HDL, LDL and TG each map to their own text view; any other type skips the text and
        // only rebinds.
        if (callback.type == WarningSetListData.WARNINGSETTYPE.TYPE_CHOL) {
            callback.view.contentText.setText(callback.minValue + "~" + callback.maxValue);
        } else if (callback.type == WarningSetListData.WARNINGSETTYPE.TYPE_HDL) {
            callback.view.content1.setText(callback.minValue + "~" + callback.maxValue);
        } else if (callback.type == WarningSetListData.WARNINGSETTYPE.TYPE_LDL) {
            callback.view.content2.setText(callback.minValue + "~" + callback.maxValue);
        } else if (callback.type == WarningSetListData.WARNINGSETTYPE.TYPE_TG) {
            callback.view.content3.setText(callback.minValue + "~" + callback.maxValue);
        }
        // bindRanges runs after the text is set, whatever the type.
        callback.view.bindRanges();
    }
}
