/*
 * Click listener on TptOtherTypeLandscape that puts extra "allday" with value "0" into the
 * activity's own intent, returns that intent with result code 4, then finishes and slides up.
 */
package com.ralvalix.jkezt.health.tpt;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 全天
 *
 */
final class TptOtherTypeAllDayListener implements View.OnClickListener {
    final TptOtherTypeLandscape landscape;

    TptOtherTypeAllDayListener(TptOtherTypeLandscape landscape) {
        this.landscape = landscape;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("allday", "0");
        // setResult must come before finish so that the caller's onActivityResult receives code 4
        // and the extra.
        this.landscape.setResult(4, this.landscape.getIntent().putExtras(bundle));
        this.landscape.finish();
        AnimationHelper.slideInFromUp(this.landscape);
    }
}
