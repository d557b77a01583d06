/*
 * Calls MainMenu.releaseSession whenever the view it is attached to is clicked, and does nothing
 * else.
 */
package com.ralvalix.jkezt;

import android.view.View;

/**
 * 
 * 监听器
 * 
 */
final class MainMenuMoreClickListener implements View.OnClickListener {
	final MainMenu menu;

	MainMenuMoreClickListener(MainMenu mainMenu) {
		this.menu = mainMenu;
	}

	public final void onClick(View view) {
		this.menu.releaseSession();
	}
}
