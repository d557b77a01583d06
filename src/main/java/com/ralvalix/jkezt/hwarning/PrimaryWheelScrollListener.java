/*
 * When the max wheel of WarnSetDialog starts scrolling, the value under it is enlarged and every
 * other cached item drops to normal size.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.WheelScrollStartedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class PrimaryWheelScrollListener implements WheelScrollStartedListener {
    PrimaryWheelScrollListener(WarnSetDialog param) {
        this.owner = param;
    }

    final WarnSetDialog owner;

    @Override
    public void onScrollingStarted(WheelView wv) {
        // Uses the dialog's maxAdapter, so it must be the adapter bound to this wheel.
        String maxValue = (String) owner.maxAdapter.getItemText(wv.getCurrentItem());
        owner.highlightSelected(maxValue, owner.maxAdapter);
    }
}
