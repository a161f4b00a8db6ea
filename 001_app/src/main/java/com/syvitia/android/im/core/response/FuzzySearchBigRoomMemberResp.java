package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.BigRoomMemberItem;

/**
 * Matching BigRoomMemberItem entries and a long next skip.
 */
public class FuzzySearchBigRoomMemberResp extends Response {
    public long iNextSkip;
    public BigRoomMemberItem[] ptMemberList;
}
