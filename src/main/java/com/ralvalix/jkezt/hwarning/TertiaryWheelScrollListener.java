/*
 * When WarnSetDialog's third wheel starts scrolling, the value under it is enlarged and every
 * other cached item drops to normal size.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.WheelScrollStartedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class TertiaryWheelScrollListener implements WheelScrollStartedListener {
    TertiaryWheelScrollListener(WarnSetDialog param) {
        this.owner = param;
    }

    final WarnSetDialog owner;

    @Override
    public void onScrollingStarted(WheelView wv) {
        // Uses minMinAdapter, which must back this wheel so indices match.
        String minMinValue = (String) owner.minMinAdapter.getItemText(wv.getCurrentItem());
        owner.highlightSelected(minMinValue, owner.minMinAdapter);
    }

}
