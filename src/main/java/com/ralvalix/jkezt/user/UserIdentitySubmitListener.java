/*
 * Checks and submits an 18-character identity number from the UserIdentity screen. It reads the
 * birth year from characters 6 to 9 and requires an age above 0 and at most 150. The number must
 * also differ from the stored identity, and the device must be online. Each failed check shows a
 * toast and stops. A passing number is returned under UserIdentity.EXTRA_KEY, the screen closes,
 * and UserIdentity.uploadIdentity sends it.
 */
package com.ralvalix.jkezt.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

final class UserIdentitySubmitListener implements View.OnClickListener {
	final UserIdentity identity;

	UserIdentitySubmitListener(UserIdentity identity) {
		this.identity = identity;
	}

	@Override
	public void onClick(View v) {
		String s = identity.identityEdit.getText().toString();
		if (NumberUtils.isEmpty(s)) {
			Toast.makeText(identity, "身份证号码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Only the length is checked here; the characters themselves are not checked apart from
		// the year digits below.
		if(s.length()!=18){
			Toast.makeText(identity, "请输入有效的身份证号码", Toast.LENGTH_SHORT).show();
			return;
		}
		
		try{
			//合法性判断
		int year = NumberUtils.parseInt(s.substring(6, 10));
		Calendar cal = Calendar.getInstance();
		// The age is the current calendar year minus the parsed year. A birth year equal to the
		// current year gives 0 and is rejected, and one more than 150 years back is rejected too.
		int yearAge = cal.get(Calendar.YEAR) - year;
		if(yearAge <= 0){
			Toast.makeText(identity, "请输入有效的身份证号码", Toast.LENGTH_SHORT).show();
			return;
		}
		if(yearAge > 150){
			Toast.makeText(identity, "请输入有效的身份证号码", Toast.LENGTH_SHORT).show();
			return;
		}
		}catch(Exception e){
			// Any exception thrown while taking the substring, parsing or reading the calendar
			// ends up here and gets the same invalid-number toast.
			Toast.makeText(identity, "请输入有效的身份证号码", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// 与原号码一样的就提示修改
		if(AppState.userInfo.getIdentity()!=null){
			// A null stored identity skips this duplicate check.
			if(AppState.userInfo.getIdentity().equals(s)){
				Toast.makeText(identity, "请修改身份证号码", Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// 判断网络情况
		if (!NetworkUtils.isNetworkConnected(identity)) {
			Toast.makeText(identity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
			return;
		}

		// 与列表页通信
		Bundle data = new Bundle();
		data.putString(UserIdentity.EXTRA_KEY, s);

		// The result is set before finish so the calling screen receives the number.
		identity.setResult(UserIdentity.requestCode, identity.getIntent().putExtras(data));
		identity.finish();
		AnimationHelper.slideInFromLeft(identity);
		try {
			// The upload runs after the screen has closed, and an encoding error is only printed.
			UserIdentity.uploadIdentity(identity, s);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
	}
}
