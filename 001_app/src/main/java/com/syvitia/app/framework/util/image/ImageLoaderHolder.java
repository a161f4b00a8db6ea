/*
 * Keeps a single lazily created ImageLoader subclass instance, distinct from the library's own
 * ImageLoader.getInstance() singleton.
 */
package com.syvitia.app.framework.util.image;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class ImageLoaderHolder extends ImageLoader {
    private static ImageLoaderHolder instance;

    public static ImageLoaderHolder getInstance() {
        if (instance == null) {
            instance = new ImageLoaderHolder();
        }
        return instance;
    }
}
