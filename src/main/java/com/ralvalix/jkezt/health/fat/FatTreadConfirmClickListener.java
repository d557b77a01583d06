/*
 * On click, returns the trend screen's current dataList to its caller as a Serializable extra,
 * with FatTread.launchCount as the result code. It then finishes the screen and plays the slide
 * animation.
 */
package com.ralvalix.jkezt.health.fat;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

import java.io.Serializable;

/**
 * 趋势识图确定监听
 *
 */
final class FatTreadConfirmClickListener implements View.OnClickListener {
    final FatTread tread;

    FatTreadConfirmClickListener(FatTread reference) {
        tread = reference;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The cast requires the list's runtime type to be Serializable, otherwise a
        // ClassCastException is thrown.
        bundle.putSerializable(FatTread.extraListKey, (Serializable) tread.dataList);
        tread.setResult(FatTread.launchCount, tread.getIntent().putExtras(bundle));
        tread.finish();
        AnimationHelper.slideInFromLeft(tread);
    }
}
