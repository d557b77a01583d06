/*
 * Caches the child views of one human list row so that HumanListAdapter looks them up only once
 * per inflated row.
 */
package com.ralvalix.jkezt.health.human;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 定义人体成分视图的管理器
 */
final class HumanListViewHolder
{
	TextView stateText;
	ImageView stateIcon;
	/** 最新的数据显示 */
	ImageView bigStateIcon;

	TextView valueText;
	TextView unitText;
	TextView dateText;
	TextView timeText;
	LinearLayout itemLayout;
}
