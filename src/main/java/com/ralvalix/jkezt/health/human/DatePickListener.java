/*
 * Forwards the year and month chosen in the date dialog to HumanTread.loadMonth for the activity
 * held by the owning click listener.
 */
package com.ralvalix.jkezt.health.human;

import com.ralvalix.jkezt.widget.DateSelectListener;

// 日历选择监听器
final class DatePickListener implements DateSelectListener {

    // 按钮监听器
    final AddRecordClickListener owner;

    // 构造函数
    DatePickListener(AddRecordClickListener owner) {
        this.owner = owner;
    }

    // 日期选中
    @Override
    public final void onDateSelected(String _year, String _month) {
        // 加载所选月份数据
        HumanTread.loadMonth(owner.activity, _year, _month);
    }

}
