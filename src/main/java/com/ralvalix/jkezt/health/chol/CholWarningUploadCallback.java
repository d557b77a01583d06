/*
 * Handles the result of uploading one warning range. A CONNECT_200 result shows a success toast,
 * writes "min~max" into the type's text view and rebinds the ranges. CONNECT_600 and onFailure
 * show the failure toast, and any other state does nothing.
 */
package com.ralvalix.jkezt.health.chol;

import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSaveListener;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.utils.ConnectUtils;

final class CholWarningUploadCallback implements WarningSaveListener {
    final String maxValue;
    final String minValue;
    final WarningSetListData.WARNINGSETTYPE type;
    final CholWarningSetView view;

    CholWarningUploadCallback(CholWarningSetView warningSetView, WarningSetListData.WARNINGSETTYPE warningSetType, String minVal, String maxVal) {
        view = warningSetView;
        type = warningSetType;
        minValue = minVal;
        maxValue = maxVal;
    }

    @Override
    public final void onFailure() {
        Toast.makeText(view, "上传失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResult(ConnectUtils.CONNECTSTATE connectState) {
        if (connectState == ConnectUtils.CONNECTSTATE.CONNECT_200) {
            Toast.makeText(view, "上传成功", Toast.LENGTH_SHORT).show();
            // With AppState.useUiThread set, the same update is posted through
            // CholWarningUiUpdateTask; otherwise it runs here on the calling thread, which then
            // has to be the UI thread for the view updates.
            if (AppState.useUiThread) {
                view.runOnUiThread(new CholWarningUiUpdateTask(this));
            } else {
                // This uses the same mapping as CholWarningUiUpdateTask: for TYPE_HDL with min 1.0
                // and max 2.0, content1 shows "1.0~2.0".
                if (type == WarningSetListData.WARNINGSETTYPE.TYPE_CHOL) {
                    view.contentText.setText(minValue + "~" + maxValue);
                } else if (type == WarningSetListData.WARNINGSETTYPE.TYPE_HDL) {
                    view.content1.setText(minValue + "~" + maxValue);
                } else if (type == WarningSetListData.WARNINGSETTYPE.TYPE_LDL) {
                    view.content2.setText(minValue + "~" + maxValue);
                } else if (type == WarningSetListData.WARNINGSETTYPE.TYPE_TG) {
                    view.content3.setText(minValue + "~" + maxValue);
                }
                view.bindRanges();
            }
        } else if (connectState == ConnectUtils.CONNECTSTATE.CONNECT_600) {
            Toast.makeText(view, "上传失败", Toast.LENGTH_SHORT).show();
        }
    }
}
