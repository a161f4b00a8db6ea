/*
 * Lazily builds and caches two sticker directory paths under the cache root, one for native
 * stickers and one for downloads.
 */
package com.syvitia.im.core.module.emoticon;

import android.text.TextUtils;

import com.syvitia.app.common.util.CachePaths;

public final class StickerUrls {

    private static String nativeUrl;
    private static String downloadUrl;

    public static String getNativeUrl() {
        // A null root concatenates to "null/sticker/native", so a cached path containing "null" is
        // rebuilt on each call until the root is available.
        if (TextUtils.isEmpty(nativeUrl) || nativeUrl.contains("null")) {
            nativeUrl = CachePaths.getRootPath()
                    + "/sticker/native";
        }
        return nativeUrl;
    }

    public static String getDownloadUrl() {
        if (TextUtils.isEmpty(downloadUrl) || downloadUrl.contains("null")) {
            downloadUrl = CachePaths.getRootPath()
                    + "/sticker/sticker/download";
        }
        return downloadUrl;
    }
}
