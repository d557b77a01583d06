/*
 * Receives the outcome of uploading an edited contact number and reports problems to the user with
 * short toasts on the owning activity.
 */
package com.ralvalix.jkezt.health.warning;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.WarningSaveListener;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

final class SaveResultCallback implements WarningSaveListener{

	final WarningSetNumber activity;

    SaveResultCallback(WarningSetNumber warningSetNumber)
    {
        activity = warningSetNumber;
    }

	@Override
	public void onResult(CONNECTSTATE connectstate) {
		// A 200 state needs no feedback. Only a 600 state shows the modify-failed message, and any
		// other state is ignored.
		if (connectstate==CONNECTSTATE.CONNECT_200) {
			
		}else if(connectstate==CONNECTSTATE.CONNECT_600){
			Toast.makeText(activity, "数据修改失败", Toast.LENGTH_SHORT).show();
		}
		
	}

	@Override
	public void onFailure() {
		Toast.makeText(activity, "数据上传失败,请重新上传", Toast.LENGTH_SHORT).show();
	}
}
