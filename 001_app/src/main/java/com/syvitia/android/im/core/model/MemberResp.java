/*
 * Plain data holder whose nested fields are built eagerly, so tBirthday and each SKBuiltinString_t
 * exist from construction, though each wrapper's pcBuff starts null and iLen 0.
 */
package com.syvitia.android.im.core.model;

public class MemberResp {
    public long iJoinTime;
    public long iMemberStatus;
    public long iSex;
    /**
     * Unlike the name fields, pcSignature is a bare String and starts null.
     */
    public String pcSignature;
    public Birthday tBirthday = new Birthday();
    public SKBuiltinString_t tMemberLinkId = new SKBuiltinString_t();
    public SKBuiltinString_t tMemberName = new SKBuiltinString_t();
    public SKBuiltinString_t tNickName = new SKBuiltinString_t();
    public SKBuiltinString_t tPYInitial = new SKBuiltinString_t();
    public SKBuiltinString_t tQuanPin = new SKBuiltinString_t();
    public SKBuiltinString_t tSmallHeadImgUrl = new SKBuiltinString_t();
}
