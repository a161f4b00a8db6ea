package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.ChatRoomShareItem;

/**
 * Shared file page: ChatRoomShareItem list, a count and a current id.
 */
public class GetChatRoomShareFileByPageResponse extends Response {
    public long iCount;
    public long iCurId;
    public ChatRoomShareItem[] ptFileList;
}
