/*
 * Range-select callback for integer ranges: a pair with max strictly above min is written to the
 * item, saved through the fragment and the list is refreshed; any other pair only shows a toast.
 */
package com.ralvalix.jkezt.hwarning;

import android.widget.Toast;

final class IntRangeSelectListener implements RangeSelectCallback {
    IntRangeSelectListener(SgFragment fragment, WarningSetListData data) {
        this.owner = fragment;
        this.item = data;
    }

    final SgFragment owner;
    final WarningSetListData item;

    @Override
    public void onRangeSelected(int maxValue, int minValue) {
        // Equal values count as invalid, e.g. 80 and 80 shows the toast.
        if (maxValue <= minValue) {
            Toast.makeText(owner.getActivity(), "最大值小于最小值,请重新选择",
                    Toast.LENGTH_LONG).show();
        } else {
            this.item.setMaxValue("" + maxValue);
            this.item.setMinValue("" + minValue);
            owner.saveWarningRange(item.getMaxValue(),
                    item.getMinValue(), item.getType());
            // Redraws rows so the new "max ~ min" text from the item appears.
            owner.adapter.notifyDataSetChanged();
        }
    }
}
