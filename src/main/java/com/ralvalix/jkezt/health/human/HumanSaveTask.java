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
        HumanResultBinder.bind(data, owner.task.tread.timeText, owner.task.tread.stateText, owner.task.tread.dialImage, owner.task.tread.resultText, owner.task.tread.unitText);
    }
}
