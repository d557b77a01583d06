/*
 * Runnable that asks HumanApi to load a page of weight records for the stored position and tag.
 * The results go to a WeightLoadCallback built around this runnable, which gives the callback
 * access to these fields.
 */
package com.ralvalix.jkezt.health.fragment;

import com.ralvalix.jkezt.health.human.HumanApi;

final class WeightLoadRunnable implements Runnable {

    WeightLoadRunnable(WeightFragment weightFragment, int position, String tag, boolean flag) {
        fragment = weightFragment;
        this.position = position;
        this.tag = tag;
        this.flag = flag;
    }

    @Override
    public final void run() {
        HumanApi.loadPageList(fragment.getActivity(), position, tag, new WeightLoadCallback(this));
    }

    final boolean flag;
    final WeightFragment fragment;
    final int position;
    final String tag;
}
