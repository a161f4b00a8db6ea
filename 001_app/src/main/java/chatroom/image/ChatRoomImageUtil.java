/*
 * Picks the image URL for a chat room. A local photo file stored for the room id is preferred,
 * with a fallback to the room's remote small head image or a given URL.
 */
package chatroom.image;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatRoomInfo;

import photo.union.upload.UnionPhotoApi;

public class ChatRoomImageUtil {

    public static String getRoomHeadUrl(ChatRoomInfo info) {
        // A null room gives an empty string rather than null.
        if (info == null) {
            return "";
        }

        long roomId = info.getRoomId();
        String localpath = UnionPhotoApi.getPhotoPathType15(roomId);
        if (TextUtils.isEmpty(localpath)) {
            return info.getPcSmallHeadImgUrl();
        }
        return "file://" + localpath;
    }

    /**
     * Same lookup as getRoomHeadUrl, but keyed by a bare room id and falling back to the caller's
     * URL.
     */
    public static String getLocalOrDefaultUrl(long roomId, String defaultUrl) {
        String localpath = UnionPhotoApi.getPhotoPathType15(roomId);
        if (TextUtils.isEmpty(localpath)) {
            return defaultUrl;
        }
        return "file://" + localpath;
    }
}
