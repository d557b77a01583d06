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
        UaViewHelper.updateResultView(owner.task.main.current, data,
                owner.task.main.resultView,
                owner.task.main.unitView,
                owner.task.main.targetView,
                owner.task.main.timeView,
                owner.task.main.pointerView,
                owner.task.main.stateView);
    }
}
