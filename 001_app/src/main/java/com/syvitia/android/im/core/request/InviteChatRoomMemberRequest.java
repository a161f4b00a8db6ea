package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

/**
 * Chat room invite payload: room id, opcode, invite content and ticket, a user name and a user
 * list.
 */
public class InviteChatRoomMemberRequest extends Request {
    public long iChatRoomId;
    public long iOpcode;
    /**
     * Nothing here ties this count to the length of ptUserList, which stays null until assigned,
     * so the caller sets both.
     */
    public long iUserCount;
    public String pcInviteContent;
    public String pcInviteMemberTicket;
    public String pcUserName;
    public SKBuiltinString_t[] ptUserList;
}
