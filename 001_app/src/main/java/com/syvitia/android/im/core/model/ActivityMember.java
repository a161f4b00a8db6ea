/*
 * Describes one activity member as plain public fields; the four string wrappers are created with
 * the object, so none is null on a new instance.
 */
package com.syvitia.android.im.core.model;

public class ActivityMember {
    public long iIdentityFlag;
    public long iMemberFlag;
    public long iSex;
    public SKBuiltinString_t tExtContent = new SKBuiltinString_t();
    public SKBuiltinString_t tNickName = new SKBuiltinString_t();
    public SKBuiltinString_t tSmallHeadImg = new SKBuiltinString_t();
    public SKBuiltinString_t tUserName = new SKBuiltinString_t();
}
