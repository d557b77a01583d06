/*
 * Clicks on any view using this listener produce no action, because onClick has an empty body.
 */
package com.ralvalix.jkezt;

import android.view.View;

final class MainMenuNoopClickListener implements View.OnClickListener {
	final MainMenu menu;

	MainMenuNoopClickListener(MainMenu mainMenu) {
		this.menu = mainMenu;
	}

	public final void onClick(View view) {
	}
}
