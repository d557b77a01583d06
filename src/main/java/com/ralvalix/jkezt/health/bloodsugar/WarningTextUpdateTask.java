/*
 * Writes a saved warning range, on the UI thread, into whichever of the four labels matches its
 * type.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

/**
 * Runnable that updates a warning-range text view on the UI thread.
 */
final class WarningTextUpdateTask implements Runnable {
    final WarningUploadCallback task;

    WarningTextUpdateTask(WarningUploadCallback task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.type == WARNINGSETTYPE.TYPE_BSBM) {
            // The text is the min and max joined by "~", so 3.9 and 6.1 give "3.9~6.1"; a type
            // outside these four leaves every label unchanged.
            task.view.beforeMealText.setText(task.min + "~" + task.max);
        } else if (task.type == WARNINGSETTYPE.TYPE_BSAM) {
            task.view.afterMealText.setText(task.min + "~" + task.max);
        } else if (task.type == WARNINGSETTYPE.TYPE_BSBS) {
            task.view.beforeSleepText.setText(task.min + "~" + task.max);
        } else if (task.type == WARNINGSETTYPE.TYPE_BSEM) {
            task.view.afterSleepText.setText(task.min + "~" + task.max);
        }
    }
}
