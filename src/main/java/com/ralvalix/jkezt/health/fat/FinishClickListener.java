/*
 * On click, closes the FatReference screen and plays the slide animation right after finish.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 完成点击监听
 */
final class FinishClickListener implements View.OnClickListener {
    final FatReference reference;

    FinishClickListener(FatReference reference) {
        this.reference = reference;
    }

    @Override
    public final void onClick(View view) {
        reference.finish();
        AnimationHelper.slideInFromLeft(reference);
    }
}
