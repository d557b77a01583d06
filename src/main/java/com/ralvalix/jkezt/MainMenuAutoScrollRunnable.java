/*
 * Moves MainMenu's banner forward one page with animation, wrapping inside the range 1 to
 * length-2. It shares slideViews and currentPage with MainMenuPageChangeListener.
 */
package com.ralvalix.jkezt;

final class MainMenuAutoScrollRunnable implements Runnable {
	final MainMenu menu;

	MainMenuAutoScrollRunnable(MainMenu mainMenu) {
		this.menu = mainMenu;
	}

	/**
	 * 页面自动滚动task
	 */
	public final void run() {
		if (this.menu.slideViews.length > 1) {
			// Example with 5 slides: page 0 jumps to 3, any page above 3 wraps to 1, and page 2
			// advances to 3.
			if (this.menu.currentPage <= 0) {
				this.menu.currentPage = this.menu.slideViews.length - 2;
				this.menu.viewPager.setCurrentItem(this.menu.currentPage, true);
			} else if (this.menu.currentPage > this.menu.slideViews.length - 2) {
				this.menu.currentPage = 1;
				this.menu.viewPager.setCurrentItem(this.menu.currentPage, true);
			} else {
				MainMenu mainMenu = this.menu;
				mainMenu.currentPage++;
				this.menu.viewPager.setCurrentItem(this.menu.currentPage, true);
			}
		}

	}
}
