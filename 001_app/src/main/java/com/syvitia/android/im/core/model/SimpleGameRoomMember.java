/*
 * Plain holder; iFlag, iSex and iStatus are ints here, though SimpleChatRoomMember holds all its
 * numbers as longs. The five SKBuiltinString_t wrappers exist from construction with a null
 * pcBuff, and the five Strings start null.
 */
package com.syvitia.android.im.core.model;

public class SimpleGameRoomMember {
    public int iFlag;
    public long iJoinTime;
    public long iModType;
    public int iSex;
    public int iStatus;
    public long iTitleType;
    public String pcBigHeadImgUrl;
    public String pcGroupBigHeadImgUrl;
    public String pcGroupSmallHeadImgUrl;
    public String pcSmallHeadImgUrl;
    public String pcTitleInfo;
    public SKBuiltinString_t tAccountId = new SKBuiltinString_t();
    public SKBuiltinString_t tDisplayName = new SKBuiltinString_t();
    public SKBuiltinString_t tNickName = new SKBuiltinString_t();
    public SKBuiltinString_t tRoleId = new SKBuiltinString_t();
    public SKBuiltinString_t tUserName = new SKBuiltinString_t();
}
