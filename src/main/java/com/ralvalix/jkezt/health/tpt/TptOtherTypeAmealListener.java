/*
 * Click listener on TptOtherTypeLandscape that puts extra "ameal" with value "0" into the
 * activity's intent, returns it with result code 1, then finishes and slides up.
 */
package com.ralvalix.jkezt.health.tpt;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

final class TptOtherTypeAmealListener implements View.OnClickListener {
    final TptOtherTypeLandscape landscape;

    TptOtherTypeAmealListener(TptOtherTypeLandscape landscape) {
        this.landscape = landscape;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("ameal", "0");
        // setResult comes before finish so that the caller's onActivityResult receives code 1 with
        // this extra.
        this.landscape.setResult(1, this.landscape.getIntent().putExtras(bundle));
        this.landscape.finish();
        AnimationHelper.slideInFromUp(this.landscape);
    }
}
