/*
 * Per-row cache of a settings row's child views, stored as the row's tag by SettingListAdapter and
 * filled once at inflation.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    TextView title;
    ImageView icon;
    TextView content;
    TextView tag;
    View divider;
    final Setting setting;

    ViewHolder(Setting setting) {
        this.setting = setting;
    }
}
