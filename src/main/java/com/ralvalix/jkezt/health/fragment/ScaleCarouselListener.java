/*
 * Handles each page the ScaleFragment carousel creates. The adapter position is mapped onto the
 * fragment's fixed ring of page views, and the fragment fills the page that follows. When the
 * first page comes up, the fat-record widgets are rebound to the shown view.
 */
package com.ralvalix.jkezt.health.fragment;

import android.view.View;

import com.ralvalix.jkezt.health.adapter.PageInstantiatedListener;
import com.ralvalix.jkezt.health.fat.FatData;
import com.ralvalix.jkezt.health.fat.FatViewUtils;

final class ScaleCarouselListener implements PageInstantiatedListener {

    ScaleCarouselListener(ScaleFragment scaleFragment) {
        fragment = scaleFragment;
    }

    @Override
    public final void onPageInstantiated(int position, View view) {
        FatData fatData;
        // Adapter positions can run past the number of page views, so the modulo folds them into
        // the ring; with 3 views, position 7 gives index 1.
        int index = position % fragment.pageViews.length;
        (new StringBuilder("index + :")).append(index);
        // The last index wraps round to view 0 as its follower, so with 3 views index 2 fills
        // pageViews[0], while index 0 fills pageViews[1].
        if (fragment.pageViews.length - 1 == index) {
            fragment.switchRecord(index, fragment.pageViews[0]);
        } else {
            fragment.switchRecord(index, fragment.pageViews[index + 1]);
        }
        if (index == 0) {
            // With an empty record list only the views are bound; the record binding below runs
            // only when pagerMode is neither 0 nor 1.
            if (fragment.fatRecords.size() == 0) {
                fragment.bindViews(view);
            } else if (fragment.pagerMode != 0 && 1 != fragment.pagerMode) {
                fragment.bindViews(view);
                // The record at currentIndex becomes currentData, which the params click listener
                // passes to the parameters screen.
                fatData = (FatData) fragment.fatRecords.get(fragment.currentIndex);
                fragment.currentData = fatData;
                if (fragment.fatRecords.size() > 1)
                    fragment.fatRecords.get(1 + fragment.currentIndex);
                fragment.getActivity();
                FatViewUtils.bindBodyData(fatData, fragment.weightText,
                        fragment.dialImage, fragment.timeText, fragment.fatText,
                        fragment.typeText, fragment.stateText, fragment.scoreText);
            }
        }
    }

    final ScaleFragment fragment;
}
