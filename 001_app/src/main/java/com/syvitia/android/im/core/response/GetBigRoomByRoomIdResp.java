package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.BigRoomItem;

/**
 * A room looked up by id, as a BigRoomItem that starts empty, plus member flag, status and banned
 * time.
 */
public class GetBigRoomByRoomIdResp extends Response {
    public long iMemberBannedTime;
    public long iMemberFlag;
    public long iMemberStatus;
    public BigRoomItem tBigRoomItem = new BigRoomItem();
}
