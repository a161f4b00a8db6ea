/*
 * Posted chat room photos as ChatRoomPhotoItem entries, with the room id and the post type.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.ChatRoomPhotoItem;

public class ChatRoomPhotoPostResponse extends Response {
    public long iChatRoomId;
    public long iPostType;
    public ChatRoomPhotoItem[] ptPhotos;
}
