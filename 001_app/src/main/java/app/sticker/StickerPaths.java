package app.sticker;

import android.text.TextUtils;

import app.parse.util.AppStorageUtil;

public class StickerPaths {
    public static String nativePath;
    public static String downloadPath;

    public static String getSkinTempDir() {
        return AppStorageUtil.getAppDir() + "/skin/temp";
    }

    public static String getStickerSubdir() {
        return "/sticker";
    }

    public static String getDownloadDir() {
        // A path that is empty or contains "null" is treated as unset and rebuilt.
        if (TextUtils.isEmpty(downloadPath) || downloadPath.contains("null")) {
            // The result is <appDir>/sticker/sticker/download.
            downloadPath = AppStorageUtil.getAppDir() + StickerPaths.getStickerSubdir() + "/sticker/download";
        }
        return downloadPath;
    }

    public static String getNativeDir() {
        if (TextUtils.isEmpty(nativePath) || nativePath.contains("null")) {
            // The result is <appDir>/sticker/native.
            nativePath = AppStorageUtil.getAppDir() + "/sticker/native";
        }
        return nativePath;
    }
}
