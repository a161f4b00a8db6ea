package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.BigRoomMemberItem;

/**
 * Blacklisted BigRoomMemberItem entries and a long next skip.
 */
public class GetBigRoomBlackListResp extends Response {
    public long iNextSkip;
    public BigRoomMemberItem[] ptList;
}
