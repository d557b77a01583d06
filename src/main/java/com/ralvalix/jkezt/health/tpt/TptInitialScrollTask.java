/*
 * Runnable that, on the tread screen's first load with more than five points, scrolls the chart
 * horizontally to the item two places before the end of displayList.
 */
package com.ralvalix.jkezt.health.tpt;

/**
 * 体温走势图初次加载时的滚动任务
 */
final class TptInitialScrollTask implements Runnable {

    final TptTread tread;

    TptInitialScrollTask(TptTread tread) {
        this.tread = tread;
    }

    @Override
    public void run() {
        if (tread.firstLoad && tread.displayList.size() > 5) {
            // E.g. ten items with itemUnitWidth 50 scroll to x = 50 * 8 = 400; the int cast drops
            // any fractional pixel.
            tread.horizontalScrollView.scrollTo((int) (tread.itemUnitWidth * (tread.displayList.size() - 2)), 0);
        }
    }
}
