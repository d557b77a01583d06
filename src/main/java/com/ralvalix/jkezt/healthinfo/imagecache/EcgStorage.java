/*
 * Builds the cache directory path from the external storage root, FileUtils.AVATAR_DIR and a
 * trailing cache/ segment.
 */
package com.ralvalix.jkezt.healthinfo.imagecache;

import android.os.Environment;

import com.ralvalix.jkezt.utils.FileUtils;

/**
 * 图片缓存目录 (设置里的“清除缓存”会删除整个目录)
 */
public final class EcgStorage {

	public static String getStoragePath() {
		return Environment.getExternalStorageDirectory() + FileUtils.AVATAR_DIR + "cache/";
	}
}
