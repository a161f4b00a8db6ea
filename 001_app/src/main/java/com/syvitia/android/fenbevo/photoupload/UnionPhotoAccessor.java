/*
 * Routes every call to UnionPhotoUploadController.getInstance(). The two enqueue methods call
 * uploadPhoto with the last argument true, one without and one with a thumbnail path. The lookups
 * call findPhotoPath with an id, a code and an optional key. Codes 1, 2 and 3 take a union id, 4 a
 * game id, 11 and 12 a photo id, and 13 a client id.
 */
package com.syvitia.android.fenbevo.photoupload;

import photo.union.upload.UnionPhotoUploadController;

/**
 * Static entry points to the UnionPhotoUploadController singleton, each fixing a type code. The pairs
 * named with and without "File" or "Alt" make identical calls.
 */
public final class UnionPhotoAccessor {
    /**
     * The thumbnail path goes in as null, and the boolean from uploadPhoto is returned unchanged.
     */
    public static boolean enqueuePhoto(int iType, long unionId, String strFilePath) {
        return UnionPhotoUploadController.getInstance().uploadPhoto(iType, unionId, strFilePath, (String)null, true);
    }

    public static boolean enqueuePhotoWithThumb(int iType, long unionId, String strFilePath, String strThumbFilePath) {
        return UnionPhotoUploadController.getInstance().uploadPhoto(iType, unionId, strFilePath, strThumbFilePath, true);
    }

    public static String getPhotoPath(long unionId) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(unionId, 1, (String)null);
    }

    public static String getPhotoFilePath(long unionId) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(unionId, 1, (String)null);
    }

    public static String getThumbPath(long unionId) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(unionId, 2, (String)null);
    }

    public static String getThumbFilePath(long unionId) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(unionId, 2, (String)null);
    }

    /**
     * getPhotoByKey and getThumbByKey both pass code 3, so only strKey decides which file is
     * found.
     */
    public static String getPhotoByKey(long unionId, String strKey) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(unionId, 3, strKey);
    }

    public static String getThumbByKey(long unionId, String strKey) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(unionId, 3, strKey);
    }

    /**
     * The game id fills the same id slot that the union lookups use for a union id.
     */
    public static String getGameIcon(long tGameId) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(tGameId, 4, (String)null);
    }

    /**
     * Code 11 is used by this method and getChatRoomPhotoFile; the thumbnail lookups below use
     * code 12.
     */
    public static String getChatRoomPhoto(long nPhotoId) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(nPhotoId, 11, (String)null);
    }

    public static String getChatRoomPhotoFile(long nPhotoId) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(nPhotoId, 11, (String)null);
    }

    public static String getChatRoomThumb(long nPhotoId) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(nPhotoId, 12, (String)null);
    }

    public static String getChatRoomThumbFile(long nPhotoId) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(nPhotoId, 12, (String)null);
    }

    /**
     * The client id and key are forwarded unchanged, so a null key reaches findPhotoPath as null.
     */
    public static String getChatRoomFileByKey(long nClientId, String strKey) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(nClientId, 13, strKey);
    }

    public static String getChatRoomFileByKeyAlt(long nClientId, String strKey) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(nClientId, 13, strKey);
    }
}
