/*
 * Returns BsTread's full data set to the caller. allData goes into a bundle under
 * BsTread.EXTRA_DATA on the activity's own intent, which is set as the result with
 * BsTread.resultCode. The screen then finishes with the slide-from-left transition.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.AnimationHelper;

import java.io.Serializable;

/**
 * 	将数据放入结果并关闭页面
 *
 */
final class BsTreadSaveClick implements View.OnClickListener {
	final BsTread tread;

	BsTreadSaveClick(BsTread tread) {
		this.tread = tread;
	}

	@Override
	public final void onClick(View view) {
		Bundle dataBundle = new Bundle();
		// The cast requires allData's runtime type to be Serializable, or a ClassCastException is
		// thrown.
		dataBundle.putSerializable(BsTread.EXTRA_DATA,
				(Serializable) tread.allData);
		Intent localIntent = tread.getIntent();
		localIntent.putExtras(dataBundle);
		tread.setResult(BsTread.resultCode, localIntent);
		tread.finish();
		AnimationHelper.slideInFromLeft(tread);
	}

}
