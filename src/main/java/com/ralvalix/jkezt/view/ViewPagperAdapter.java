/*
 * PagerAdapter over a fixed array of views: each page's view is added to the container when
 * instantiated and returned as its key, so isViewFromObject is an identity check, and destroyItem
 * removes the view again.
 */
package com.ralvalix.jkezt.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 一组固定页面 (图片) 的 ViewPager 适配器
 */
public class ViewPagperAdapter extends PagerAdapter {

	private final View[] pages;

	public ViewPagperAdapter(View[] pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages[position]);
		return pages[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
