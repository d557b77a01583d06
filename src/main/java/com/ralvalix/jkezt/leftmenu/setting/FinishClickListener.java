/*
 * Click handler that finishes the VersionInfo screen it was built with, then applies the
 * slide-in-from-left transition to that same activity.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class FinishClickListener implements View.OnClickListener {
    final VersionInfo versionInfo;

    FinishClickListener(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    @Override
    public final void onClick(View v) {
        versionInfo.finish();
        AnimationHelper.slideInFromLeft(versionInfo);
    }

}
