/*
 * Action run from the clear-cache prompt: onStart removes the image storage directory tree and the
 * cached ECG files, then posts message 1 so SettingHandler shows its result toast on the handler's
 * thread; onEnd does nothing.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import com.ralvalix.jkezt.callback.ActionCallback;
import com.ralvalix.jkezt.health.ecg.EcgAdapter;
import com.ralvalix.jkezt.healthinfo.imagecache.EcgStorage;
import com.ralvalix.jkezt.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

final class CacheClearTask implements ActionCallback {
		final Setting setting;

		CacheClearTask(Setting activity) {
			this.setting = activity;
		}

		public final void onStart() {
			File file = new File(EcgStorage.getStoragePath());
			setting.deleteRecursively(file);
			
			try{
				// 清除心电图缓存
				FileUtils.deleteRecursive(EcgAdapter.ecgPath);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// Sent even if either deletion failed, since the exceptions above are only printed.
			setting.cacheHandler.sendEmptyMessage(1);
		}

		public final void onEnd() {
		}

	}
