/*
 * Handles the result of uploading a new measurement. On success and on failure alike, the record
 * is added to BsMain.records, the list is re-sorted and refreshList is called, so the reading
 * stays in the local list either way. On success the added element is the BsData the repository
 * passes back. CONNECT_601 adds a second toast before the failure toast.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class UploadCallback implements BsLoadListener {
	final BsMain main;
	final BsData data;

	UploadCallback(BsMain main, BsData data) {
		this.main = main;
		this.data = data;
	}

	@Override
	public final void onDataLoaded(List bsDataList, BsData data) {
		Toast.makeText(main, "数据上传成功", Toast.LENGTH_SHORT).show();
		main.records.add(data);
		Collections.sort(main.records, main.dataComparator);
		BsMain.refreshList(main, this.data);
	}

	@Override
	public final void onStateChanged(CONNECTSTATE connectState) {
		if (connectState ==CONNECTSTATE.CONNECT_601){
			Toast.makeText(main, "不是我们的设备！", Toast.LENGTH_SHORT).show();
		}
		Toast.makeText(main, "数据上传失败", Toast.LENGTH_SHORT).show();
		main.records.add(data);
		Collections.sort(main.records, main.dataComparator);
		BsMain.refreshList(main, this.data);
	}
}
