/*
 * Empty onTabSelected hook that FragmentSwitcher calls with the selected index.
 */
package com.ralvalix.jkezt.control;

public class SelectionListener {


	public void onTabSelected(int index)
	{
		
	}
}
