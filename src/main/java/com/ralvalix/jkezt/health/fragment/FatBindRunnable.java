/*
 * Runnable that binds one fat record onto the scale fragment's weight, dial, time, fat, type,
 * state and score views. It reaches the views through the callback's load runnable, so
 * FatLoadCallback can post the binding to the UI thread.
 */
package com.ralvalix.jkezt.health.fragment;

import com.ralvalix.jkezt.health.fat.FatData;
import com.ralvalix.jkezt.health.fat.FatViewUtils;

final class FatBindRunnable implements Runnable {

    final FatData fatData;
    final FatData nextFatData;
    final FatLoadCallback parent;

    FatBindRunnable(FatLoadCallback callback, FatData fat, FatData compare) {
        parent = callback;
        fatData = fat;
        nextFatData = compare;
    }

    /**
     * Views are read from the fragment when this runs, not when it is built, so it writes into
     * whichever views the fragment holds at that moment.
     */
    public final void run() {
        parent.loadRunnable.fragment.getActivity();
        FatViewUtils.bindBodyData(fatData,
                parent.loadRunnable.fragment.weightText, parent.loadRunnable.fragment.dialImage,
                parent.loadRunnable.fragment.timeText, parent.loadRunnable.fragment.fatText, parent.loadRunnable.fragment.typeText,
                parent.loadRunnable.fragment.stateText,parent.loadRunnable.fragment.scoreText);

    }
}
