package com.ralvalix.jkezt.health.spo2h;

import com.ralvalix.jkezt.callback.ProgressCallback;

/**
 * {@link ProgressCallback} that ignores the reported values.
 */
final class IntEventListener implements ProgressCallback
{
    /**
     * Owning thread; not used by this listener.
     */
    final Spo2hThread thread;

    IntEventListener(Spo2hThread owner)
    {
        thread = owner;
    }

    /**
     * Progress values are discarded; no state changes.
     */
    @Override
    public void onProgress(int percentage)
    {
    }
}
