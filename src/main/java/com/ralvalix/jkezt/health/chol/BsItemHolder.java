/*
 * Caches the views of one inflated history-list row so the record adapter can rebind a recycled
 * row without repeated view lookups.
 */
package com.ralvalix.jkezt.health.chol;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表Item
 *
 */
final class BsItemHolder
{
	LinearLayout itemLayout;
	TextView stateText;
	ImageView stateIcon;
	TextView resultText;
	TextView unitText;
	TextView timeText;
	TextView dateText;
	ImageView bigStateIcon;
}
