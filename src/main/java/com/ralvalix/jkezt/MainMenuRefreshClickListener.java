/*
 * Asks MainMenu's sliding menu to refresh on click, the same call MainMenuRefreshRunnable makes
 * when run.
 */
package com.ralvalix.jkezt;

import android.view.View;

/**
 * 
 * 点击监听器
 * 
 */
final class MainMenuRefreshClickListener implements View.OnClickListener {
	final MainMenu menu;

	MainMenuRefreshClickListener(MainMenu mainMenu) {
		this.menu = mainMenu;
	}

	public final void onClick(View view) {
		this.menu.slidingMenu.refresh();
	}
}
