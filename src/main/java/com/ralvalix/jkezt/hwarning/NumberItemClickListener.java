/*
 * Item click handler for the number list: it looks up the clicked row in the fragment's
 * numberItems and opens that row's setting with its position.
 */
package com.ralvalix.jkezt.hwarning;

import android.view.View;
import android.widget.AdapterView;

final class NumberItemClickListener implements AdapterView.OnItemClickListener {
    NumberItemClickListener(SgNumberFragment fragment) {
        this.owner = fragment;
    }

    final SgNumberFragment owner;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The position indexes numberItems directly, which matches NumberListAdapter because it
        // reads the same list.
        WarningSetListData item = (WarningSetListData) owner.numberItems
                .get(position);
        owner.openNumberSetting(item, position);
    }
}
