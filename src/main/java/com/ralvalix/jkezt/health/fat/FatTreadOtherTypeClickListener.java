/*
 * On click, opens the FatOtherType screen from the trend screen, passing 0.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

/**
 * 其他类型点击监听
 *
 */
final class FatTreadOtherTypeClickListener implements View.OnClickListener {
    final FatTread tread;

    FatTreadOtherTypeClickListener(FatTread reference) {
        tread = reference;
    }


    @Override
    public final void onClick(View view) {
        FatOtherType.launch(tread, 0);
    }
}
