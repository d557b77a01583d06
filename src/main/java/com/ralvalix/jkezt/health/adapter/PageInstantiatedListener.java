/*
 * Hook for reacting to a pager page once its view exists.
 */
package com.ralvalix.jkezt.health.adapter;

import android.view.View;

/**
 * Description: page被实例化后的回调
 */
public  interface PageInstantiatedListener {
	void onPageInstantiated(int position, View page);
}
