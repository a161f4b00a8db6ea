/*
 * Edits member titles in a chat room; iEditType picks the edit and iCount sizes the list.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.MemberTitleReq;
public class EditMemberTitleListRequest extends Request {
    public long iChatRoomId;
    public long iCount;
    public long iEditType;
    public MemberTitleReq[] ptTitleList;
}
