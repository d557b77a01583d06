/*
 * Shows a two-button screen: the cancel view closes it through ExitAppCancelListener, and the
 * confirm view hands off to ExitAppConfirmListener, which closes it and clears the stored login
 * data.
 */
package com.ralvalix.jkezt.leftmenu.exit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ralvalix.jkezt.R;

/**
 * 退出当前应用
 */
public class ExitApp extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ls_jkez_exit_app);
		
		TextView cancel = (TextView) findViewById(R.id.tv_cancel);
		cancel.setOnClickListener(new ExitAppCancelListener(this));
		
		TextView sure = (TextView) findViewById(R.id.tv_sure);
		sure.setOnClickListener(new ExitAppConfirmListener(this));
	}

}
