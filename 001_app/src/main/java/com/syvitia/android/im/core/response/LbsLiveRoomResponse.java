package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GameLiveRoomItem;

public class LbsLiveRoomResponse extends Response {
    public int iCount;
    public int iSkipCount;
    public GameLiveRoomItem[] ptRoomList;
}
