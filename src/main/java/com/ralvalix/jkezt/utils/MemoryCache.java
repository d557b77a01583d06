/*
 * Bitmap cache keyed by URL whose LinkedHashMap runs in access order, so iteration starts at the
 * least recently used entry; put keeps a running byte total and drops entries from that end until
 * the total fits the limit.
 */
package com.ralvalix.jkezt.utils;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图片内存缓存: 按最近使用排序, 总大小超过可用内存的四分之一时丢弃最久未用的图片
 */
public final class MemoryCache {
	private final Map<String, Bitmap> cache = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.5f, true));
	private final long limit = Runtime.getRuntime().maxMemory() / 4;
	private long size = 0;

	public Bitmap get(String url) {
		return cache.get(url);
	}

	public synchronized void put(String url, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		Bitmap old = cache.put(url, bitmap);
		// Replacing a key adds only the size difference; a single bitmap above the limit ends up
		// evicting every entry, itself included.
		size += bitmap.getByteCount() - (old == null ? 0 : old.getByteCount());
		synchronized (cache) {
			Iterator<Map.Entry<String, Bitmap>> it = cache.entrySet().iterator();
			while (size > limit && it.hasNext()) {
				size -= it.next().getValue().getByteCount();
				it.remove();
			}
		}
	}

	public synchronized void clear() {
		cache.clear();
		size = 0;
	}
}
