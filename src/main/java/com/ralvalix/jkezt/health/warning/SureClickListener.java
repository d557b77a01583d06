/*
 * Handles the confirm button on the number-entry screen. It reads the typed number, rejects
 * non-empty input shorter than three characters, and refuses a number equal to the one already
 * stored in AppState's warning settings for the slot being edited. With a network connection, it
 * returns the number to the caller as the activity result, closes the screen and uploads the
 * number through a WarningSettingSaver kept on the activity.
 */
package com.ralvalix.jkezt.health.warning;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.hwarning.WarningSettingSaver;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

final class SureClickListener implements View.OnClickListener{

	final WarningSetNumber activity;

    SureClickListener(WarningSetNumber warningsetnumber)
    {
        activity = warningsetnumber;
    }

	@Override
	public final void onClick(View view) {
		String s = activity.numberInput.getText().toString();
		// An empty string passes this check, so a number can be cleared: "12" is rejected and
		// "123" is accepted.
		if (!NumberUtils.isEmpty(s)&&s.length()<3) {
			Toast.makeText(activity, "请输入有效号码", Toast.LENGTH_SHORT).show();
		}else {
			// Each slot type is compared only with its own stored number. The three BP slots are
			// checked against the doctor, family and friend numbers, and the three SG slots
			// against their three numbers; any other type skips the check.
			if (WARNINGSETTYPE.TYPE_BPNUM1 == activity.warningData.getType()) {
				if (AppState.warningSet.contacts.getDoctorTel() != null&&AppState.warningSet.contacts.getDoctorTel().equals(s)) {
					Toast.makeText(activity, "号码相同请修改", Toast.LENGTH_SHORT).show();
					return;
				}
			}else if (WARNINGSETTYPE.TYPE_BPNUM2 == activity.warningData.getType()) {
				if (AppState.warningSet.contacts.getFamilyTel() != null&&AppState.warningSet.contacts.getFamilyTel().equals(s)) {
					Toast.makeText(activity, "号码相同请修改", Toast.LENGTH_SHORT).show();
					return;
				}
			}else if (WARNINGSETTYPE.TYPE_BPNUM3 == activity.warningData.getType()) {
				if (AppState.warningSet.contacts.getFriendTel() != null&&AppState.warningSet.contacts.getFriendTel().equals(s)) {
					Toast.makeText(activity, "号码相同请修改", Toast.LENGTH_SHORT).show();
					return;
				}
			}else if (WARNINGSETTYPE.TYPE_SGNUM1 == activity.warningData.getType()) {
				if (AppState.warningSet.sgSettings.getSgTel1() != null&&AppState.warningSet.sgSettings.getSgTel1().equals(s)) {
					Toast.makeText(activity, "号码相同请修改", Toast.LENGTH_SHORT).show();
					return;
				}
			}else if (WARNINGSETTYPE.TYPE_SGNUM2 == activity.warningData.getType()) {
				if (AppState.warningSet.sgSettings.getSgTel2() != null&&AppState.warningSet.sgSettings.getSgTel2().equals(s)) {
					Toast.makeText(activity, "号码相同请修改", Toast.LENGTH_SHORT).show();
					return;
				}
			}else if (WARNINGSETTYPE.TYPE_SGNUM3 == activity.warningData.getType()) {
				if (AppState.warningSet.sgSettings.getSgTel3() != null&&AppState.warningSet.sgSettings.getSgTel3().equals(s)) {
					Toast.makeText(activity, "号码相同请修改", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			if (!NetworkUtils.isNetworkConnected(activity)) {
				Toast.makeText(activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
			}else {
				// The result travels on the activity's own launching intent under
				// EXTRA_WARNING_DATA, with the request code read in onCreate used as the result
				// code.
				Bundle bundle=new Bundle();
				bundle.putString(WarningSetNumber.EXTRA_WARNING_DATA, s);
				activity.setResult(WarningSetNumber.resultCode, activity.getIntent().putExtras(bundle));
				activity.finish();
				AnimationHelper.slideInFromLeft(activity);
				// A cleared number is uploaded as the literal text "null", which is the same text
				// onCreate turns back into an empty field.
				if (s.equals("")) {
					s="null";
				}
				// The saver is created on the first confirm and reused on later ones.
				if (activity.numberSetter==null) {
					activity.numberSetter=new WarningSettingSaver();
				}
				activity.numberSetter.upload(activity, s, null, 
						activity.warningData.getType(), 
						new SaveResultCallback(activity));
			}
		}
		
	}	
}
