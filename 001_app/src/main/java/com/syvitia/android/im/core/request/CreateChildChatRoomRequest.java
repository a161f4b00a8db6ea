/*
 * Creates a named child chat room under iParentRoomId with initial members, whose count is sent
 * separately; the name starts non-null.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.MemberReq;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class CreateChildChatRoomRequest extends Request {
    public long iMemberCount;
    public long iParentRoomId;
    public MemberReq[] ptMemberList;
    public SKBuiltinString_t tChatRoomName = new SKBuiltinString_t();
}
