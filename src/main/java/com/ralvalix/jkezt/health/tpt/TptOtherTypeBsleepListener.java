/*
 * Click listener on TptOtherTypeLandscape that puts extra "bsleep" with value "0" into the
 * activity's own intent, returns it with result code 2, then finishes and slides up.
 */
package com.ralvalix.jkezt.health.tpt;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 睡前
 *
 */
final class TptOtherTypeBsleepListener implements View.OnClickListener {
    final TptOtherTypeLandscape landscape;

    TptOtherTypeBsleepListener(TptOtherTypeLandscape landscape) {
        this.landscape = landscape;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("bsleep", "0");
        // setResult comes before finish so that the caller's onActivityResult receives code 2 with
        // this extra.
        this.landscape.setResult(2, this.landscape.getIntent().putExtras(bundle));
        this.landscape.finish();
        AnimationHelper.slideInFromUp(this.landscape);
    }
}
