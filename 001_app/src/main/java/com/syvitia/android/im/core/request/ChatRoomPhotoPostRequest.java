/*
 * Posts photos to a chat room with a post type; iPhotoCount is set by the caller beside ptPhotos.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.ChatRoomPhotoItem;

public class ChatRoomPhotoPostRequest extends Request {
    public long iChatRoomId;
    public long iPhotoCount;
    public long iPostType;
    public ChatRoomPhotoItem[] ptPhotos;
}
