/*
 * Opens the BsOtherType screen from BsTread, passing 0; its handlers answer with result codes 0 to
 * 4.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

/**
 * 选定其他餐期
 *
 */
final class BsTreadOtherTypeClick implements View.OnClickListener {
    final BsTread tread;

    BsTreadOtherTypeClick(BsTread tread) {
        this.tread = tread;
    }

    @Override
    public final void onClick(View view) {
        BsOtherType.start(tread, 0);
    }
}
