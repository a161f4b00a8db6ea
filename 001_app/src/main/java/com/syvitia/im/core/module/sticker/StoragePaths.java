/*
 * Builds the sticker, props, sound and skin-temp directory paths under the root dir from
 * FileStorage.getPelvoBexRootDir. The two sticker paths are cached in static fields, and the rest
 * are rebuilt on each call.
 */
package com.syvitia.im.core.module.sticker;

import android.text.TextUtils;

import com.syvitia.app.common.image.FileStorage;

public final class StoragePaths {

    private static String nativePath;
    private static String downloadPath;

    public static String getStickerNativePath() {
        // A null root concatenates as the text "null", so a cached path holding that text is
        // rebuilt on the next call rather than kept.
        if (TextUtils.isEmpty(nativePath) || nativePath.contains("null")) {
            nativePath = FileStorage.getPelvoBexRootDir() + "/sticker/native";
        }
        return nativePath;
    }

    public static String getStickerDownloadPath() {
        if (TextUtils.isEmpty(downloadPath) || downloadPath.contains("null")) {
            downloadPath = FileStorage.getPelvoBexRootDir() + "/sticker/sticker/download";
        }
        return downloadPath;
    }

    public static String getPropsPath() {
        return FileStorage.getPelvoBexRootDir() + "/props";
    }

    public static String getSoundPath() {
        return FileStorage.getPelvoBexRootDir() + "/sound";
    }

    public static String getSkinTempPath() {
        return FileStorage.getPelvoBexRootDir() + "/skin/temp";
    }
}
