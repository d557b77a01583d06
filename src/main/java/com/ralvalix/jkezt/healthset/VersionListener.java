package com.ralvalix.jkezt.healthset;

import com.ralvalix.jkezt.model.VersionData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

/**
 * Receives parsed VersionData on success, or CONNECT_600 or CONNECT_ERROR otherwise.
 */
public interface VersionListener {
    void onVersionData(VersionData versionData);

    void onVersionState(CONNECTSTATE connectstate);
}
