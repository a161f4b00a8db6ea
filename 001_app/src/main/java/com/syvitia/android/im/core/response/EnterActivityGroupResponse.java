package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.MemberResp;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

/**
 * Joined activity group: group id, member count and MemberResp list, introduction, owner user name
 * and two more text fields.
 */
public class EnterActivityGroupResponse extends Response {
    public long iGroupId;
    public long iMemberCount;
    public MemberResp[] ptMemberList;
    /**
     * The four text fields start as empty instances, while the ptMemberList array starts null.
     */
    public SKBuiltinString_t tIntroDuce = new SKBuiltinString_t();
    public SKBuiltinString_t tOwnerUserName = new SKBuiltinString_t();
    public SKBuiltinString_t tPYInitial = new SKBuiltinString_t();
    public SKBuiltinString_t tQuanPin = new SKBuiltinString_t();
}
