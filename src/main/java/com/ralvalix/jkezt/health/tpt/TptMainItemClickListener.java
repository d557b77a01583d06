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
        int index = position % this.main.pages.length;

        new StringBuilder("index + :").append(index);
        if (this.main.pages.length - 1 != index) {
            TptMain.access$1900(this.main, index, this.main.pages[index + 1]);
        } else {
            TptMain.access$1900(this.main, index, this.main.pages[0]);
        }
        if (index == 0) {
            if (this.main.records.size() == 0) {
                this.main.current = new TptData();
                TptMain.access$2000(this.main, view);
            } else if (this.main.scrollDirection != 0 && 1 != this.main.scrollDirection) {
                TptMain.access$2000(this.main, view);
                this.main.current = (TptData) this.main.records.get(this.main.currentIndex);
                TptData next;
                if (this.main.records.size() > 1) {
                    next = (TptData) this.main.records.get(this.main.currentIndex + 1);
                } else {
                    next = null;
                }
						 TptResultBinder.bindTemperature(this.main.current, next,
										this.main.resultText, this.main.unitText, this.main.timeView,
										this.main.pointer, this.main.targetLabelView, this.main.stateText);
            }
        }
    }
}
