/*
 * Leaves the guide pager from its enter control: the pager finishes, then MainMenu is started with
 * the pager as the Intent's context.
 */
package com.ralvalix.jkezt;

import android.content.Intent;
import android.view.View;

final class GuideEnterListener implements View.OnClickListener {
    final Viewpager viewpager;

    GuideEnterListener(Viewpager viewpager) {
        this.viewpager = viewpager;
    }

    @Override
    public final void onClick(View view) {
        Viewpager guideScreenPager = this.viewpager;
        // finish() only requests the close, so the pager is still usable as a context on the next
        // lines.
        guideScreenPager.finish();
        guideScreenPager.startActivity(new Intent(guideScreenPager, MainMenu.class));
    }
}
