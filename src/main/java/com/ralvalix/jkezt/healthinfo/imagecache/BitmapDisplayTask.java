/*
 * UI-thread step that puts a loaded bitmap into its ImageView, but only while the view is still
 * bound to the request's URL.
 */
package com.ralvalix.jkezt.healthinfo.imagecache;

import android.graphics.Bitmap;

final class BitmapDisplayTask implements Runnable {
    Bitmap bitmap;
    ImageLoadRequest request;
    final ImageLoader loader;

    public BitmapDisplayTask(ImageLoader loader, Bitmap bitmap, ImageLoadRequest request) {
        this.loader = loader;
        this.bitmap = bitmap;
        this.request = request;
    }

    /**
     * isRequestValid returns false only while the view still maps to this URL, so a view rebound
     * after posting keeps its newer image. A null bitmap leaves the view unchanged.
     */
    public final void run() {
        if (!this.loader.isRequestValid(this.request) && this.bitmap != null) {
            this.request.imageView.setImageBitmap(this.bitmap);
        }
    }
}
