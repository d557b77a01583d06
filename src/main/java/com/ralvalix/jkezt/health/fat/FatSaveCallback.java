/*
 * Receives the result of a fat record upload: a connect state on failure, or the saved record on
 * success.
 */
package com.ralvalix.jkezt.health.fat;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

public abstract interface FatSaveCallback {
    public abstract void onUploadError(CONNECTSTATE state);

    public abstract void onUploadSuccess(List<FatData> records, FatData data);
}
