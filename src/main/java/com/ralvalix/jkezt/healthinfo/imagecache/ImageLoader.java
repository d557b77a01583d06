/*
 * Loads images into ImageViews from a memory cache first, then a hashed disk cache, then an HTTP
 * download, using a pool of five threads. displayImage records which URL each view currently
 * wants, then either sets a cached bitmap at once or submits a BitmapLoadTask. That task and
 * BitmapDisplayTask call isRequestValid to drop results for views rebound in the meantime. Files
 * are decoded with power-of-two subsampling, and fresh downloads are then scaled to a fixed size.
 */
package com.ralvalix.jkezt.healthinfo.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.ralvalix.jkezt.utils.MemoryCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {
    private AbstractFileCache fileCache;
    MemoryCache memoryCache;
    private ExecutorService executor;
    /**
     * Maps each ImageView to the URL it last asked for. Weak keys let views be collected, and the
     * synchronized wrapper lets pool threads read it while the UI thread writes.
     */
    private Map viewUrls;

    public ImageLoader(Context context) {
        this.memoryCache = new MemoryCache();
        this.fileCache = new HashedFileCache(context);
        this.viewUrls = Collections.synchronizedMap(new WeakHashMap<>());
        this.executor = Executors.newFixedThreadPool(5);
    }

    /**
     * Only the memory cache is cleared; files on disk remain.
     */
    public final void clearCache() {
        this.memoryCache.clear();
    }

    public final void displayImage(String url, ImageView imageView, boolean isCache) {
        // Recorded before the cache lookup, so any older task still running for this view sees the
        // new URL and discards its result.
        this.viewUrls.put(imageView, url);
        Bitmap bitmap = this.memoryCache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            ImageLoadRequest request = new ImageLoadRequest(this, url, imageView);
            executor.submit(new BitmapLoadTask(this, request));
        }
    }

    // Returns true when the view has since been bound to a different URL (or to none).
    final boolean isRequestValid(ImageLoadRequest request) {
        String src = (String) this.viewUrls.get(request.imageView);
        return src == null || !src.equals(request.url);
    }

    Bitmap loadBitmap(String url) {
        // A file already on disk is decoded and returned as is; only a fresh download gets the 150
        // by 120 rescale below.
        File filePath = new File(this.fileCache.getFilePath(url));
        Bitmap bitmap = filePath.exists() ? decodeFile(filePath) : null;
        if (bitmap == null) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                connection.setInstanceFollowRedirects(true);
                // Any failure in this block, including a connect or read timeout after 30 seconds,
                // lands in the catch and yields null.
                InputStream inputStream = connection.getInputStream();
                OutputStream outputStream = new FileOutputStream(filePath);
                copyStream(inputStream, outputStream);
                outputStream.close();
                // Decoded from the written file rather than from the stream, so the file also
                // serves as the disk cache for later calls.
                bitmap = decodeFile(filePath);
                if (bitmap != null) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, 150, 120, true);
                }
            } catch (Exception e) {
                new StringBuilder("getBitmap catch Exception...\nmessage = ").append(e.getMessage());
                bitmap = null;
            }
        }
        return bitmap;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. A read or write error ends the copy
     * quietly, and whatever was written stays in the file.
     */
    private static void copyStream(InputStream inputStream, OutputStream outputStream) {
        try {
            byte[] buffer = new byte[1024];
            int bytesRead;
            for (; (bytesRead = inputStream.read(buffer, 0, buffer.length)) != -1; ) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (Exception ex) {
        }
    }

    private static Bitmap decodeFile(File file) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image dimensions, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(file), null, options);
            int width = options.outWidth;
            int height = options.outHeight;
            int scale = 1;
            byte REQUIRED_SIZE = 100;
            // Doubles the sample size while both halved sides stay at least 100. For 800 by 600:
            // 400 by 300 gives scale 2, 200 by 150 gives scale 4, then 75 is under 100, so scale
            // stays 4.
            for (; width / 2 >= REQUIRED_SIZE && height / 2 >= REQUIRED_SIZE; scale = 2 * scale) {
                width /= 2;
                height /= 2;
            }
            BitmapFactory.Options secondOptions = new BitmapFactory.Options();
            secondOptions.inSampleSize = scale;
            // A fresh stream is opened for this second decode. A missing file lands in the catch
            // and returns null.
            bitmap = BitmapFactory.decodeStream(new FileInputStream(file), null, secondOptions);
        } catch (FileNotFoundException ignore) {
        }
        return bitmap;
    }

}
