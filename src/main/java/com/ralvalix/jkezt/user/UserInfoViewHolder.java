package com.ralvalix.jkezt.user;

import android.widget.TextView;

final class UserInfoViewHolder {
    UserInfoViewHolder(Userinfo paramUserinfo) {
        this.userInfo = paramUserinfo;
    }

    TextView titleView;
    TextView contentView;
    final Userinfo userInfo;
}
