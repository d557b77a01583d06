/*
 * Keeps MainMenu's looping banner in step with the user's swipes. It pauses the timed refresh
 * while the user drags and reschedules it once the pager settles. It also maps edge pages into the
 * range 1 to length-2 and highlights the matching indicator.
 */
package com.ralvalix.jkezt;

import android.support.v4.view.ViewPager;

final class MainMenuPageChangeListener implements ViewPager.OnPageChangeListener {
	final MainMenu menu;

	MainMenuPageChangeListener(MainMenu mainMenu) {
		this.menu = mainMenu;
	}

	public final void onPageScrollStateChanged(int state) {
		// In ViewPager, state 1 means dragging and state 2 means settling. Removing and then
		// reposting refreshTask restarts the 5-second delay after each swipe.
		if (state != 0) {
			if (1 == state) {
				this.menu.delayHandler.removeCallbacks(this.menu.refreshTask);
			} else if (2 == state) {
				this.menu.delayHandler.postDelayed(this.menu.refreshTask, 5000L);
			}
		}
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public final void onPageSelected(int position) {
		if (this.menu.slideViews.length > 1) {
			if (position <= 0) {
				this.menu.currentPage = this.menu.slideViews.length - 2;
				this.menu.viewPager.setCurrentItem(this.menu.currentPage, false);
			} else if (position > this.menu.slideViews.length - 2) {
				this.menu.currentPage = 1;
				this.menu.viewPager.setCurrentItem(this.menu.currentPage, false);
			} else {
				this.menu.currentPage = position;
			}

			// Indicators are zero-based, so page 1 lights indicator 0. With 5 slides, page 3
			// lights indicator 2.
			MainMenu.selectIndicator(this.menu, this.menu.currentPage - 1);
		}

	}
}
