package com.ralvalix.jkezt.health.ua;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * @ClassName: UaItemHolder 
 * @Description: TODO(UA列表项) 
 */
final class UaItemHolder {
	
	/**
	 * Only one of stateIcon and bigStateIcon is visible per row, depending on measureType.
	 */
	LinearLayout itemLayout;
	TextView resultText;// 数值
	TextView unitText;// 单位
	TextView stateText;// 状态文字
	TextView dateText;// 日期
	TextView timeText;// 时间
	ImageView stateIcon;// 状态图标
	ImageView bigStateIcon;// 大状态图标
}
