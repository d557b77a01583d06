/*
 * Reports the result of uploading a warning range and, on CONNECT_200, shows the new range in its
 * label. The range and type are fixed when the callback is constructed. The label update is posted
 * through WarningTextUpdateTask when UI work is routed to the UI thread; otherwise it runs inline
 * with the same type-to-label mapping.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.WarningSaveListener;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.utils.ConnectUtils;

import com.ralvalix.jkezt.calc.AppState;

/**
 * Listener that handles the result of uploading a warning range to the server.
 */
final class WarningUploadCallback implements WarningSaveListener {
    final BsWarningSetView view;
    final WARNINGSETTYPE type;
    final float min;
    final float max;

    WarningUploadCallback(BsWarningSetView view, WARNINGSETTYPE type,
                          float min, float max) {
        this.view = view;
        this.type = type;
        this.min = min;
        this.max = max;
    }

    @Override
    public final void onFailure() {
        Toast.makeText(view, "上传失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResult(ConnectUtils.CONNECTSTATE state) {
        // Only CONNECT_200 and CONNECT_600 produce a toast; any other state does nothing.
        if (state == ConnectUtils.CONNECTSTATE.CONNECT_200) {
            Toast.makeText(view, "上传成功", Toast.LENGTH_SHORT).show();

            if (AppState.useUiThread) {
                view.runOnUiThread(new WarningTextUpdateTask(this));
            } else {
                // This branch repeats WarningTextUpdateTask's type-to-label mapping, so any label
                // change must be made in both places.
                if (type == WARNINGSETTYPE.TYPE_BSBM) {
                    view.beforeMealText.setText(min + "~" + max);
                } else if (type == WARNINGSETTYPE.TYPE_BSAM) {
                    view.afterMealText.setText(min + "~" + max);
                } else if (type == WARNINGSETTYPE.TYPE_BSBS) {
                    view.beforeSleepText.setText(min + "~" + max);
                } else if (type == WARNINGSETTYPE.TYPE_BSEM) {
                    view.afterSleepText.setText(min + "~" + max);
                }
            }
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_600) {
            Toast.makeText(view, "上传失败", Toast.LENGTH_SHORT).show();
        }
    }
}
