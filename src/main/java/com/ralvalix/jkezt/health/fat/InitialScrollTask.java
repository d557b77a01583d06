/*
 * Only on the first page with more than five items, scrolls the chart to itemWidth * (size - 2),
 * e.g. 100 * 8 = 800 px for 10 items.
 */
package com.ralvalix.jkezt.health.fat;

/**
 * 首次滚动任务
 *
 */
final class InitialScrollTask implements Runnable {
    final FatTread tread;

    InitialScrollTask(FatTread reference) {
        tread = reference;
    }

    @Override
    public final void run() {
        if (tread.isFirstPage && tread.dataList.size() > 5) {
            tread.scrollView.scrollTo((int) (tread.itemWidth * (tread.dataList.size() - 2)), 0);
        }
    }
}
