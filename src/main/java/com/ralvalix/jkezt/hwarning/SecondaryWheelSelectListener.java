/*
 * When the min wheel of WarnSetDialog stops, this highlights the item it rests on and stores its
 * number in the dialog's minValue field.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.wheel.widget.views.WheelScrollFinishedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class SecondaryWheelSelectListener implements WheelScrollFinishedListener {
    SecondaryWheelSelectListener(WarnSetDialog param) {
        this.owner = param;
    }

    final WarnSetDialog owner;

    @Override
    public void onScrollingFinished(WheelView msv) {
        int currentItem = msv.getCurrentItem();
        String minValue = (String) owner.minAdapter.getItemText(currentItem);
        owner.highlightSelected(minValue, owner.minAdapter);
        // The displayed text is parsed, so "60" becomes 60.
        owner.minValue = NumberUtils.parseInt(minValue);
    }

}
