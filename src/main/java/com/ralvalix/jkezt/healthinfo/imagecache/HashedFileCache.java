/*
 * Disk-cache layout that stores every URL under the shared storage path, named by the URL's
 * decimal hashCode.
 */
package com.ralvalix.jkezt.healthinfo.imagecache;

import android.content.Context;

public final class HashedFileCache extends AbstractFileCache {
    public final String getDirectory() {
        return EcgStorage.getStoragePath();
    }

    public final String getFilePath(String url) {
        // A hash of -1234 gives the storage path plus "-1234". URLs with equal hash codes share
        // one file.
        String filename = String.valueOf(url.hashCode());
        return EcgStorage.getStoragePath() + filename;
    }

    public HashedFileCache(Context context) {
    }
}
