/*
 * When the max wheel of WarnSetDialog stops, this highlights the item it rests on and stores its
 * number in the dialog's maxValue field.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.wheel.widget.views.WheelScrollFinishedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 最高值滚动选择
 */
final class PrimaryWheelSelectListener implements WheelScrollFinishedListener {
    PrimaryWheelSelectListener(WarnSetDialog param) {
        this.owner = param;
    }

    final WarnSetDialog owner;

    @Override
    public void onScrollingFinished(WheelView msv) {
        int currentItem = msv.getCurrentItem();
        String maxValue = (String) owner.maxAdapter.getItemText(currentItem);
        owner.highlightSelected(maxValue, owner.maxAdapter);
        // Parsing goes through NumberUtils.parseInt on the displayed text, e.g. "150" becomes 150.
        owner.maxValue = NumberUtils.parseInt(maxValue);
    }
}
