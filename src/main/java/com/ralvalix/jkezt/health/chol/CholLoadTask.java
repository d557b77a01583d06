/*
 * When run, asks CholAdapter for one page of records by index and text, and hands the results to a
 * CholLoadCallback that wraps this task.
 */
package com.ralvalix.jkezt.health.chol;

final class CholLoadTask implements Runnable 
{
	final CholMain main;
	final int index;
	final String text;
	final boolean flag;

	CholLoadTask(CholMain main,int index,String text,boolean flag) 
	{
		this.main = main;
		this.index = index;
		this.text = text;
		this.flag = flag;
	}

	@Override
	public final void run()
	{
		CholAdapter.fetchPageList(main, index, text,
				new CholLoadCallback(this));	
	}
}
