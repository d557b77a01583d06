/*
 * Routes a tap on an input-list row by the row's flag: the date row opens the activity's date
 * dialog, the hour row opens its time dialog, and every other row opens the value-entry dialog
 * through UaInput.showValueDialog.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.jkezt.health.warning.InputListData;
import com.ralvalix.jkezt.health.warning.InputListData.INPUTFLAG;

/**
 * @ClassName: ItemClickListener 
 * @Description: TODO(UA输入框项目点击监听) 
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final UaInput activity;
	
	ItemClickListener(UaInput activity){
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		InputListData data = (InputListData) activity.adapter.getItem(position);

		if (INPUTFLAG.FLAG_DATE == data.getFlag()) {
			activity.dateDialog.show();
		} else if (INPUTFLAG.FLAG_HOUR == data.getFlag()) {
			activity.timeDialog.show();
		} else {
			UaInput.showValueDialog(activity);
		}
	}
}
