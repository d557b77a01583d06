package com.ralvalix.jkezt.healthset;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.model.VersionData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

/**
 * Builds VersionData from the first record of a "200" reply. Code "600" and transport errors are
 * reported as states instead.
 */
final class VersionCheckCallback implements ConnectListener {
    final VersionChecker checker;
    final VersionListener listener;

    VersionCheckCallback(VersionChecker versionChecker, VersionListener versionListener) {
        this.checker = versionChecker;
        this.listener = versionListener;
    }

    @Override
    public final void onFinish(ConnectStatus state, ResponseData data) {
        String code = data.getCode();
        if ("200".equals(code)) {
            // Assumes a "200" reply holds at least one record.
            ParsedRecord parsedRecord = (ParsedRecord) data.getRecords().get(0);
            VersionData versionData = new VersionData();
            versionData.setVersion(parsedRecord.lookup("vsNum"));
            versionData.setUrl(parsedRecord.lookup("url"));
            versionData.setContent(parsedRecord.lookup("desc"));
            versionData.setStatus(parsedRecord.lookup("updateType"));
            // With a null listener the parsed data is dropped. Any code other than 200 or 600
            // produces no callback.
            if (this.listener != null) {
                CONNECTSTATE connectState = CONNECTSTATE.CONNECT_200;
                this.listener.onVersionData(versionData);
            }
        } else if ("600".equals(code) && this.listener != null) {
            this.listener.onVersionState(CONNECTSTATE.CONNECT_600);
        }
    }

    @Override
    public final void onError(ConnectStatus state, Exception e) {
        if (this.listener != null) {
            this.listener.onVersionState(CONNECTSTATE.CONNECT_ERROR);
        }
    }
}
