/*
 * When its view is clicked, starts a version check by passing the VersionInfo screen to the static
 * VersionInfo.checkVersion.
 */
package com.ralvalix.jkezt.user;

import android.view.View;

final class VersionCheckListener implements View.OnClickListener {
    final VersionInfo versionInfo;

    VersionCheckListener(VersionInfo paramVersionInfo) {
        this.versionInfo = paramVersionInfo;
    }

    @Override
    public final void onClick(View paramView) {
        VersionInfo.checkVersion(this.versionInfo);
    }
}
