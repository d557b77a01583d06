/*
 * Switches a weight parameters view between collapsed and expanded on each click. On expanding, it
 * maps levels 0 to 5 onto offsets built from step and halfStep, which the layout listener sets
 * from a fifth of the width. It then animates weight into weightView and calls showPointer with
 * the new offset. Collapsing calls showPointer with 0.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.View;

final class WeightParamsClickListener implements View.OnClickListener {
    final WeightParamsView weightParamsView;

    WeightParamsClickListener(WeightParamsView weightParamsView) {
        this.weightParamsView = weightParamsView;
    }

    @Override
    public final void onClick(View v) {
        if (weightParamsView.expanded) {
            // The flag is flipped before showPointer is called, so showPointer receives the new
            // state.
            weightParamsView.expanded = false;
            weightParamsView.showPointer(weightParamsView.expanded, 0);
        } else {
            if (!weightParamsView.expanded) {
                weightParamsView.expanded = true;
                // Each level above 0 adds one step to halfStep, so with step 200 and halfStep 100,
                // levels 1 to 5 give 100, 300, 500, 700 and 900. Any other level keeps the
                // previous offset.
                switch (weightParamsView.level) {
                    case 0:
                        weightParamsView.offset = 0;
                        break;
                    case 1:
                        weightParamsView.offset = weightParamsView.halfStep;
                        break;
                    case 2:
                        weightParamsView.offset = weightParamsView.step
                                + weightParamsView.halfStep;
                        break;
                    case 3:
                        weightParamsView.offset = 2 * weightParamsView.step
                                + weightParamsView.halfStep;
                        break;
                    case 4:
                        weightParamsView.offset = 3 * weightParamsView.step
                                + weightParamsView.halfStep;
                        break;
                    case 5:
                        weightParamsView.offset = 4 * weightParamsView.step
                                + weightParamsView.halfStep;
                        break;
                    default:
                        break;
                }
                // The number animation starts before showPointer is called, using the weight
                // already stored on the view.
                weightParamsView.weightView
                        .setNumberWithAnim(weightParamsView.weight);
                weightParamsView.showPointer(weightParamsView.expanded,
                        weightParamsView.offset);
            }
        }
    }
}
