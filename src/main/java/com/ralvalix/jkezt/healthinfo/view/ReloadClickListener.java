/*
 * Retry handler: a click on the refresh text repeats the detail request through
 * HealthDetailInfo.reload.
 */
package com.ralvalix.jkezt.healthinfo.view;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final HealthDetailInfo detailActivity;

    ReloadClickListener(HealthDetailInfo detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.detailActivity.reload();
    }
}
