package com.syvitia.app.framework.util;

import android.widget.ImageView;

/**
 * State for loading a blurred image into an ImageView
 */
public final class BlurTarget {

    public ImageView imageView;
    public boolean loading = false;
    /**
     * When set, the finished blur is recycled instead of being cached and shown.
     */
    public boolean cancelled;
    public String cacheKey;

    public BlurTarget(ImageView imageView) {
        this.imageView = imageView;
    }
}
