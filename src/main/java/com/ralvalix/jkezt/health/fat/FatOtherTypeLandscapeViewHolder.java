/*
 * Holds a landscape row's title and icon views so getView finds them once.
 */
package com.ralvalix.jkezt.health.fat;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 提供ListView中Item的布局信息
 */
final class FatOtherTypeLandscapeViewHolder {

    TextView title;
    ImageView icon;
}
