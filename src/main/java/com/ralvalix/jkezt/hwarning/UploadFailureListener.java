/*
 * Save-result listener that reports upload failures as a short toast; a successful result has no
 * visible effect.
 */
package com.ralvalix.jkezt.hwarning;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

final class UploadFailureListener implements WarningSaveListener {
    UploadFailureListener(SgFragment param) {
        this.owner = param;
    }

    final SgFragment owner;

    @Override
    public void onFailure() {
        Toast.makeText(owner.getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(CONNECTSTATE resultState) {
        // Only CONNECT_600 shows the toast; CONNECT_200 and any other state do nothing.
        if (resultState == CONNECTSTATE.CONNECT_200) {
        } else if (resultState == CONNECTSTATE.CONNECT_600) {
            Toast.makeText(owner.getActivity(), "上传失败", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
