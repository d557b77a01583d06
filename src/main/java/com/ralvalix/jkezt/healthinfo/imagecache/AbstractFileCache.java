/*
 * Base for disk caches: its constructor asks the subclass for a cache directory, creates it if
 * absent and logs whether it exists afterwards. Subclasses also map each URL to a file path.
 */
package com.ralvalix.jkezt.healthinfo.imagecache;

import android.util.Log;

import java.io.File;

public abstract class AbstractFileCache {
    private String directory;

    /**
     * getDirectory runs here, before any subclass constructor body, so an override must not rely
     * on subclass fields. A null directory skips creation and logs false.
     */
    public AbstractFileCache() {
        this.directory = getDirectory();
        boolean ret = false;
        if (directory == null) {
            ret = false;
        } else {
            File dir = new File(directory);
            if (!dir.exists()) {
                ret = dir.mkdirs();
            } else {
                ret = true;
            }
        }
        Log.e("", "FileHelper.createDirectory:" + directory + ", ret = " + ret);
    }

    public abstract String getDirectory();

    public abstract String getFilePath(String url);
}
