/*
 * Runnable that binds one record to the result views of the main screen reached through the
 * callback's task: time, state, dial image, value and unit.
 */
package com.ralvalix.jkezt.health.human;

/**
 * 显示称重结果
 *
 */
final class HumanSaveTask implements Runnable {

	// 外部回调
    final LoadDataCallback owner;
    // 称重数据
    final HumanData data;
    // 上一条称重数据
    final HumanData previousData;

    // 构造
    HumanSaveTask(LoadDataCallback activity, HumanData data, HumanData previousData) {
        this.owner = activity;
        this.data = data;
        this.previousData = previousData;
    }

    // 执行
    @Override
    public final void run() {
        // Touches views, so it has to run on the UI thread.
        HumanResultBinder.bind(data, owner.task.activity.timeText, owner.task.activity.stateText, owner.task.activity.dialImage, owner.task.activity.resultText, owner.task.activity.unitText);
    }
}
