/*
 * A Runnable that asks HumanApi for one page of human data for a user, handing itself to a
 * LoadDataCallback so that the callback can read its page index and activity.
 */
package com.ralvalix.jkezt.health.human;

/**
 * @desc 加载数据的任务
 * 
 */
final class LoadDataTask implements Runnable
{
	final HumanMain activity;
	final int pageIndex;
	final String query;
	final boolean refresh;

	LoadDataTask( HumanMain activity, int pageIndex, String userId, boolean needRefresh )
	{
		this.activity = activity;
		this.pageIndex = pageIndex;
		this.query = userId;
		this.refresh = needRefresh;
	}

	@Override
	public final void run()
	{
		HumanApi.loadPageList( activity, pageIndex, query, new LoadDataCallback( this ) );
	}
}
