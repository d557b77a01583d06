/*
 * Ends the TptInput upload flow. Any reported state, whatever its value, hides the progress and
 * shows a network-failure toast. A delivered record is returned to the caller as a serializable
 * extra under the key TptInput, with TptInput.counter as the result code, before the screen closes
 * with the slide-in-from-left transition.
 */
package com.ralvalix.jkezt.health.tpt;

import android.os.Bundle;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.List;

final class TptUploadResultListener
        implements TptCallback {
    final TptInput activity;

    TptUploadResultListener(final TptInput activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(final ConnectUtils.CONNECTSTATE state) {
        this.activity.loading.dismissProgress();
        Toast.makeText(this.activity, "上传失败，请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onDataReady(final List manager, final TptData data) {
        this.activity.loading.dismissProgress();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("TptInput", data);
        this.activity.setResult(TptInput.counter,
                this.activity.getIntent().putExtras(bundle));
        this.activity.finish();
        AnimationHelper.slideInFromLeft(this.activity);
    }
}
