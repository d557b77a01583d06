/*
 * Reports the result of saving the temperature warning limits as short toasts on the warning
 * screen.
 */
package com.ralvalix.jkezt.health.tpt;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.WarningSaveListener;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

final class TptWarningUploadCallback implements WarningSaveListener {

    final TptWarningSetView view;

    TptWarningUploadCallback(TptWarningSetView view) {
        this.view = view;
    }

    /**
     * A failure reported before any server state is shown as an upload failure.
     */
    @Override
    public void onFailure() {
        Toast.makeText(view, "上传失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(CONNECTSTATE state) {
        // Only states 200 and 600 give feedback; any other state shows nothing.
        if (state == CONNECTSTATE.CONNECT_200) {
            Toast.makeText(view, "上传成功", Toast.LENGTH_SHORT).show();
        } else if (state == CONNECTSTATE.CONNECT_600) {
            Toast.makeText(view, "上传失败", Toast.LENGTH_SHORT).show();
        }
    }
}
