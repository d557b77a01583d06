/*
 * Redraws the result area of the activity reached through owner.task.activity, using that
 * activity's current value and views together with the record given here.
 */
package com.ralvalix.jkezt.health.ua;

/**
 * 刷新尿酸结果显示
 */
final class UaSaveTask implements Runnable {
    
    final LoadCallback owner;
    final UaData data;
    
    UaSaveTask(LoadCallback owner, UaData data){
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run(){
        // This updates views, so the task has to run on the UI thread, e.g. posted to a
        // main-thread Handler.
        UaViewHelper.updateResultView(owner.task.activity.current, data,
                owner.task.activity.resultView,
                owner.task.activity.unitView,
                owner.task.activity.targetView,
                owner.task.activity.timeView,
                owner.task.activity.pointerView,
                owner.task.activity.stateView);
    }
}
