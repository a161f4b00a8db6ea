/*
 * Holds a lazily created ImageLoader subclass singleton that is separate from
 * ImageLoader.getInstance(). clearCache drops one uri from the memory and disk caches of both
 * loaders, so an image cached by either one is fetched anew on its next display.
 */
package com.syvitia.app.framework.util.image;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

public final class ImageFileUtils extends ImageLoader {
    private static ImageFileUtils instance;

    public static ImageFileUtils getInstance() {
        if (instance == null) {
            instance = new ImageFileUtils();
        }
        return instance;
    }

    public static void clearCache(String uri) {
        MemoryCacheUtils.removeFromCache(uri, getInstance().getMemoryCache());
        DiskCacheUtils.removeFromCache(uri, getInstance().getDiskCache());
        MemoryCacheUtils.removeFromCache(uri, ImageLoader.getInstance().getMemoryCache());
        DiskCacheUtils.removeFromCache(uri, ImageLoader.getInstance().getDiskCache());
    }
}
