/*
 * Click listener on TptOtherTypeLandscape that puts extra "earlymorning" with value "0" into the
 * activity's intent, returns it with result code 3, then finishes and slides up.
 */
package com.ralvalix.jkezt.health.tpt;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

/**
 * 凌晨
 *
 */
final class TptOtherTypeEarlyMorningListener implements View.OnClickListener {
    final TptOtherTypeLandscape landscape;

    TptOtherTypeEarlyMorningListener(TptOtherTypeLandscape landscape) {
        this.landscape = landscape;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("earlymorning", "0");
        // setResult comes before finish so that the caller's onActivityResult receives code 3 with
        // this extra.
        this.landscape.setResult(3, this.landscape.getIntent().putExtras(bundle));
        this.landscape.finish();
        AnimationHelper.slideInFromUp(this.landscape);
    }
}
