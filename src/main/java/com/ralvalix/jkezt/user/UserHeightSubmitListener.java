/*
 * Checks and submits a new height from the UserHeight screen. The value must be non-empty, differ
 * from the stored height and fall in range, and the device must be online. Each failed check shows
 * a toast and returns. A passing value is returned to the caller under UserHeight.EXTRA_KEY, then
 * the screen closes and UserHeight.uploadHeight sends it.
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

final class UserHeightSubmitListener implements View.OnClickListener{
	final UserHeight height;
	
	UserHeightSubmitListener(UserHeight height) {
		this.height = height;
	}

	@Override
	public void onClick(View v) {
		String h = height.heightEdit.getText().toString();
		if(NumberUtils.isEmpty(h)){
			Toast.makeText(height, "请输入有效身高", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The comparison is on text, so with a stored height of 170 the input "170" is rejected
		// here, while "0170" passes this check and goes on to the range test.
		if((""+AppState.userInfo.getHeight()).equals(h)){
			Toast.makeText(height, "请修改身高", Toast.LENGTH_SHORT).show();
			return;
		}
		
		
		//合法性判断
		int hl = NumberUtils.parseInt(h);
		// The accepted range is 100 to 230 inclusive: 100 and 230 pass, while 99 and 231 are
		// rejected.
		if(hl < 100 || hl > 230){
			Toast.makeText(height, "请输入有效范围内的身高", Toast.LENGTH_SHORT).show();
			return;
		}
		
		//判断网络情况
		if(!NetworkUtils.isNetworkConnected(height)){
			Toast.makeText(height, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
			return;
		}

		//与列表页通信
		Bundle data = new Bundle();
		data.putString(UserHeight.EXTRA_KEY, h);

		// Setting the result before finish lets the caller read the new height from the intent
		// extras.
		height.setResult(UserHeight.requestCode, height.getIntent().putExtras(data));
		height.finish();
		//动画
		AnimationHelper.slideInFromLeft(this.height);
		
		try {
			// The upload happens after finish, and an encoding error is only printed.
			UserHeight.uploadHeight(height, h);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
