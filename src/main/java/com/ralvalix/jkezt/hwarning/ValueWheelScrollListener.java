/*
 * When the wheel of WarningValueDialog starts scrolling, the value under it is enlarged and every
 * other cached item drops to normal size.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.WheelScrollStartedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class ValueWheelScrollListener implements WheelScrollStartedListener {
    ValueWheelScrollListener(WarningValueDialog param) {
        this.owner = param;
    }

    final WarningValueDialog owner;

    @Override
    public void onScrollingStarted(WheelView wv) {
        // Reads from the dialog's maxAdapter, which must back this wheel so the index matches.
        String maxValue = (String) owner.maxAdapter.getItemText(wv.getCurrentItem());
        owner.highlightSelected(maxValue, owner.maxAdapter);
    }
}
