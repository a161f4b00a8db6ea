/*
 * Builds sticker storage paths under the app directory and caches the download and native
 * directories in public static fields.
 */
package app.sticker;

import android.text.TextUtils;

import app.parse.util.ChatStorageUtil;

public class StickerPaths {
    public static String nativePath;
    public static String downloadPath;

    public static String getSkinTempDir() {
        return ChatStorageUtil.getAppDir() + "/skin/temp";
    }

    public static String getStickerSubdir() {
        return "/sticker";
    }

    public static String getDownloadDir() {
        // The path is rebuilt when it is unset or contains "null", such as text built from a null
        // part; the result is <appDir>/sticker/sticker/download.
        if (TextUtils.isEmpty(downloadPath) || downloadPath.contains("null")) {
            downloadPath = ChatStorageUtil.getAppDir() + StickerPaths.getStickerSubdir() + "/sticker/download";
        }
        return downloadPath;
    }

    public static String getNativeDir() {
        if (TextUtils.isEmpty(nativePath) || nativePath.contains("null")) {
            nativePath = ChatStorageUtil.getAppDir() + "/sticker/native";
        }
        return nativePath;
    }
}
