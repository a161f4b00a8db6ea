/*
 * Describes one chat-room member as public fields; every nested wrapper, tBirthday included, is
 * created with the object, while the plain String fields start null.
 */
package com.syvitia.android.im.core.model;

public class ChatRoomMemberInfo {
    public long iFlag;
    public long iIdentityFlag;
    public long iJoinTime;
    public long iSex;
    public long iShutUpSeconds;
    public long iShutUpTime;
    public long iStatus;
    public long iTitleType;
    public String pcBigHeadImgUrl;
    public String pcGroupBigHeadImgUrl;
    public String pcGroupSmallHeadImgUrl;
    public String pcSignature;
    public String pcSmallHeadImgUrl;
    public String pcTitleInfo;
    public SKBuiltinString_t tAccountId = new SKBuiltinString_t();
    /**
     * A Birthday struct here, whereas GroupMemberItem keeps its tBirthday as a string wrapper.
     */
    public Birthday tBirthday = new Birthday();
    public SKBuiltinString_t tDisplayName = new SKBuiltinString_t();
    public SKBuiltinString_t tMemberLinkId = new SKBuiltinString_t();
    public SKBuiltinString_t tMemberName = new SKBuiltinString_t();
    public SKBuiltinString_t tNickName = new SKBuiltinString_t();
    public String pcBuff;
}
