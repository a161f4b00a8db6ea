/*
 * Response subclass that carries a chat room id and a MemberRoomRet array, ptRoomList.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.MemberRoomRet;

public class SetMemberRoomFlagResponse extends Response {
    public long iChatRoomId;
    public MemberRoomRet[] ptRoomList;
}
