/*
 * Handles a tap on a FatOtherType row by returning the tapped position to the calling screen and
 * closing it with a slide animation.
 */
package com.ralvalix.jkezt.health.fat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 处理Item点击事件
 */
final class FatOtherTypeItemClickListener implements AdapterView.OnItemClickListener {

    final FatOtherType activity;

    FatOtherTypeItemClickListener(final FatOtherType activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {

        // 设置标识
        String location = "0";

        new StringBuilder("click..position:").append(position);
        Bundle bundle = new Bundle();
        bundle.putString("item", location);
        // The position becomes the result code, e.g. the third row yields 2, while the "item"
        // extra always holds "0".
        activity.setResult(position, activity.getIntent().putExtras(bundle));
        activity.finish();
        AnimationHelper.slideInFromUp(activity);
    }
}
