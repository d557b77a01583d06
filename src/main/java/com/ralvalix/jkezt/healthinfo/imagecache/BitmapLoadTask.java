/*
 * Background job that loads one request's bitmap, stores it in the loader's memory cache and posts
 * a BitmapDisplayTask to the UI thread.
 */
package com.ralvalix.jkezt.healthinfo.imagecache;

import android.app.Activity;
import android.graphics.Bitmap;

final class BitmapLoadTask implements Runnable {
    ImageLoadRequest request;
    final ImageLoader loader;

    BitmapLoadTask(ImageLoader loader, ImageLoadRequest imageLoadRequest) {
        this.loader = loader;
        this.request = imageLoadRequest;
    }

    public final void run() {
        // Skips the load entirely if the view was rebound to another URL before this task started.
        if (!this.loader.isRequestValid(this.request)) {
            Bitmap loadedBitmap = this.loader.loadBitmap(this.request.url);
            this.loader.memoryCache.put(this.request.url, loadedBitmap);
            if (!this.loader.isRequestValid(this.request)) {
                // Checked again because loading can take long enough for the view to be reused.
                // The post requires the view's context to be an Activity, since it is cast.
                BitmapDisplayTask imageswaper = new BitmapDisplayTask(this.loader, loadedBitmap, this.request);
                ((Activity) this.request.imageView.getContext()).runOnUiThread(imageswaper);
            }
        }
    }
}
