/*
 * Plain data holder: four longs starting at 0 and four SKBuiltinString_t wrappers created at
 * construction, each with a null pcBuff until filled.
 */
package com.syvitia.android.im.core.model;

public class MemberRoomFlag {
    public long iFlag;
    public long iShutUpTime;
    public long iStatus;
    public long iTitleType;
    public SKBuiltinString_t tBigHeadImgUrl = new SKBuiltinString_t();
    public SKBuiltinString_t tDisPlayName = new SKBuiltinString_t();
    public SKBuiltinString_t tMemberName = new SKBuiltinString_t();
    public SKBuiltinString_t tSmallHeadImgUrl = new SKBuiltinString_t();
}
