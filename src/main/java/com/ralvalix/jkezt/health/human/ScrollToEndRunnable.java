/*
 * Scrolls the trend chart near its end, only on the first load.
 */
package com.ralvalix.jkezt.health.human;

// 首次加载时滚动到末尾
final class ScrollToEndRunnable implements Runnable {

    // 体征主页
    final HumanTread activity;

    /// -------------------------------------------------------------------

    // 构造
    ScrollToEndRunnable(HumanTread activity) {
        this.activity = activity;
    }

    // 执行
    @Override
    public final void run() {
        // 非首次加载，不滚动
        if (!activity.isFirstLoad) {
            return;
        }
        // 超过5个跳转
        if (activity.records.size() > 5) {
        	// Example: itemWidth 50 and 10 records scroll to 50 * 8 = 400; five or fewer records
        	// stay put.
        	activity.scrollView.scrollTo((int) (activity.itemWidth * (activity.records.size() - 2)), 0);
        }
    }

}
