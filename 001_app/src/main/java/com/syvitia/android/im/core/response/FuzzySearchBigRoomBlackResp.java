/*
 * One page of big-room member items from a fuzzy search, with skip and page-size values for the
 * next request.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.BigRoomMemberItem;

public class FuzzySearchBigRoomBlackResp extends Response {
    public long iNextSkip;                         //返回指定成员之后的成员列表
    public long iMemberCount;                      //后续返回的每页成员数量
    public BigRoomMemberItem[] ptMemberList;       //成员列表
}
