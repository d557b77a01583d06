/*
 * Toggle handler for the SMS setting: it turns the checked state into 1 or 0 and passes it with
 * the SMS type to the fragment's updateWarningSetting.
 */
package com.ralvalix.jkezt.hwarning;

import android.widget.CompoundButton;

final class SmsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    SmsSwitchListener(SgFragment param) {
        this.owner = param;
    }

    final SgFragment owner;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        new StringBuilder("cb_sms_onoff...checked:").append(isChecked);
        // The setting is sent as an int: checked is 1, unchecked is 0.
        int jk = isChecked ? 1 : 0;
        owner.updateWarningSetting(jk, WarningSetListData.WARNINGSETTYPE.TYPE_BPSMS);
    }

}
