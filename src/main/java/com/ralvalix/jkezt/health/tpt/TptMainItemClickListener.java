/*
 * Pager callback for TptMain. When a page is instantiated, it prepares the page next to it. For
 * the first real page it also fills the result views from TptMain's shared dataList, pos and bs
 * fields. The pager position is folded onto viewArr with a modulo, so with three views position 7
 * maps to index 1.
 */
package com.ralvalix.jkezt.health.tpt;

import android.view.View;

import com.ralvalix.jkezt.health.adapter.PageInstantiatedListener;

final class TptMainItemClickListener implements PageInstantiatedListener {
    final TptMain main;

    TptMainItemClickListener(TptMain main) {
        this.main = main;
    }

    @Override
    public final void onPageInstantiated(int position, View view) {
    	// 循环页面对应的实际下标
        int index = position % this.main.viewArr.length;

        new StringBuilder("index + :").append(index);
        // The neighbour wraps around: with three views, index 0 and index 1 get views 1 and 2,
        // while index 2 gets viewArr[0].
        if (this.main.viewArr.length - 1 != index) {
            this.main.showAdjacentPage(index, this.main.viewArr[index + 1]);
        } else {
            this.main.showAdjacentPage(index, this.main.viewArr[0]);
        }
        if (index == 0) {
            // An empty list still binds the views, using a new TptData placed in bs.
            if (this.main.dataList.size() == 0) {
                this.main.bs = new TptData();
                this.main.bindResultViews(view);
            } else if (this.main.scrollDirection != 0 && 1 != this.main.scrollDirection) {
                this.main.bindResultViews(view);
                this.main.bs = this.main.dataList.get(this.main.pos);
                TptData next;
                // A following record exists only when the list holds more than one entry and pos
                // is not the last index; otherwise null is passed as the next record.
                if (this.main.dataList.size() > 1 && this.main.pos != this.main.dataList.size() - 1) {
                    next = this.main.dataList.get(this.main.pos + 1);
                } else {
                    next = null;
                }
						 TptResultBinder.bindTemperature(this.main.bs, next,
										this.main.resultText, this.main.unitText, this.main.timeView,
										this.main.pointer, this.main.targetLabelView, this.main.stateText);
            }
        }
    }
}
