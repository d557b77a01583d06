/*
 * Records the tapped row position in Userinfo.selectedIndex before calling the static
 * Userinfo.handleItemClick, so the index is already stored when that handler runs.
 */
package com.ralvalix.jkezt.user;

import android.view.View;
import android.widget.AdapterView;

final class UserInfoItemClickListener implements AdapterView.OnItemClickListener {
    final Userinfo userInfo;

    UserInfoItemClickListener(Userinfo paramUserinfo) {
        this.userInfo = paramUserinfo;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        this.userInfo.selectedIndex = paramInt;
        Userinfo.handleItemClick(this.userInfo, paramInt);
    }
}
