/*
 * Runnable that binds one weight record onto the weight fragment's time, state, dial, result and
 * type views. WeightLoadCallback uses it to post the binding to the UI thread.
 */
package com.ralvalix.jkezt.health.fragment;

import com.ralvalix.jkezt.health.human.HumanData;
import com.ralvalix.jkezt.health.human.HumanResultBinder;

final class WeightBindRunnable implements Runnable {
	final WeightLoadCallback parent;
	final HumanData humanData;
	final HumanData nextData;

	WeightBindRunnable(WeightLoadCallback parent, HumanData human,
					   HumanData data) {
		this.parent = parent;
		humanData = human;
		nextData = data;
	}

	public final void run() {
		parent.loadTask.fragment.getActivity();
		HumanResultBinder.bind(humanData,
				parent.loadTask.fragment.timeText, parent.loadTask.fragment.stateText,
				parent.loadTask.fragment.dialImage,parent.loadTask.fragment.resultText,
				parent.loadTask.fragment.typeText);
	}
}
