/*
 * Item click handler for the warning list: it takes the clicked row from the fragment's
 * warningItems and opens the value dialog for it.
 */
package com.ralvalix.jkezt.hwarning;

import android.view.View;
import android.widget.AdapterView;

final class WarningSetItemClickListener implements AdapterView.OnItemClickListener {
    WarningSetItemClickListener(SgFragment param) {
        this.owner = param;
    }

    final SgFragment owner;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The position indexes warningItems directly, the same list WarningSetListAdapter draws
        // from.
        WarningSetListData item = (WarningSetListData) owner.warningItems
                .get(position);
        owner.showValueDialog(item);
    }
}
