/*
 * Click handler that opens FatParamsMainActivity, passing the fragment's current FatData under the
 * "FatDataFlag" extra, and then runs the slide-in animation helper.
 */
package com.ralvalix.jkezt.health.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvalix.jkezt.health.fat.FatParamsMainActivity;
import com.ralvalix.jkezt.utils.AnimationHelper;

final class ScaleParamsClickListener implements View.OnClickListener {

    ScaleParamsClickListener(ScaleFragment scaleFragment) {
        fragment = scaleFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), FatParamsMainActivity.class);
        intent.putExtra("FatDataFlag", fragment.currentData);
        fragment.startActivity(intent);
        AnimationHelper.slideInFromRight(fragment.getActivity());
    }

    final ScaleFragment fragment;
}
