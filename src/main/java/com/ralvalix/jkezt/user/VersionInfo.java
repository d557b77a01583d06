/*
 * Fragment page that shows the app's version name and a check button. checkVersion puts up a
 * progress dialog first, then hands the check to VersionChecker, whose result goes to a
 * VersionResultCallback bound to this fragment.
 */
package com.ralvalix.jkezt.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvalix.jkezt.R;
import com.ralvalix.jkezt.healthset.VersionChecker;
import com.ralvalix.jkezt.utils.AndroidVersion;
import com.ralvalix.jkezt.utils.LoadingDialog;

/**
 * 用户中心的版本信息页：当前版本，检查新版本
 */
public class VersionInfo extends Fragment {
	LoadingDialog loadingDialog = new LoadingDialog();
	VersionChecker versionChecker = new VersionChecker();

	/**
	 * Both calls need the fragment to be attached, since getActivity() supplies the context.
	 */
	static void checkVersion(VersionInfo versionInfo) {
		versionInfo.loadingDialog.showProgress(versionInfo.getActivity(), "正在检查新版本");
		versionInfo.versionChecker.checkVersion(versionInfo.getActivity(), new VersionResultCallback(versionInfo));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.ls_jkez_user_versioninfo, container, false);
		((TextView) view.findViewById(R.id.tv_version)).setText("版本号:" + AndroidVersion.getAppVersionName(getActivity()));
		view.findViewById(R.id.btn_check).setOnClickListener(new VersionCheckListener(this));
		return view;
	}
}
