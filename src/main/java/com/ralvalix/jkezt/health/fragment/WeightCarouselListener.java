/*
 * Handles each page the WeightFragment carousel creates. The adapter position is folded onto the
 * fragment's ring of result views, and the fragment shows the neighbouring record on the page that
 * follows. When the first page comes up, the weight-record widgets are rebound to the shown view.
 */
package com.ralvalix.jkezt.health.fragment;

import android.view.View;

import com.ralvalix.jkezt.health.adapter.PageInstantiatedListener;
import com.ralvalix.jkezt.health.human.HumanData;
import com.ralvalix.jkezt.health.human.HumanResultBinder;

final class WeightCarouselListener implements PageInstantiatedListener {

    WeightCarouselListener(WeightFragment weightFragment) {
        fragment = weightFragment;
    }

    @Override
    public final void onPageInstantiated(int position, View view) {
        HumanData humandata;
        // Positions can exceed the number of result views, so the modulo wraps them; with 4 views,
        // position 9 gives index 1.
        int index = position %  fragment.resultViews.length;
        (new StringBuilder("index + :")).append(index);
        // The last index uses view 0 as its follower, so with 4 views index 3 fills
        // resultViews[0].
        if ( fragment.resultViews.length - 1 == index) {
            WeightFragment.showAdjacentRecord(fragment, index, fragment.resultViews[0]);
        } else {
            WeightFragment.showAdjacentRecord(fragment, index, fragment.resultViews[index + 1]);
        }
        if (index == 0) {
            // With no records only the views are bound; the record is bound to the widgets only
            // when scrollDirection is neither 0 nor 1.
            if (fragment.records.size() == 0) {
                fragment.bindViews(view);
            } else if (fragment.scrollDirection != 0 && 1 != fragment.scrollDirection) {
                fragment.bindViews(view);
                // The record at currentIndex supplies the time, state, dial, result and type
                // widgets through HumanResultBinder.
                humandata = (HumanData)  fragment.records.get(fragment.currentIndex);
                if ( fragment.records.size() > 1)
                     fragment.records.get(1 + fragment.currentIndex);
                fragment.getActivity();
                HumanResultBinder.bind(humandata,  fragment.timeText,  fragment.stateText,  fragment.dialImage,  fragment.resultText,
                        fragment.typeText);
            }
        }
    }

    final WeightFragment fragment;
}
