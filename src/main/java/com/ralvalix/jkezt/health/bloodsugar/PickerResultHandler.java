/*
 * Passes the year and month chosen in the wheel date picker to the screen's month loader. It uses
 * the screen held by the click listener that opened the picker.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import com.ralvalix.jkezt.widget.DateSelectListener;

/**
 * Picker callback that fetches data for the selected year/month.
 */
final class PickerResultHandler implements DateSelectListener {
    final BsClickListener clickHandler;

    PickerResultHandler(BsClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public final void onDateSelected(String year, String month) {
        BsTread.loadMonth(clickHandler.tread, year, month);
    }
}
