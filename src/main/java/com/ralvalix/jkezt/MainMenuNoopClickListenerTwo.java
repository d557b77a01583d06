/*
 * Click listener with an empty onClick, so clicks on the view it is set on have no effect, just as
 * with MainMenuNoopClickListener.
 */
package com.ralvalix.jkezt;

import android.view.View;

final class MainMenuNoopClickListenerTwo implements View.OnClickListener {
	final MainMenu menu;

	MainMenuNoopClickListenerTwo(MainMenu mainMenu) {
		this.menu = mainMenu;
	}

	public final void onClick(View view) {
	}
}
