package com.syvitia.app.framework.util.image;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Which chat pictures already have their original on this device: in the image loader's disk
 * cache, or found saved beside the cached copy (ChatPhotoPagerAdapter reports those).
 */
public final class ImageCacheUtils {

    private static final Set<String> foundOriginals = Collections.synchronizedSet(new HashSet<String>());

    private ImageCacheUtils() {
    }

    public static void onOriginalFound(String orgUrl) {
        if (!TextUtils.isEmpty(orgUrl)) {
            foundOriginals.add(orgUrl);
        }
    }

    public static boolean hasOriginal(String orgUrl) {
        if (TextUtils.isEmpty(orgUrl)) {
            return false;
        }
        if (foundOriginals.contains(orgUrl)) {
            return true;
        }
        File file = ImageLoader.getInstance().getDiskCache().get(orgUrl);
        return file != null && file.exists();
    }
}
