/*
 * Save-result listener that shows or hides a failure icon on the fragment; the type given at
 * construction chooses the upload icon or the SMS icon.
 */
package com.ralvalix.jkezt.hwarning;

import android.view.View;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

final class UploadStateListener implements WarningSaveListener {
    UploadStateListener(SgFragment param,
            WarningSetListData.WARNINGSETTYPE type) {
        this.owner = param;
        this.type = type;
    }

    final SgFragment owner;
    final WarningSetListData.WARNINGSETTYPE type;

    @Override
    public void onFailure() {
        // Any type other than TYPE_BPUPLOAD falls through to the SMS icon.
        if (WarningSetListData.WARNINGSETTYPE.TYPE_BPUPLOAD == this.type) {
            owner.uploadFailIcon.setVisibility(View.VISIBLE);
        } else {
            owner.smsFailIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResult(CONNECTSTATE resultState) {
        // CONNECT_200 hides the icon, CONNECT_600 shows it, and any other state leaves it as it
        // was.
        if (resultState == CONNECTSTATE.CONNECT_200) {
            // INVISIBLE hides the icon but keeps its layout space, so the row does not shift.
            if (WarningSetListData.WARNINGSETTYPE.TYPE_BPUPLOAD == this.type)
                owner.uploadFailIcon.setVisibility(View.INVISIBLE);
            else
                owner.smsFailIcon.setVisibility(View.INVISIBLE);

        } else if ((resultState == CONNECTSTATE.CONNECT_600)) {
            if (WarningSetListData.WARNINGSETTYPE.TYPE_BPUPLOAD == this.type)
                owner.uploadFailIcon.setVisibility(View.VISIBLE);
            else
                owner.smsFailIcon.setVisibility(View.VISIBLE);
        }

    }
}
