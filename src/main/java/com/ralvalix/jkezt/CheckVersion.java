/*
 * Update prompt that shows a VersionData passed in by start. On confirm it starts UpdateService;
 * on cancel it saves an update flag through VersionChecker. onCreate copies the version name and
 * download URL into AppState, where they stay after this screen closes.
 */
package com.ralvalix.jkezt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.healthset.VersionChecker;
import com.ralvalix.jkezt.model.VersionData;
import com.ralvalix.jkezt.server.UpdateService;
import com.ralvalix.jkezt.utils.AnimationHelper;

public class CheckVersion extends Activity implements OnClickListener {

	public static void start(Context context, VersionData version) {
		Intent intent = new Intent(context, CheckVersion.class);
		Bundle bundle = new Bundle();
		// The key must match the one read in onCreate.
		bundle.putSerializable("CheckVersion", version);
		intent.putExtras(bundle);
		((Activity) context).startActivity(intent);
		AnimationHelper.slideInFromTop(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_check_version);
		TextView version = (TextView) findViewById(R.id.tv_version);
		TextView content = (TextView) findViewById(R.id.tv_content);
		TextView cancel = (TextView) findViewById(R.id.tv_cancel);
		TextView sure = (TextView) findViewById(R.id.tv_sure);
		cancel.setOnClickListener(this);
		sure.setOnClickListener(this);
		VersionData versionData = (VersionData) getIntent().getExtras()
				.getSerializable("CheckVersion");
		// Stored in AppState before either button can be pressed.
		AppState.versionName = versionData.getVersion();
		AppState.updateUrl = versionData.getUrl();
		version.setText("最新版本(" + versionData.getVersion() + ")");
		// "#" in the content marks line breaks; "a#b" shows as two lines.
		content.setText(versionData.getContent().replaceAll("#", "\n"));
	}

	@Override
	public void onClick(View v) {
		// One handler serves both buttons: each branch closes the screen with the slide animation
		// first, then saves the flag on cancel or starts the service on confirm.
		int resID = v.getId();

		if (resID == R.id.tv_cancel) {
			this.finish();
			AnimationHelper.slideInFromUp(this);
			new VersionChecker().saveUpdateFlag(CheckVersion.this, true);
		} else if (resID == R.id.tv_sure) {
			this.finish();
			AnimationHelper.slideInFromUp(this);
			startService(new Intent(this, UpdateService.class));
		}
	}
}
