/*
 * Click listener tied to a WeightFragment whose onClick does nothing, so clicks on its view have
 * no effect.
 */
package com.ralvalix.jkezt.health.fragment;

import android.view.View;

final class WeightEmptyClickListener implements View.OnClickListener {

    WeightEmptyClickListener(WeightFragment weightFragment) {
        fragment = weightFragment;
    }

    @Override
    public final void onClick(View view) {
    }

    final WeightFragment fragment;
}
