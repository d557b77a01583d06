/*
 * When the min wheel of WarningValueDialog2 starts scrolling, the value under it is enlarged and
 * every other cached item drops to normal size.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.WheelScrollStartedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class MinWheelScrollListener implements WheelScrollStartedListener {
    MinWheelScrollListener(WarningValueDialog2 param) {
        this.owner = param;
    }

    final WarningValueDialog2 owner;

    @Override
    public void onScrollingStarted(WheelView wv) {
        // Reads from minAdapter, which must be the adapter set on this wheel so indices line up.
        String minValue = (String) owner.minAdapter.getItemText(wv.getCurrentItem());
        owner.highlightSelected(minValue, owner.minAdapter);
    }

}
