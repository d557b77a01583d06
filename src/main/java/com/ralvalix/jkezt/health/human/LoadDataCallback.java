/*
 * Receives the result of one LoadDataTask page request and applies it to the HumanMain screen. On
 * a status report it shows a toast. On loaded data it merges the page into the activity's
 * dataList, sorts the list again, and then either moves the pager by one page or shows the current
 * record, depending on loadDirection. Both paths end by re-enabling pager swiping and dismissing
 * the progress dialog.
 */
package com.ralvalix.jkezt.health.human;

import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.Collections;
import java.util.List;

final class LoadDataCallback implements HumanDataCallback
{
	final LoadDataTask task;

	LoadDataCallback( LoadDataTask task )
	{
		this.task = task;
	}

	@Override
	public final void onStatus( ConnectUtils.CONNECTSTATE connectState )
	{
		// The CONNECT_600 state gets the no-more-data toast, and every other state gets the
		// check-network toast.
		if ( connectState == ConnectUtils.CONNECTSTATE.CONNECT_600 )
		{
			Toast.makeText( task.activity, "没有数据啦", Toast.LENGTH_SHORT ).show();
		}
		else
		{
			Toast.makeText( task.activity, "请先检查网络", Toast.LENGTH_SHORT ).show();
		}

		// 可以触摸
		task.activity.viewPager.setScanScroll( true );

		// 关闭正在加载的对话框
		task.activity.progressDialog.dismissProgress();
	}

	@Override
	public final void onLoaded( List list, HumanData humanData )
	{
		// Page 0 is a fresh load, so old entries are dropped and the current index is reset before
		// the new ones are appended.
		if ( 0 == task.pageIndex )
		{
			// 清空之前的数据
			task.activity.dataList.removeAll( task.activity.dataList );

			// 初始化限制
			HumanMain.resetCurrentIndex(task.activity, 0 );
		}

		// 添加最新数据
		task.activity.dataList.addAll( list );

		// 如果第一条或者最后一条放置到正确的位置
		Collections.sort( task.activity.dataList, task.activity.dataComparator );
		// The pager position is read after sorting. Direction 0 posts the previous page number to
		// handler5, direction 1 posts the next one, and any other value shows a record instead.
		int tmpCurrentPage = task.activity.viewPager.getCurrentItem();
		if ( 0 == task.activity.loadDirection )
		{
			// 初始化请求的限制为未请求
			HumanMain.resetCurrentIndex(task.activity, 0 );

			task.activity.firstResultPage = 1;
			task.activity.lastResultPage = task.activity.pagerAdapter.getInstantiateFlag();
			task.activity.pagerAdapter.setFlags( task.activity.firstResultPage, task.activity.lastResultPage );

			task.activity.handler5.sendEmptyMessage( tmpCurrentPage - 1 );
		}
		else if ( 1 == task.activity.loadDirection )
		{
			task.activity.firstResultPage = task.activity.pagerAdapter.getDestroyFlag();
			task.activity.lastResultPage = 1;
			task.activity.pagerAdapter.setFlags( task.activity.firstResultPage, task.activity.lastResultPage );

			task.activity.handler5.sendEmptyMessage( tmpCurrentPage + 1 );
		}
		else
		{
			if ( task.activity.dataList.size() != 0 )
			{
				// currentIndex must lie inside the list; the entry after it in sorted order is
				// used as the comparison record.
				HumanData currData = task.activity.dataList.get( task.activity.currentIndex );
				HumanData lastData = null;
				if ( task.activity.dataList.size() > 1 )
				{
					// 设置上次数据
					lastData = task.activity.dataList.get( task.activity.currentIndex + 1 );
				}

				// With uploading on, HumanSaveTask receives both records and runs on the UI
				// thread; otherwise only the current record is bound to the result views.
				if (  AppState.uploadEnabled )
				{
					task.activity.runOnUiThread( new HumanSaveTask( this, currData, lastData ) );
				}
				else
				{
					HumanResultBinder.bind( currData, task.activity.timeText, task.activity.stateText, task.activity.dialImage, task.activity.resultText, task.activity.unitText );
				}
			}
		}

		// 可以触摸
		task.activity.viewPager.setScanScroll( true );

		// 关闭正在加载的对话框
		task.activity.progressDialog.dismissProgress();
	}
}
