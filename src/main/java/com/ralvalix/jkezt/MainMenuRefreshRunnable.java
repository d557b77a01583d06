/*
 * Runnable that refreshes MainMenu's sliding menu each time it runs.
 */
package com.ralvalix.jkezt;

final class MainMenuRefreshRunnable implements Runnable {
	final MainMenu menu;

	MainMenuRefreshRunnable(MainMenu mainMenu) {
		this.menu = mainMenu;
	}

	public final void run() {
		this.menu.slidingMenu.refresh();
	}
}
