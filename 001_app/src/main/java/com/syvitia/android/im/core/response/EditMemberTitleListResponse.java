/*
 * Member titles as MemberTitleReq entries, with the room id and the edit type.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.MemberTitleReq;

public class EditMemberTitleListResponse extends Response {
    public long iChatRoomId;
    public long iEditType;
    public MemberTitleReq[] ptTitleList;
}
