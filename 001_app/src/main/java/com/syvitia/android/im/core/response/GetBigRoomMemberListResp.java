/*
 * One page of big-room members, plus the values a caller sends back for the next page: a sequence
 * string, a skip offset, a fetch direction and a page size.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.BigRoomMemberItem;

public class GetBigRoomMemberListResp extends Response {
    public java.lang.String llNextSeq;
    public long iNextSkip;                         //返回指定成员之后的成员列表(GETTYPE=2时使用)
    public long iNextGetType;                      //后续群员获取方式:1正向拉取(向下翻)2反向拉取（向上翻）3-8待扩展
    public long iMemberCount;                      //后续返回的每页成员数量
    public BigRoomMemberItem[] ptMemberList;       //成员列表
}
