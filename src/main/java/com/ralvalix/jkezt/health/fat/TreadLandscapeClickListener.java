/*
 * On click, opens the landscape trend screen with the dataList the portrait trend screen currently
 * holds.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

/**
 * 趋势切换横屏监听
 *
 */
final class TreadLandscapeClickListener implements View.OnClickListener {
    final FatTread tread;

    TreadLandscapeClickListener(FatTread reference) {
        tread = reference;
    }

    @Override
    public final void onClick(View view) {
        FatTreadLandscape.launch(tread, tread.dataList);
    }
}
