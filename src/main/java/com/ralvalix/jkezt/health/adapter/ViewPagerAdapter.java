/*
 * Pages through a fixed array of views without end: getCount reports Integer.MAX_VALUE, and each
 * position maps to views[position % length], so the same view objects are removed and added again
 * as the pager scrolls. Two one-shot flags, set with setFlags, change how pages are added. When
 * instantiateFlag is 1, the next page is added without notifying the listener and the flag is
 * cleared. When destroyFlag is 1, the listener is also skipped, and the flag is cleared on the
 * next destroy.
 */
package com.ralvalix.jkezt.health.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class ViewPagerAdapter extends PagerAdapter {

	private View[] views;
	private int destroyFlag = 0;
	private int instantiateFlag = 0;

	private PageInstantiatedListener listener;
	
	public final int getDestroyFlag(){
		return destroyFlag;
	}

	public ViewPagerAdapter(View[] views) {
		super();
		this.views = views;
	}

	public final void setFlags(int destroyFlag, int instantiateFlag) {
		this.destroyFlag = destroyFlag;
		this.instantiateFlag = instantiateFlag;
	}


	public final void setListener(PageInstantiatedListener listener) {
		this.listener = listener;
	}


	public final int getInstantiateFlag() {
		return instantiateFlag;
	}


	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page is keyed by its own view, which is what instantiateItem returns.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		position = position % views.length;
		
		new StringBuilder("destory: ").append(position);

		if (instantiateFlag ==1) {
			container.removeView(views[position]);
		} else if (destroyFlag == 1) {
			container.removeView(views[position]);
			destroyFlag = 0;
		} else {
			container.removeView(views[position]);
		}
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Example: with 3 views, position 7 gives index 7 % 3 = 1.
		int index = position % views.length;
		
		new StringBuilder("instantiate: ").append(index);

		View view = views[index];
		if (instantiateFlag ==1) {
			instantiateFlag = 0;
			container.addView(view, 0);
		} else if (destroyFlag == 1) {
			container.addView(view, 0);
		} else {
			if (listener != null) {
				// The listener receives the raw pager position, not the wrapped index.
				listener.onPageInstantiated(position, view);
			}
			container.addView(views[index], 0);
		}
		return view;
	}

}
