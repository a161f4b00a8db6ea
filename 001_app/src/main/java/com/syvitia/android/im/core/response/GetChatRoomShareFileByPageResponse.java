package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.ChatRoomShareItem;

public class GetChatRoomShareFileByPageResponse extends Response {
    public int iCount;
    public long iCurId;
    public ChatRoomShareItem[] ptFileList;
}
