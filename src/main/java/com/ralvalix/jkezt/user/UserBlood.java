/*
 * Blood type picker. Each of the four choices routes to selectBloodType with its label, and cancel
 * finishes the screen. Selecting needs a network connection. It then returns the choice under
 * EXTRA_KEY with the stored result code, finishes, and starts the upload with a callback bound to
 * the finishing activity.
 */
package com.ralvalix.jkezt.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.model.UserInfoListModel;
import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.NetworkUtils;

import java.io.UnsupportedEncodingException;

/**
 * 选择血型
 */
public class UserBlood extends Activity {
	public static String EXTRA_KEY = "UserBlood";
	/**
	 * Set by start() to the caller's request code and used as the result code.
	 */
	static int resultCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_user_blood);
		((TextView) findViewById(R.id.tv_a)).setOnClickListener(new BloodTypeAListener(this));
		((TextView) findViewById(R.id.tv_b)).setOnClickListener(new BloodTypeBListener(this));
		((TextView) findViewById(R.id.tv_o)).setOnClickListener(new BloodTypeOListener(this));
		((TextView) findViewById(R.id.tv_ab)).setOnClickListener(new BloodTypeAbListener(this));
		((TextView) findViewById(R.id.cancel)).setOnClickListener(new BloodFinishListener(this));
	}

	public static void start(Context context, int requestCode) {
		Intent intent = new Intent(context, UserBlood.class);
		// Stored before the launch, so selectBloodType can read it.
		resultCode = requestCode;
		((Activity) context).startActivityForResult(intent, requestCode);
		AnimationHelper.slideInFromBottom(context);
	}

	/*返回所选血型并上传*/
	static void selectBloodType(UserBlood activity, String blood) {
		// Offline, the screen stays open and nothing is returned or uploaded.
		if (!NetworkUtils.isNetworkConnected(activity)) {
			Toast.makeText(activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
		} else {
			Bundle bundle = new Bundle();
			bundle.putString(EXTRA_KEY, blood);
			// The result is set before finish(), so the caller receives it.
			activity.setResult(resultCode, activity.getIntent().putExtras(bundle));
			activity.finish();
			AnimationHelper.slideInFromUp(activity);
			try {
				new UserInfoUploader().saveUserInfo(activity, blood, UserInfoListModel.USERINFOFLAG.FLAG_BLOOD, new BloodUploadCallback(activity));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
}
