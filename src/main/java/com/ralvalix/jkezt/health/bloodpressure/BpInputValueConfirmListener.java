/*
 * Checks the number typed into BpInputValue and, if it is accepted, returns it to the calling
 * screen and closes this one.
 */
package com.ralvalix.jkezt.health.bloodpressure;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.AnimationHelper;
import com.ralvalix.jkezt.utils.NumberUtils;

final class BpInputValueConfirmListener implements View.OnClickListener {

	final BpInputValue owner;

	BpInputValueConfirmListener(BpInputValue owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		String value = owner.valueEditText.getText().toString();
		if (NumberUtils.isEmpty(value)) {
			Toast.makeText(owner, "请输入有效值", Toast.LENGTH_SHORT).show();
		} else {
			int tmp = NumberUtils.parseInt(value);
			// The accepted range is 50 to 255 inclusive. "49" shows the invalid-value toast and
			// keeps the screen open, while "120" is returned.
			if (tmp < 50 || tmp > 255) {
				Toast.makeText(owner, "请输入有效值", Toast.LENGTH_SHORT).show();
			} else {
				Bundle bundle = new Bundle();
				bundle.putString(BpInputValue.valueKey, value);
				// The unparsed text is returned under valueKey, and requestCode is passed as the
				// result code.
				owner.setResult(BpInputValue.requestCode, owner.getIntent().putExtras(bundle));
				owner.finish();
				AnimationHelper.slideInFromLeft(owner);
			}
		}
	}

}
