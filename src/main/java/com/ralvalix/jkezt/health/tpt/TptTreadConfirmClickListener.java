/*
 * On confirm, returns the full intentList to the calling screen under TptTread.extraKey with
 * TptTread.resultCode, then closes the tread screen with a slide transition.
 */
package com.ralvalix.jkezt.health.tpt;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

import java.io.Serializable;

/**
 * 体温趋势图确认按钮监听类
 */
final class TptTreadConfirmClickListener implements View.OnClickListener {

    final TptTread tread;

    TptTreadConfirmClickListener(TptTread tread) {
        this.tread = tread;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The cast requires the list object itself to be Serializable; if it is not, a
        // ClassCastException is thrown here.
        bundle.putSerializable(TptTread.extraKey, (Serializable) tread.intentList);
        tread.setResult(TptTread.resultCode, tread.getIntent().putExtras(bundle));
        tread.finish();
        AnimationHelper.slideInFromLeft(tread);
    }
}
