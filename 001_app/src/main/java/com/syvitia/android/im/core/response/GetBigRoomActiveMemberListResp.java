package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.BigRoomMemberItem;

/**
 * Active member page: BigRoomMemberItem list, a long next skip and a last update time.
 */
public class GetBigRoomActiveMemberListResp extends Response {
    public long iLastUpdateTime;
    public long iNextSkip;
    public BigRoomMemberItem[] ptMemberList;
}
