package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetChatRoomShareFileByPageResponse extends Response {
    public long iCount;
    public long iCurId;
    public SKBuiltinString_t[] ptFileList;
}
