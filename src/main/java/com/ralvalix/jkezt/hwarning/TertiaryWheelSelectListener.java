/*
 * When WarnSetDialog's third wheel stops, this highlights the item it rests on and stores its
 * number in the dialog's minMinValue field.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.wheel.widget.views.WheelScrollFinishedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

final class TertiaryWheelSelectListener implements WheelScrollFinishedListener {
    TertiaryWheelSelectListener(WarnSetDialog param) {
        this.owner = param;
    }

    final WarnSetDialog owner;

    @Override
    public void onScrollingFinished(WheelView msv) {

        int currentItem = msv.getCurrentItem();
        String minMinValue = (String) owner.minMinAdapter.getItemText(currentItem);
        owner.highlightSelected(minMinValue, owner.minMinAdapter);
        // The text is parsed, so "40" is stored as 40.
        owner.minMinValue = NumberUtils.parseInt(minMinValue);

    }
}
