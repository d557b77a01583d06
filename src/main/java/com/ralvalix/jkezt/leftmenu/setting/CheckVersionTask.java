/*
 * Runnable posted by CheckNewVersion; on run it starts the version request with a
 * CheckVersionCallback bound to the same activity.
 */
package com.ralvalix.jkezt.leftmenu.setting;

final class CheckVersionTask implements Runnable {
		final CheckNewVersion checkNewVersion;

		CheckVersionTask(CheckNewVersion activity) {
			this.checkNewVersion = activity;
		}

		public final void run() {
			checkNewVersion.versionChecker.checkVersion(checkNewVersion, new CheckVersionCallback(this.checkNewVersion));
		}
}
