/*
 * GameLiveRoomItem rooms with a count and a skip count; the array starts null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GameLiveRoomItem;

public class LbsLiveRoomResponse extends Response {
    public long iCount;
    public long iSkipCount;
    public GameLiveRoomItem[] ptRoomList;
}
