/*
 * Creates a group of a given type with an intro and initial members; tIntroDuce starts non-null
 * while ptMemberList starts null.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.MemberReq;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
public class CreateGroupRequest extends Request {
    public long iGroupType;
    public long iMemberCount;
    public SKBuiltinString_t tIntroDuce = new SKBuiltinString_t();
    public MemberReq[] ptMemberList;
}
