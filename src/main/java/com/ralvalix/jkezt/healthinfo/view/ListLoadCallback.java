/*
 * Applies one page of list results to HealthInfoActitivty, then ends the list's loading state.
 */
package com.ralvalix.jkezt.healthinfo.view;

import com.ralvalix.jkezt.healthinfo.network.ListCallback;

import java.util.List;

final class ListLoadCallback implements ListCallback {
    /**
     * Page number of the request; 0 means a refresh.
     */
    final int position;
    final HealthInfoActitivty listActivity;

    ListLoadCallback(HealthInfoActitivty listActivity, int position) {
        this.listActivity = listActivity;
        this.position = position;
    }

    @Override
    public final void onError() {
        // An error only stops the loading indicators and leaves the list unchanged.
        listActivity.finishLoading();
    }

    @Override
    public final void onSuccess(List list) {
        if (this.position == 0) {
            // Page 0 empties the shared list first, so a refresh replaces the items instead of
            // appending to them.
            this.listActivity.infoList.removeAll(this.listActivity.infoList);
        }
        this.listActivity.infoList.addAll(list);
        if (this.listActivity.infoList.size() != 0) {
            // lastId follows the first item after each reply.
            this.listActivity.lastId = ((HealthInfoData) this.listActivity.infoList.get(0)).getTime();
        }
        listActivity.adapter.updateItems(listActivity.infoList);
        listActivity.finishLoading();
    }
}
