/*
 * Confirms a time choice by calling the static BsTimeType.callback before the activity finishes.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

/**
 * 	时间选择的确认点击事件
 *
 */
final class BsTimeTypeOkClick implements View.OnClickListener {
    final BsTimeType activity;

    BsTimeTypeOkClick(BsTimeType context) {
        activity = context;
    }

    @Override
    public final void onClick(View view) {
        // The shared callback may be unset, so it is only called when present; the activity
        // finishes either way.
        if (BsTimeType.callback != null) {
            BsTimeType.callback.onTimeSelected();
        }
        activity.finish();
    }
}
