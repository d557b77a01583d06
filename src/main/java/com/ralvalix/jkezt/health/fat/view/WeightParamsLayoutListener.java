/*
 * On each global layout, stores the weight view's result layout width, a fifth of it as step and
 * half a step as halfStep. Click offsets depend on these values, so a width of 1000 gives step 200
 * and halfStep 100.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.ViewTreeObserver;

final class WeightParamsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WeightParamsView weightParamsView;

    WeightParamsLayoutListener(WeightParamsView weightParamsView) {
        this.weightParamsView = weightParamsView;
    }

    @Override
    public final void onGlobalLayout() {
        this.weightParamsView.width = this.weightParamsView.resultLayout
                .getWidth();
        this.weightParamsView.step = this.weightParamsView.width / 5;
        this.weightParamsView.halfStep = this.weightParamsView.step / 2;
    }
}
