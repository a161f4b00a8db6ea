/*
 * Names a member and a mobile number; the constructor allocates both wrappers.
 */
package com.syvitia.android.im.core.model;

public class MemberReq {
    public SKBuiltinString_t tMemberName;
    public SKBuiltinString_t tMobile;

    public MemberReq() {
        tMemberName = new SKBuiltinString_t();
        tMobile = new SKBuiltinString_t();
    }

}
