/*
 * Submit handler: refuses empty input with a toast, otherwise creates the loading dialog if
 * needed, shows it and sends the text with a FeedBackSubmitCallback.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.LoadingDialog;

import java.io.UnsupportedEncodingException;

final class FeedBackSubmitListener implements View.OnClickListener {
		final FeedBack feedBack;
		final EditText inputText;

		FeedBackSubmitListener(FeedBack activity, EditText text) {
			this.feedBack = activity;
			this.inputText = text;
		}

		public final void onClick(View view) {
			try {
				// Only a zero length is refused; input of just spaces, such as two blanks with
				// length 2, is still sent.
				if (this.inputText.getText().length() == 0) {
					Toast.makeText(this.feedBack, "\u8bf7\u8f93\u5165\u6709\u6548\u7684\u610f\u89c1\u548c\u5efa\u8bae,\u8c22\u8c22", Toast.LENGTH_SHORT).show();
				} else {
					// The dialog is kept on the activity so the callback can dismiss the same
					// instance.
					if (feedBack.loadingDialog == null) {
						feedBack.loadingDialog = new LoadingDialog();
					}
					feedBack.loadingDialog.showProgress(this.feedBack, "\u6b63\u5728\u52a0\u8f7d");// 进度条对话框
					feedBack.feedBackRequest.send(this.inputText.getText().toString(),
							new FeedBackSubmitCallback(this.feedBack));
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}
	}
