/*
 * Flags image downloads that are in progress with empty marker files, and checks whether an image
 * is already cached. A path's marker lives in FileStorage's images cache dir, named after the
 * path's file name plus "ing". markDownloading creates the marker, clearDownloadingFlag deletes it
 * and isDownloading tests for it, so callers pair the first two around a download. isCached asks
 * the global ImageLoader's memory cache first, then its disk cache.
 */
package com.syvitia.app.framework.util.image;

import android.text.TextUtils;

import com.syvitia.app.common.image.FileStorage;
import com.syvitia.util2.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;

public final class DownloadFlags {
    // An empty "<name>ing" file in the images cache dir marks a download in progress
    public static void markDownloading(String path) {
        String name = FileStorage.getFileNameFromPath(path);
        // A path with no file name gets no marker, and isDownloading then reports false.
        if (!TextUtils.isEmpty(name)) {
            try {
                // createNewFile leaves an existing marker alone, so marking twice is harmless; an
                // IOException is only printed.
                new File(FileStorage.getImagesCacheDir(), name + "ing").createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void clearDownloadingFlag(String path) {
        String name = FileStorage.getFileNameFromPath(path);
        if (!TextUtils.isEmpty(name)) {
            FileUtils.deleteFileOrDir(new File(FileStorage.getImagesCacheDir(), name + "ing"), false);
        }
    }

    public static boolean isDownloading(String path) {
        String name = FileStorage.getFileNameFromPath(path);
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return FileUtils.exists(new File(FileStorage.getImagesCacheDir(), name + "ing"));
    }

    public static boolean isCached(String imageUri) {
        boolean exists = true;
        ImageLoader instance = ImageLoader.getInstance();
        if (instance.getMemoryCache().get(imageUri) != null) {
            return true;
        }
        File file = instance.getDiskCache().get(imageUri);
        if (file == null || !file.exists()) {
            exists = false;
        }
        return exists;
    }
}
