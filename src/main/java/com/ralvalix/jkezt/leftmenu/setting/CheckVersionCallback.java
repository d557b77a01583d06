/*
 * Turns VersionChecker's answer into UI: a status other than "1" closes the check screen and opens
 * CheckVersion with the data, while "1" or a CONNECT_600 state shows the same message in red,
 * clears the saved update flag and allows closing. Any other connect state shows a failure
 * message.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.graphics.Color;

import com.ralvalix.jkezt.CheckVersion;
import com.ralvalix.jkezt.healthset.VersionListener;
import com.ralvalix.jkezt.model.VersionData;
import com.ralvalix.jkezt.utils.ConnectUtils;

final class CheckVersionCallback implements VersionListener {
		final CheckNewVersion checkNewVersion;

		CheckVersionCallback(CheckNewVersion activity) {
			this.checkNewVersion = activity;
		}

		public final void onVersionData(VersionData data) {
			// A null status becomes "0", which falls into the not-"1" branch; for example a
			// response without status opens CheckVersion.
			if (data.getStatus() == null) {// 若data的status为空，则设置为0
				data.setStatus("0");
			}

			if (!"1".equals(data.getStatus())) {
				this.checkNewVersion.finish();// 关闭当前页面
				CheckVersion.start(this.checkNewVersion, data);
			} else {
				checkNewVersion.statusText.setText("\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c");// 文本提示当前已是最新版本，即不需要更新
				checkNewVersion.statusText.setTextColor(Color.rgb(255, 0, 0));
				checkNewVersion.finished = true;
				// Clearing the flag means Setting builds its version row without the hint the next
				// time it is created.
				checkNewVersion.versionChecker.saveUpdateFlag(this.checkNewVersion, false);
			}

		}

		public final void onVersionState(ConnectUtils.CONNECTSTATE state) {
			checkNewVersion.finished = true;
			if (ConnectUtils.CONNECTSTATE.CONNECT_600 == state) {
				checkNewVersion.statusText.setText("\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c");
				checkNewVersion.versionChecker.saveUpdateFlag(this.checkNewVersion, false);
			} else {
				checkNewVersion.statusText.setText("\u83b7\u53d6\u5931\u8d25");
			}

			checkNewVersion.statusText.setTextColor(Color.rgb(255, 0, 0));
		}
	}
