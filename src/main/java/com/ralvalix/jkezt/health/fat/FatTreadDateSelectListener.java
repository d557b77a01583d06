/*
 * Forwards the two strings picked in the date dialog unchanged to loadMonth on the FatTread
 * reached through the click listener that opened the dialog.
 */
package com.ralvalix.jkezt.health.fat;

import com.ralvalix.jkezt.widget.DateSelectListener;

/**
 * 日期选择监听
 */
final class FatTreadDateSelectListener implements DateSelectListener {
    final FatTreadDateClickListener outer;

    FatTreadDateSelectListener(FatTreadDateClickListener obj) {
        outer = obj;
    }

    @Override
    public final void onDateSelected(String lastDate, String date) {
        outer.tread.loadMonth(lastDate, date);
    }
}
