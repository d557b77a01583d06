package com.ralvalix.jkezt.control;

public class SelectionListener {


	public void onSelected(int index)
	{
		
	}
}
