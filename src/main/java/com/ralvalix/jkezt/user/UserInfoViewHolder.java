/*
 * Holds one row's title and content TextViews; UserInfoAdapter keeps it in the row view's tag.
 */
package com.ralvalix.jkezt.user;

import android.widget.TextView;

final class UserInfoViewHolder {
    UserInfoViewHolder(UserInfoAdapter paramAdapter) {
        this.adapter = paramAdapter;
    }

    TextView titleView;
    TextView contentView;
    final UserInfoAdapter adapter;
}
