/*
 * Click handler that opens the FatReference screen from the fragment's activity and then runs the
 * slide-in animation helper.
 */
package com.ralvalix.jkezt.health.fragment;

import android.view.View;

import com.ralvalix.jkezt.health.fat.FatReference;
import com.ralvalix.jkezt.utils.ActivityStarter;
import com.ralvalix.jkezt.utils.AnimationHelper;

final class ScaleReferenceClickListener implements View.OnClickListener {

    ScaleReferenceClickListener(ScaleFragment scaleFragment) {
        fragment = scaleFragment;
    }

    @Override
    public final void onClick(View view) {
        ActivityStarter.startActivity(fragment.getActivity(), FatReference.class);
        AnimationHelper.slideInFromRight(fragment.getActivity());
    }

    final ScaleFragment fragment;
}
