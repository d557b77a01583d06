package com.ralvalix.jkezt.health.human;

import android.view.View;
import android.widget.AdapterView;

// 列表选中监听器
final class TreadItemClickListener implements AdapterView.OnItemClickListener {

    // 体征主页
    final HumanTread activity;

    /// -------------------------------------------------------------------

    // 构造
    TreadItemClickListener(HumanTread activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        activity.updateScrollListViewIndex(position - 1);
        activity.indexView.setSelectedIndex(position - 1);
    }

}
