/*
 * Back button on the trend screen: stores the current record list in the launching intent's
 * extras, sets the result, finishes and plays the left-slide transition.
 */
package com.ralvalix.jkezt.health.human;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

import java.io.Serializable;

/**
 * 返回按钮监听器
 * 
 * 携带记录列表结束页面
 * 
 */
final class ResultClickListener implements View.OnClickListener {

    // 体征数据列表
    final HumanTread activity;

    // 构造函数
    ResultClickListener(HumanTread activity) {
        this.activity = activity;
    }

    // 点击返回
    @Override
    public final void onClick(View view) {
        Bundle b = new Bundle();
        // The cast requires the records list to be serializable at run time.
        b.putSerializable(HumanTread.EXTRA_RECORDS, (Serializable) activity.records);

        // The result code carries HumanTread.lastScrollPosition, so the caller reads the scroll
        // position from resultCode.
        activity.setResult(HumanTread.lastScrollPosition, activity.getIntent().putExtras(b));
        activity.finish();

        // 动画效果
        AnimationHelper.slideInFromLeft(activity);
    }

}
