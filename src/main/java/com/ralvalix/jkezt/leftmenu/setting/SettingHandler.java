/*
 * Maps cache-clear message codes to long toasts using the application context: code 1 is the one
 * CacheClearTask sends, 0 shows the other text, and any other code is ignored.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SettingHandler extends Handler {
		final Setting setting;

		SettingHandler(Setting activity) {
			this.setting = activity;
		}

		// 提示清除缓存的结果
		public final void handleMessage(Message message) {
			switch (message.what) {
			case 0:
				Toast.makeText(setting.getApplicationContext(), "\u6587\u4ef6\u6216\u6587\u4ef6\u5939\u4e0d\u5b58\u5728", Toast.LENGTH_LONG)
						.show();
				break;
			case 1:
				Toast.makeText(setting.getApplicationContext(), "\u5220\u9664\u6210\u529f\uff01", Toast.LENGTH_LONG)
						.show();
				break;
			default:
				break;
			}

		}
	}
