package com.ralvalix.jkezt.health.spo2h;

import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.List;

/**
 * Callback interface for SPO2H data loading.
 * <p>
 * Implementations are notified when SPO2H data is loaded or when loading
 * fails with an associated {@link ConnectUtils.CONNECTSTATE} describing the
 * failure reason.
 * </p>
 *
 * @see ConnectUtils.CONNECTSTATE
 */
public interface Spo2hCallback
{
    /**
     * Called when SPO2H data has been loaded.
     *
     * @param records list of {@link SPO2HData} that were newly stored
     * @param latest the first record of the response, or {@code null} if none
     */
    void onDataLoaded(List records, SPO2HData latest);

    /**
     * Called when loading failed.
     *
     * @param state typed connection state describing the failure reason
     */
    void onConnectFailed(ConnectUtils.CONNECTSTATE state);
}
