/*
 * Static entry points over the controller singleton for starting uploads and for finding the local
 * copy that stands in for a photo still uploading. Each getter returns the localPath of the first
 * pending task that matches the room, type and owner, or null once that task is gone. The Photo
 * and Thumb getters of a type run the same lookup and return the same file. Getters without a
 * caller match only tasks that were queued with a null owner.
 */
package photo.union.upload;

public class UnionPhotoApi {
    /**
     * Type-13 getters match the owner given when the upload was queued; an empty caller matches
     * nothing.
     */
    public static String getPhotoPathType13(long chatRoomId, String caller) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(chatRoomId, UnionPhotoUploadController.TYPE_PHOTO_ROOM_CHAT, caller);
    }

    public static String getThumbPathType13(long chatRoomId, String caller) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(chatRoomId, UnionPhotoUploadController.TYPE_PHOTO_ROOM_CHAT, caller);
    }

    public static String getPhotoPathType3(long chatRoomId, String caller) {
        // For type 3, a null caller makes findPhotoPath return null at once.
        return UnionPhotoUploadController.getInstance().findPhotoPath(chatRoomId, UnionPhotoUploadController.TYPE_GAME_PC, caller);
    }

    public static String getThumbPathType3(long chatRoomId,String caller) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(chatRoomId, UnionPhotoUploadController.TYPE_GAME_PC,caller);
    }

    /**
     * 上传家族照片
     */
    public static boolean uploadUnionPhoto(int iType, long chatRoomId, String path, String caller) {
        // The file is first copied to a unique per-room name; false means the source is missing or
        // the copy failed, and true means the upload was queued or was already cached.
        return UnionPhotoUploadController.getInstance().uploadPhoto(iType, chatRoomId, path, caller, true);
    }

    /**
     * 上传家族照片
     */
    public static boolean uploadUnionPhotoWithoutUrl(int iType, long chatRoomId, final String path) {
        // With a null owner, the upload is found later only through getters that pass null, and
        // never through the type-3 getters.
        return UnionPhotoUploadController.getInstance().uploadPhoto(iType, chatRoomId, path, null, true);
    }

    public static String getPhotoPathType15(long chatRoomId) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(chatRoomId, UnionPhotoUploadController.TYPE_BIGROOM_PHOTO, null);
    }

    public static String getPhotoPathType12(long chatRoomId) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(chatRoomId, UnionPhotoUploadController.TYPE_PAV_PHOTO, null);
    }

    public static String getPhotoPathType11(long chatRoomId) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(chatRoomId, UnionPhotoUploadController.TYPE_PAV_AVATER_PHOTO, null);
    }

    public static String getThumbPathType12(long chatRoomId) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(chatRoomId, UnionPhotoUploadController.TYPE_PAV_PHOTO, null);
    }

    public static String getThumbPathType11(long chatRoomId) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(chatRoomId, UnionPhotoUploadController.TYPE_PAV_AVATER_PHOTO, null);
    }

    public static String getPhotoPathType2(long chatRoomId) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(chatRoomId, UnionPhotoUploadController.TYPE_GAME_AVATER, null);
    }

    public static String getPhotoPathType1(long chatRoomId) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(chatRoomId, UnionPhotoUploadController.TYPE_UNOION_AVATER, null);
    }

    public static String getPhotoPathType4(long chatRoomId) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(chatRoomId, UnionPhotoUploadController.TYPE_CHAT_PHOTO, null);
    }

    public static String getThumbPathType2(long chatRoomId) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(chatRoomId, UnionPhotoUploadController.TYPE_GAME_AVATER, null);
    }

    public static String getThumbPathType1(long chatRoomId) {
        return UnionPhotoUploadController.getInstance().findPhotoPath(chatRoomId, UnionPhotoUploadController.TYPE_UNOION_AVATER, null);
    }
}
