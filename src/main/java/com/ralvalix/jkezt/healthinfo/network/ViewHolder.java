/*
 * Caches the child views of one article row so HealthInfoAdapter can reuse them.
 */
package com.ralvalix.jkezt.healthinfo.network;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	ImageView icon;
	TextView title;
	TextView content;
	TextView time;
	TextView readCount;
}
