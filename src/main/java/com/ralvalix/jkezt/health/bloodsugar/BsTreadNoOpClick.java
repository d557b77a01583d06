/*
 * Click listener whose onClick does nothing; setting it makes a view take clicks without any
 * action.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

/**
 * 空方法点击事件
 *
 */
final class BsTreadNoOpClick implements View.OnClickListener {
    final BsTread tread;

    BsTreadNoOpClick(BsTread tread) {
        this.tread = tread;
    }

    @Override
    public final void onClick(View view) {
    }
}
