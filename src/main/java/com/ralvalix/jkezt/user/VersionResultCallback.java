/*
 * Handles the result of a version check for VersionInfo, and both callbacks first dismiss the
 * loading dialog. Version data with status "1" clears the stored update flag. Any other status,
 * including a missing one that is defaulted to "0", starts CheckVersion with the data. A
 * CONNECT_600 state shows an already-latest toast and clears the flag, and every other state shows
 * a fetch-failed toast.
 */
package com.ralvalix.jkezt.user;

import android.widget.Toast;

import com.ralvalix.jkezt.CheckVersion;
import com.ralvalix.jkezt.healthset.VersionListener;
import com.ralvalix.jkezt.model.VersionData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

final class VersionResultCallback implements VersionListener {
    final VersionInfo versionInfo;

    VersionResultCallback(VersionInfo paramVersionInfo) {
        this.versionInfo = paramVersionInfo;
    }

    @Override
    public final void onVersionData(VersionData data) {
        this.versionInfo.loadingDialog.dismissProgress();
        if (data.getStatus() == null) {
            // Writing "0" back into the data means CheckVersion also receives a non-null status.
            data.setStatus("0");
        }
        if (!"1".equals(data.getStatus())) {
            CheckVersion.start(this.versionInfo.getActivity(), data);
        } else {
            this.versionInfo.versionChecker.saveUpdateFlag(this.versionInfo.getActivity(), false);
        }
    }

    @Override
    public final void onVersionState(CONNECTSTATE state) {
        this.versionInfo.loadingDialog.dismissProgress();
        if (CONNECTSTATE.CONNECT_600 == state) {
            Toast.makeText(this.versionInfo.getActivity(), "已经是最新版本", Toast.LENGTH_SHORT).show();
            this.versionInfo.versionChecker.saveUpdateFlag(this.versionInfo.getActivity(), false);
        } else {
            Toast.makeText(this.versionInfo.getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
        }
    }
}
