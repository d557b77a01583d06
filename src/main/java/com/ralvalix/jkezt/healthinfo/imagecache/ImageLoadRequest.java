/*
 * Pairs a URL with the ImageView it should fill, so tasks can check whether the view still wants
 * that URL.
 */
package com.ralvalix.jkezt.healthinfo.imagecache;

import android.widget.ImageView;

final class ImageLoadRequest {
    public String url;
    public ImageView imageView;
    final ImageLoader loader;

    public ImageLoadRequest(ImageLoader loader, String url, ImageView imageView) {
        this.loader = loader;
        this.url = url;
        this.imageView = imageView;
    }
}
