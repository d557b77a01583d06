/*
 * Opens HealthDetailInfo on the clicked article and passes the whole shared list, so the detail
 * screen can step through neighbours.
 */
package com.ralvalix.jkezt.healthinfo.view;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final HealthInfoActitivty listActivity;

    ItemClickListener(HealthInfoActitivty listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The adapter-view position is one ahead of the infoList index, so row position 1 opens
        // item 0.
        HealthDetailInfo.start(listActivity, listActivity.infoList, position - 1);
    }
}
