package com.syvitia.android.fenbevo.photoupload;

/**
 * Static entry points to the UnionPhotoUploadCtrl singleton, each fixing a type code. The pairs
 * named with and without "File" or "Alt" make identical calls.
 */
public final class UnionPhotoAccessor {
    /**
     * autoCopy is true, so the file is copied beside the source and the copy is uploaded. Any
     * pending task with the same union, type and tag is finished first.
     */
    public static boolean enqueuePhoto(int iType, long unionId, String strFilePath) {
        return UnionPhotoUploadCtrl.getInstance().startUpload(iType, unionId, strFilePath, (String)null, true);
    }

    public static boolean enqueuePhotoWithThumb(int iType, long unionId, String strFilePath, String strThumbFilePath) {
        return UnionPhotoUploadCtrl.getInstance().startUpload(iType, unionId, strFilePath, strThumbFilePath, true);
    }

    /**
     * Returns the local path of a pending upload, or null when none matches.
     */
    public static String getPhotoPath(long unionId) {
        return UnionPhotoUploadCtrl.getInstance().findCachedPath(unionId, 1, (String)null);
    }

    public static String getPhotoFilePath(long unionId) {
        return UnionPhotoUploadCtrl.getInstance().findCachedPath(unionId, 1, (String)null);
    }

    public static String getThumbPath(long unionId) {
        return UnionPhotoUploadCtrl.getInstance().findCachedPath(unionId, 2, (String)null);
    }

    public static String getThumbFilePath(long unionId) {
        return UnionPhotoUploadCtrl.getInstance().findCachedPath(unionId, 2, (String)null);
    }

    /**
     * With type 3, a null key always yields null. getThumbByKey uses the same type 3, so both
     * return the same path.
     */
    public static String getPhotoByKey(long unionId, String strKey) {
        return UnionPhotoUploadCtrl.getInstance().findCachedPath(unionId, 3, strKey);
    }

    public static String getThumbByKey(long unionId, String strKey) {
        return UnionPhotoUploadCtrl.getInstance().findCachedPath(unionId, 3, strKey);
    }

    /**
     * The game id is matched against the task's unionId field.
     */
    public static String getGameIcon(long tGameId) {
        return UnionPhotoUploadCtrl.getInstance().findCachedPath(tGameId, 4, (String)null);
    }

    public static String getChatRoomPhoto(long nPhotoId) {
        return UnionPhotoUploadCtrl.getInstance().findCachedPath(nPhotoId, 11, (String)null);
    }

    public static String getChatRoomPhotoFile(long nPhotoId) {
        return UnionPhotoUploadCtrl.getInstance().findCachedPath(nPhotoId, 11, (String)null);
    }

    public static String getChatRoomThumb(long nPhotoId) {
        return UnionPhotoUploadCtrl.getInstance().findCachedPath(nPhotoId, 12, (String)null);
    }

    public static String getChatRoomThumbFile(long nPhotoId) {
        return UnionPhotoUploadCtrl.getInstance().findCachedPath(nPhotoId, 12, (String)null);
    }

    public static String getChatRoomFileByKey(long nClientId, String strKey) {
        return UnionPhotoUploadCtrl.getInstance().findCachedPath(nClientId, 13, strKey);
    }

    public static String getChatRoomFileByKeyAlt(long nClientId, String strKey) {
        return UnionPhotoUploadCtrl.getInstance().findCachedPath(nClientId, 13, strKey);
    }
}
